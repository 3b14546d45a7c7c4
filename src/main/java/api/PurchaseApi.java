/*
 * Declares the purchase, postpaid and history-detail calls as Retrofit Calls that return JSON
 * objects.
 */
package api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit interface of the purchase, postpaid and transaction-detail calls (auth header).
 */
public interface PurchaseApi {
    @POST("prabayar/purchase")
    Call<JsonObject> prabayarPurchase(@Body JsonObject body);

    /**
     * Posts to the same path as prabayarPurchase.
     */
    @POST("prabayar/purchase")
    Call<JsonObject> purchase(@Body JsonObject body);

    @POST("pascabayar/inquiry")
    Call<JsonObject> postpaidInquiry(@Body JsonObject body);

    @POST("pascabayar/pay")
    Call<JsonObject> postpaidPay(@Body JsonObject body);

    /**
     * A GET with both values in the path and no body; the string form of id fills {id}.
     */
    @GET("history/{type}/{id}")
    Call<JsonObject> payBill(@Path("type") String type, @Path("id") Number id);
}
