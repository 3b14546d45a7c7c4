package network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the Retrofit services of the app's server. */
public class ApiClient {

    /**
     * Shared base: each newBuilder copy keeps the 30-second timeouts and shares the connection
     * pool, while interceptors stay per service.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Builds a Retrofit service for api at baseUrl. When sendAuthorization is set and authorization
     * is not empty, every request carries the header "Authorization: authorization" as given.
     */
    public static <T> T create(String baseUrl, String authorization, boolean sendAuthorization, Class<T> api) {
        OkHttpClient.Builder client = BASE_CLIENT.newBuilder();
        if (sendAuthorization && authorization != null && !authorization.isEmpty()) {
            client.addInterceptor(chain -> chain.proceed(
                    chain.request().newBuilder().header("Authorization", authorization).build()));
        }
        // Retrofit rejects a base URL without a trailing slash, so one is added: ".../api" becomes
        // ".../api/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(api);
    }
}
