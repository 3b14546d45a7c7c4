package app.account;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import id.lanmerio.whitelabel.modelnetwork.Account;
import json.JsonMapper;
import lambdas.SharedViewModel;
import retrofit2.Response;

/**
 * Reads the replies of the account and transfer calls ({status, message, data}; failures carry
 * message or data.description in the body or error body) and the signed-in phone number.
 */
public final class AccountResponses {

    private AccountResponses() {
    }

    /**
     * Success needs a 2xx and a body whose status is true; a missing body or a missing or null
     * status is failure. status 1 or "1" reads as false.
     */
    public static boolean ok(Response<JsonObject> response) {
        JsonObject body = response.body();
        return response.isSuccessful() && body != null && body.has("status") && !body.get("status").isJsonNull() && body.get("status").getAsBoolean();
    }

    /** data of the reply, or null. */
    public static JsonElement data(Response<JsonObject> response) {
        JsonObject body = response.body();
        return body != null && body.has("data") && !body.get("data").isJsonNull() ? body.get("data") : null;
    }

    /** The whole reply as text: the body, or the error body of a non-2xx reply (readable once). */
    public static String text(Response<JsonObject> response) {
        // errorBody().string() consumes the stream, so a second call on the same response gets "".
        // Read it once and keep the text.
        if (response.body() != null) {
            return response.body().toString();
        }
        try {
            return response.errorBody() != null ? response.errorBody().string() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** The message to show for a failed reply whose text is given: data.description, else message. */
    public static String message(String text, int code) {
        try {
            // Null or empty text skips parsing, e.g. code 500 with an empty body gives "Terjadi
            // kesalahan (500)".
            JsonElement parsed = text != null && !text.isEmpty() ? JsonParser.parseString(text) : null;
            if (parsed != null && parsed.isJsonObject()) {
                JsonObject body = parsed.getAsJsonObject();
                JsonElement data = body.get("data");
                // data.description is checked before message. A description that is not a
                // primitive throws, and the catch falls through to the generic text without trying
                // message.
                if (data != null && data.isJsonObject() && data.getAsJsonObject().has("description")) {
                    return data.getAsJsonObject().get("description").getAsString();
                }
                if (body.has("message") && !body.get("message").isJsonNull()) {
                    return body.get("message").getAsString();
                }
            }
        } catch (Exception ignored) {
            // not JSON: fall through to the generic text
        }
        return "Terjadi kesalahan (" + code + ")";
    }

    public static String message(Response<JsonObject> response) {
        return message(text(response), response.code());
    }

    /** True when the reply carries field errors {"errors":{...}} (HTTP 422). */
    public static boolean hasErrors(String text) {
        try {
            // Unparseable or null text counts as no field errors.
            JsonElement parsed = JsonParser.parseString(text);
            return parsed.isJsonObject() && parsed.getAsJsonObject().has("errors") && parsed.getAsJsonObject().get("errors").isJsonObject();
        } catch (Exception e) {
            return false;
        }
    }

    /** data.user (or data itself when it is the user) as Account JSON, or null. */
    public static String user(Response<JsonObject> response) {
        JsonElement data = data(response);
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        JsonObject object = data.getAsJsonObject();
        if (object.has("user") && object.get("user").isJsonObject()) {
            return object.get("user").toString();
        }
        // A data object with no user field is taken as the user only when it has phone. Otherwise
        // the result is null and callers keep the stored user.
        return object.has("phone") ? object.toString() : null;
    }

    /** The phone number of the signed-in account: the session client, else its Account JSON. */
    public static String phone(SharedViewModel shared) {
        // The live session client comes first. The stored Account JSON is read only when the
        // client, its user info or the phone is null.
        if (shared.getClient().getValue() != null && shared.getClient().getValue().getUserInfo() != null
                && shared.getClient().getValue().getUserInfo().getPhoneNumber() != null) {
            return shared.getClient().getValue().getUserInfo().getPhoneNumber();
        }
        // userInfo is preferred over userInfoString. The result is null when neither is set or the
        // Account has no phone.
        String json = shared.userInfo != null ? shared.userInfo : shared.userInfoString;
        Account account = json != null ? new JsonMapper().fromJson(Account.class, json) : null;
        return account != null ? account.getPhone() : null;
    }
}
