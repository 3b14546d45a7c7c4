package api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface of the catalogue and information calls (auth header).
 */
public interface SharedApi {
    /**
     * request, fetch and query are lists filtered by the posted body: prepaid operators, prepaid
     * products and postpaid products.
     */
    @POST("prabayar/operator")
    Call<JsonObject> request(@Body JsonObject body);

    @POST("prabayar/product")
    Call<JsonObject> fetch(@Body JsonObject body);

    @POST("pascabayar/product")
    Call<JsonObject> query(@Body JsonObject body);

    @POST("prabayar/inquiry")
    Call<JsonObject> prabayarInquiry(@Body JsonObject body);

    @POST("flags/evaluate")
    Call<JsonObject> featureFlags(@Body JsonObject body);

    /**
     * Retrofit rejects a null path value when the call is built, so id must be set.
     */
    @GET("information/{id}")
    Call<JsonObject> fetchInformation(@Path("id") Integer id);

    /**
     * Retrofit omits a null query value, so a null appCode sends config with no app_code.
     */
    @GET("config")
    Call<JsonObject> config(@Query("app_code") String appCode);

    /** A problem report or feedback from the signed-in user {message}. */
    @POST("report")
    Call<JsonObject> sendReport(@Body JsonObject body);

    /** Home dashboard: {banners:[DataBanner], products:[{category, page, list:[HomeProduct]}], transfers:[{nevigation, icon, name, active}]}. */
    @GET("home")
    Call<JsonObject> home();

    /** One page of the information list: [Info]. */
    @GET("information")
    Call<JsonObject> informationList(@Query("page") int page);
}
