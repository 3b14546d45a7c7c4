/*
 * Handles the result of a push-token task during sign-in verification. On success it posts the
 * token and the client's phone number to AuthApi.pushToken on a new thread, because execute()
 * blocks. The session's token-ready flag ends up true on every path: directly when the task failed
 * or no context is known, and after the network attempt otherwise. A stored token and a cleared
 * PendingTokenStore happen only after a successful reply.
 */
package common;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;

import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import lambdas.SharedViewModel;
import retrofit2.Response;
import tokens.PendingTokenStore;

/**
 * Kind 24: the push-registration token is known after the code check; it is sent to the server
 * (auth/push-token) on a background thread, remembered in prefs "push"/"token", and the session
 * is marked token-ready.
 */
public final class TokenCompleteListener implements OnCompleteListener<String> {
    public final int kind;
    public final Object owner;
    /**
     * The application context, taken once when the listener is built, so the background thread
     * does not hold the fragment's context; null if the fragment was not attached then.
     */
    private final Context context;

    public TokenCompleteListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        Context ownerContext = ((SignVerifyMethodFragment) owner).getContext();
        this.context = ownerContext != null ? ownerContext.getApplicationContext() : null;
    }

    @Override
    public final void onComplete(Task<String> task) {
        SignVerifyMethodFragment fragment = (SignVerifyMethodFragment) this.owner;
        final SharedViewModel shared = fragment.getSharedViewModel();
        // A failed task, an empty result or a missing context still marks the token ready, so
        // nothing waiting on that flag stays blocked.
        if (!task.isSuccessful() || task.getResult() == null || this.context == null) {
            shared.setTokenReady(Boolean.TRUE);
            return;
        }
        final String pushToken = task.getResult();
        final Context context = this.context;
        ApplicationClient client = fragment.getViewModel().getClient().getValue();
        // Either the client or its user info may be absent; the phone is then null, and Gson's
        // addProperty writes it as a JSON null.
        final String phone = client != null && client.getUserInfo() != null ? client.getUserInfo().getPhoneNumber() : null;
        final AuthApi authApi = ApiFactory.create(context, fragment.getViewModel().baseUrl, null, 12);
        new Thread(() -> {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("token", pushToken);
                body.addProperty("phone_number", phone);
                Response<JsonObject> response = authApi.pushToken(body).execute();
                // Only a 2xx reply clears the pending token and saves it in prefs; any other reply
                // leaves both as they were.
                if (response.isSuccessful()) {
                    PendingTokenStore.clear();
                    context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("token", pushToken).apply();
                }
            } catch (Exception e) {
                // The token stays pending and is sent after the next code check.
            }
            // postValue is used because this runs off the main thread; it is reached after
            // success, an error reply or a caught exception alike.
            shared.tokenReady.postValue(Boolean.TRUE);
        }).start();
    }
}
