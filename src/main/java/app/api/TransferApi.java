package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface of the balance transfers (to members and to banks) and of the receipt text
 * for printing (auth header).
 */
public interface TransferApi {
    @GET("transfer/banks")
    Call<JsonObject> banks();

    @POST("transfer/bank/inquiry")
    Call<JsonObject> bankInquiry(@Body JsonObject body);

    @POST("transfer/app/inquiry")
    Call<JsonObject> appInquiry(@Body JsonObject body);

    @POST("transfer/confirm")
    Call<JsonObject> confirm(@Body JsonObject body);

    /**
     * Retrofit leaves out a null query, which asks for the history without a filter.
     */
    @GET("transfer/{type}/history")
    Call<JsonObject> history(@Path("type") String type, @Query("q") String query);

    /**
     * type and id are URL-encoded, so each stays a single path segment.
     */
    @GET("transfer/{type}/{id}")
    Call<JsonObject> detail(@Path("type") String type, @Path("id") String id);

    @GET("print/{type}/{id}")
    Call<JsonObject> receipt(@Path("type") String type, @Path("id") String id);
}
