package api;

import android.content.Context;

import network.ApiClient;

/** Builds the AuthApi client of the sign screens (a null token sends no Authorization header). */
public class ApiFactory {

    public static AuthApi create(Context context, String baseUrl, String token, int timeoutSeconds) {
        String url = baseUrl != null ? baseUrl : app.util.AppConfig.getBaseUrl(context);
        // A token becomes "Bearer <token>" and sets the flag; a null token sends neither.
        return ApiClient.create(url, token != null ? "Bearer " + token : null, token != null, AuthApi.class);
    }
}
