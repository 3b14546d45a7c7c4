/*
 * Declares the POST calls of the sign-in, registration, OTP and PIN flows. Each call takes a JSON
 * body and answers with a JSON object through a Retrofit Call.
 */
package api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the sign-in, sign-up, OTP and PIN calls (no auth header).
 */
public interface AuthApi {
    /**
     * Used by AccountViewModel.loadMethods with phone_number. The data array of a good reply is
     * read as VerifyMethod items.
     */
    @POST("auth/request-code")
    Call<JsonObject> requestCode(@Body JsonObject body);

    /**
     * Used by SendVerificationJob with phone_number and sender_id.
     */
    @POST("auth/verify-method")
    Call<JsonObject> requestVerifyMethod(@Body JsonObject body);

    @POST("auth/verify-method-pin")
    Call<JsonObject> verifyMethodWithPin(@Body JsonObject body);

    /**
     * Used by AccountViewModel.verify with phone_number and code.
     */
    @POST("auth/verify-code")
    Call<JsonObject> verifyCode(@Body JsonObject body);

    @POST("auth/verify-pin")
    Call<JsonObject> verifyPin(@Body JsonObject body);

    @POST("auth/verify-remember")
    Call<JsonObject> verifyRemember(@Body JsonObject body);

    @POST("auth/login")
    Call<JsonObject> loginWithPin(@Body JsonObject body);

    @POST("auth/register")
    Call<JsonObject> registerUser(@Body JsonObject body);

    @POST("auth/register-pin")
    Call<JsonObject> registerWithPin(@Body JsonObject body);

    @POST("auth/push-token")
    Call<JsonObject> pushToken(@Body JsonObject body);

    /** Ends the session of the token in the Authorization header {}: -. */
    @POST("auth/logout")
    Call<JsonObject> logout(@Body JsonObject body);
}
