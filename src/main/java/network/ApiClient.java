package network;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** R8-merged static utility: Retrofit service creation, activity view-model store lookups, layout inflation and string joins. */
public class ApiClient {

    private static final OkHttpClient BASE_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Builds a Retrofit service for api at baseUrl. When sendAuthorization is set and authorization
     * is not empty, every request carries the header "Authorization: authorization" as given.
     */
    public static <T> T create(String baseUrl, String authorization, boolean sendAuthorization, Class<T> api, String message) {
        OkHttpClient.Builder client = BASE_CLIENT.newBuilder();
        if (sendAuthorization && authorization != null && !authorization.isEmpty()) {
            client.addInterceptor(chain -> chain.proceed(
                    chain.request().newBuilder().header("Authorization", authorization).build()));
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(api);
    }

    public static <T> T createService(String baseUrl, String authorization, boolean sendAuthorization, Class<T> api, String message) {
        return create(baseUrl, authorization, sendAuthorization, api, message);
    }

    public static ViewModelStore viewModelStoreOf(String message, Fragment fragment) {
        return fragment.requireActivity().getViewModelStore();
    }

    public static ViewModelStore requireViewModelStore(String message, Fragment fragment) {
        return viewModelStoreOf(message, fragment);
    }

    public static ViewModelStore requireActivityStore(String message, Fragment fragment) {
        return viewModelStoreOf(message, fragment);
    }

    public static CreationExtras creationExtrasOf(String message, Fragment fragment) {
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }

    public static CreationExtras requireCreationExtras(String message, Fragment fragment) {
        return creationExtrasOf(message, fragment);
    }

    public static CreationExtras requireActivityExtras(String message, Fragment fragment) {
        return creationExtrasOf(message, fragment);
    }

    public static ViewModelProvider.Factory factoryOf(String message, Fragment fragment) {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public static ViewModelProvider.Factory requireViewModelFactory(String message, Fragment fragment) {
        return factoryOf(message, fragment);
    }

    public static ViewModelProvider.Factory requireActivityFactory(String message, Fragment fragment) {
        return factoryOf(message, fragment);
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot, String message) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendPath(String base, String path) {
        return base + path;
    }

    public static String mask(String head, String mask, String tail) {
        return head + mask + tail;
    }
}
