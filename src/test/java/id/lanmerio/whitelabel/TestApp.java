package id.lanmerio.whitelabel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Test support: the replacement server from stubs/ on this machine (started once per test JVM),
 * signed-in starts and a wait that runs the main looper while the app talks to the server.
 */
public final class TestApp {
    private static StubServer server;
    /** The controller of the activity started() built last, for rotate(). */
    private static ActivityController<? extends Activity> last;

    private TestApp() {
    }

    /**
     * The server starts on first use and is shared by every later test in the JVM. Its store keeps
     * growing, so tests make new accounts rather than reuse old ones.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(Path.of("stubs/catalog.json")).start(StubServer.DEFAULT_PORT);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds (fails after 15 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, because the server answers on real threads.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each round advances 50 ms of looper time, then sleeps 20 ms of real time so server
            // and network threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle runs whatever the change that met the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new member account on the server (phone numbers are unique per call). */
    public static Store.Account newAccount(long balance) {
        Store store = server().store;
        Store.Account account = store.create("Tester " + store.nextId(), "0812" + (10000000 + store.nextId()), "123456", null);
        account.balance = balance;
        return account;
    }

    /** Stores a token for the account as a finished sign-in leaves it, then starts the launcher. */
    public static Activity launchSignedIn(Store.Account account) {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the token is stored before OnboardActivity reads it.
        context.getSharedPreferences("account", 0).edit().putString("token", server().store.issueToken(account)).commit();
        // Onboarding starts the main menu itself. started() picks up that intent.
        Robolectric.buildActivity(OnboardActivity.class).setup();
        Activity[] main = new Activity[1];
        waitFor("the main menu", () -> (main[0] = started(MainActivity.class)) != null);
        return main[0];
    }

    /** Builds and resumes the activity the app last started, if it is of that class. */
    public static <T extends Activity> T started(Class<T> type) {
        // getNextStartedActivity() removes the intent from the queue, so a started intent of
        // another class is dropped, not kept for a later call.
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName())) {
            return null;
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        last = controller;
        return controller.get();
    }

    /** Turns the device while the activity started() built last is shown; returns the new one. */
    public static Activity rotate(Activity activity) {
        // recreate() acts on the stored controller, so only the activity that controller built can
        // be turned.
        assertTrue("not the last started activity", last != null && last.get() == activity);
        last.recreate();
        // A condition that already holds makes this a single idle of the main looper.
        waitFor("the recreated screen", () -> true);
        return last.get();
    }

    /** The user's pull on a SwipeRefreshLayout: its refresh listener runs. */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            // SwipeRefreshLayout has no public way to fire its listener, so the private field is
            // read. Without a listener set this throws NullPointerException.
            java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            // Refreshing is set first, as a real pull does, so code that clears it afterwards sees
            // the state a pull leaves.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many observers each LiveData holds, e.g. "1 0 2" (a screen that is gone should leave none behind). */
    public static String observers(LiveData<?>... data) {
        StringBuilder counts = new StringBuilder();
        try {
            // mObservers is private, so its size is read by reflection. Counts follow argument
            // order, e.g. "1 0 2".
            java.lang.reflect.Field field = LiveData.class.getDeclaredField("mObservers");
            field.setAccessible(true);
            for (LiveData<?> each : data) {
                counts.append(counts.length() > 0 ? " " : "").append(((SafeIterableMap<?, ?>) field.get(each)).size());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return counts.toString();
    }

    /** Waits until a shown TextView under root has exactly this text; returns it. */
    public static View waitText(View root, String text) {
        View[] found = new View[1];
        TestApp.waitFor("\"" + text + "\"", () -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /** The shown TextView under v with exactly this text, or null. */
    public static View find(View v, String text) {
        // contentEquals compares any CharSequence, so styled text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks the view or the nearest ancestor that listens for clicks. */
    public static void click(View v) {
        View c = v;
        while (c != null && !c.hasOnClickListeners()) {
            // The walk ends at the root, whose parent is not a View.
            c = c.getParent() instanceof View ? (View) c.getParent() : null;
        }
        assertNotNull("nothing clickable around " + v, c);
        c.performClick();
        TestApp.waitFor("the click", () -> true);
    }

    /** Waits for the status sheet to show a result (not "Memproses") and returns "title: message". */
    public static String waitStatus() {
        String[] text = new String[1];
        waitFor("the status sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView title = d == null ? null : d.findViewById(R.id.ssTitle);
            if (title == null || !d.isShowing()) {
                return false;
            }
            text[0] = title.getText() + ": " + ((TextView) d.findViewById(R.id.ssMessage)).getText();
            // "Memproses" marks the in-progress sheet, so polling continues until the result
            // replaces it.
            return !text[0].contains("Memproses");
        });
        return text[0];
    }

    /** Appends the text of every TextView under view, each followed by a space. */
    public static void collect(View view, StringBuilder b) {
        // Buttons and other TextView subclasses are collected too, and their children, if any, are
        // not visited.
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), b);
            }
        }
    }
}
