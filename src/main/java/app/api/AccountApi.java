package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Query;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

/**
 * Retrofit interface of the signed-in account's calls (auth header).
 */
public interface AccountApi {
    @GET("account")
    Call<JsonObject> fetchAccount();

    /** Deposit methods: [Bank]. */
    @GET("deposit-method")
    Call<JsonObject> depositMethods();

    /** New deposit {nominal, payment_name}: the created DataHistoryDeposit, PENDING until paid. */
    @POST("deposit")
    Call<JsonObject> createDeposit(@Body JsonObject body);

    /** One deposit of the signed-in user: DataHistoryDeposit. */
    @GET("deposit/{id}")
    Call<JsonObject> depositDetail(@Path("id") String id);

    /** The member reports a pending deposit as paid: the DataHistoryDeposit after the check. */
    @POST("deposit/{id}/confirm")
    Call<JsonObject> confirmDeposit(@Path("id") String id);

    /** Registers a new member with the signed-in user as referrer {full_name, phone_number}: DataDownline. */
    @POST("downline/register")
    Call<JsonObject> registerDownline(@Body JsonObject body);

    /** Withdraws commission to the balance {nominal, pin}: DataDownlinePenarikan. */
    @POST("downline/withdraw")
    Call<JsonObject> withdrawCommission(@Body JsonObject body);

    /** Premium upgrade terms: {price, details:[{key,value}]}. */
    @GET("account/upgrade")
    Call<JsonObject> upgradeInfo();

    /** Upgrades the signed-in member to Premium {}: user. */
    @POST("account/upgrade")
    Call<JsonObject> upgrade(@Body JsonObject body);

    /** KYC request {nik, name, ktp, selfie, document} (images as base64 JPEG): user (status PROCESS). */
    @POST("account/verification")
    Call<JsonObject> submitVerification(@Body JsonObject body);

    /** Outlet (store) name {outlet}: user. */
    @POST("account/outlet")
    Call<JsonObject> updateOutlet(@Body JsonObject body);

    /** New PIN after an OTP check {pin, pin_confirmation, code}: user. */
    @POST("account/pin")
    Call<JsonObject> changePin(@Body JsonObject body);

    /** Transaction-PIN requirement {pin_trx: ENABLED|DISABLED, pin?}: user. */
    @POST("account/pin-trx")
    Call<JsonObject> updateTransactionPin(@Body JsonObject body);

    /** Security question {security_question, security_answer, pin}: -. */
    @POST("account/security-question")
    Call<JsonObject> securityQuestion(@Body JsonObject body);

    /** Password {old_password, password, password_confirmation}: -. */
    @POST("account/password")
    Call<JsonObject> changePassword(@Body JsonObject body);

    /** Deletes the signed-in account {pin}: - (token invalidated). */
    @POST("account/delete")
    Call<JsonObject> deleteAccount(@Body JsonObject body);

    /**
     * One page of the signed-in user's history, type prabayar|pascabayar|deposit, optionally only
     * between the dates from and to (yyyy-MM-dd, null = no limit): [DataPrabayar|DataPascabayar|DataHistoryDeposit].
     */
    @GET("history/{type}")
    Call<JsonObject> history(@Path("type") String type, @Query("page") int page, @Query("from") String from, @Query("to") String to);

    /** One page of the user's downline members: [DataDownline]. */
    @GET("downline")
    Call<JsonObject> downlines(@Query("page") int page);

    /** One page of the user's commission records: [DataDownlineKomisi]. */
    @GET("downline/komisi")
    Call<JsonObject> downlineCommissions(@Query("page") int page);

    /** One page of the user's commission withdrawals: [DataDownlinePenarikan]. */
    @GET("downline/penarikan")
    Call<JsonObject> downlineWithdrawals(@Query("page") int page);
}
