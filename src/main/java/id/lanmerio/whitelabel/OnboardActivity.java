package id.lanmerio.whitelabel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import api.SharedApi;
import app.api.AccountApi;
import app.click.BaseActivity;
import lambdas.BranchedLambda;
import lambdas.ObserverWrapper;
import lambdas.SharedViewModel;
import network.ApiClient;
import retrofit2.Response;
import session.SessionPreferences;
import sign.VerifyMethodRepository;
import tokens.PendingTokenStore;

/**
 * The launcher. It hosts the sign graph (nav_sign), loads the tenant config into prefs
 * "application"/"assets", signs in again with a stored token (prefs "account"/"token"), and opens
 * the main menu when loginState changes (BranchedLambda case 0).
 */
public class OnboardActivity extends BaseActivity {
    /** Settings used until the server's config has been loaded once. */
    private static final String DEFAULT_ASSETS = "{\"dataAddon\":{\"MIX_ADDON_DOWNLINE\":false,\"MIX_ADDON_PRINT\":false,\"MIX_ADDON_MEMBER_PREMIUM\":false}}";

    public Intent mainIntent;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mainIntent = new Intent(this, MainActivity.class);
        new ViewModelProvider(this).get(VerifyMethodRepository.class).attach(getSharedViewModel());
        // The observer is registered before start() runs, so a loginState of true posted by the
        // background check reaches it and opens the main menu.
        getSharedViewModel().loginState.observe(this, new ObserverWrapper(new BranchedLambda(this, 0, getIntent().getExtras()), 1));
        SharedPreferences application = getSharedPreferences("application", Context.MODE_PRIVATE);
        // Defaults are written only when nothing is stored, so config saved by an earlier launch
        // stays in use until the server sends a new one.
        if (application.getString("assets", null) == null) {
            application.edit().putString("assets", DEFAULT_ASSETS).apply();
        }
        setContentView(R.layout.activity_onboard);
        rememberPushToken();
        // Only on first creation: a recreated activity keeps its state and does not load the
        // config or check the token again.
        if (bundle == null) {
            start();
        }
    }

    /** Loads the config, then checks a stored token with GET account (background thread). */
    private void start() {
        // Session fields and both clients are read here on the UI thread; the background thread
        // touches the session only through runOnUiThread.
        final SharedViewModel session = getSharedViewModel();
        final String token = session.token;
        final Context context = getApplicationContext();
        final SharedApi sharedApi = ApiClient.create(session.baseUrl, null, false, SharedApi.class);
        // Without a stored token only the config is loaded and the sign-in screen stays.
        final AccountApi accountApi = token != null ? ApiClient.create(session.baseUrl, session.authorization(), true, AccountApi.class) : null;
        new Thread(() -> {
            try {
                Response<JsonObject> config = sharedApi.config(session.appCode).execute();
                JsonObject body = config.body();
                if (config.isSuccessful() && body != null && body.has("data") && body.get("data").isJsonObject()) {
                    // The config is stored before the account check, so it is saved before
                    // loginState can open the main menu.
                    context.getSharedPreferences("application", Context.MODE_PRIVATE).edit().putString("assets", body.get("data").toString()).commit();
                }
            } catch (Exception e) {
                // The stored (or default) settings stay in use.
            }
            if (accountApi == null) {
                return;
            }
            try {
                Response<JsonObject> response = accountApi.fetchAccount().execute();
                JsonObject body = response.body();
                // Only a 401 drops the token, from prefs and memory; other failures keep it for
                // the next launch.
                if (response.code() == 401) {
                    context.getSharedPreferences("account", Context.MODE_PRIVATE).edit().remove("token").commit();
                    runOnUiThread(() -> session.token = null);
                } else if (response.isSuccessful() && body != null && body.has("data")) {
                    JsonElement data = body.get("data");
                    // The user sits under data.user when present, otherwise data itself is taken
                    // as the user.
                    JsonElement user = data.isJsonObject() && data.getAsJsonObject().has("user") ? data.getAsJsonObject().get("user") : data;
                    runOnUiThread(() -> {
                        session.setUserInfo(user.toString());
                        session.loginState.setValue(Boolean.TRUE);
                    });
                }
            } catch (Exception e) {
                // No connection: the sign-in screen stays.
            }
        }).start();
    }

    /** A push token that differs from the one last sent to the server is pending (sent after the next code check). */
    private void rememberPushToken() {
        // The last sent token is read once, before the asynchronous lookup finishes.
        final String sent = getSharedPreferences("push", Context.MODE_PRIVATE).getString("token", null);
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(pushToken -> {
            if (pushToken != null && !pushToken.equals(sent)) {
                PendingTokenStore.add(pushToken);
            }
        });
    }

    /** Ends the session (expired token or logout): forgets token and account and starts over at the sign-in screen. */
    public static void signOut(Activity activity) {
        // commit() removes the token synchronously, before the new task starts.
        activity.getSharedPreferences("account", Context.MODE_PRIVATE).edit().remove("token").commit();
        SessionPreferences.store.saveAccount(null);
        Intent intent = new Intent(activity, OnboardActivity.class);
        // Clearing the task drops every signed-in screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
