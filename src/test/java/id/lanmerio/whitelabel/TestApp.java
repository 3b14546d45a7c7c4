package id.lanmerio.whitelabel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Test support: the replacement server from stubs/ on this machine (started once per test JVM),
 * signed-in starts and a wait that runs the main looper while the app talks to the server.
 */
public final class TestApp {
    private static StubServer server;

    private TestApp() {
    }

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
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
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
        context.getSharedPreferences("account", 0).edit().putString("token", server().store.issueToken(account)).commit();
        Robolectric.buildActivity(OnboardActivity.class).setup();
        Activity[] main = new Activity[1];
        waitFor("the main menu", () -> (main[0] = started(MainActivity.class)) != null);
        return main[0];
    }

    /** Builds and resumes the activity the app last started, if it is of that class. */
    public static <T extends Activity> T started(Class<T> type) {
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName())) {
            return null;
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The user's pull on a SwipeRefreshLayout: its refresh listener runs. */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
