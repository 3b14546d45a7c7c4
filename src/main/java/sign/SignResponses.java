/*
 * Static readers over Gson JsonObject replies. ok decides success, while data, methods, token and
 * user pull parts of the data field. message chooses the error text: first from the body, then
 * from the parsed error body, and finally a generic text carrying the HTTP code.
 */
package sign;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;
import retrofit2.Response;

/** Reads the auth replies {status, message, data}; failures carry message (or data.description) in the body or error body. */
final class SignResponses {

    private SignResponses() {
    }

    static boolean ok(Response<JsonObject> response) {
        JsonObject body = response.body();
        // Success needs a 2xx code, a body, and a status that is present, not JSON null, and true.
        return response.isSuccessful() && body != null && body.has("status") && !body.get("status").isJsonNull() && body.get("status").getAsBoolean();
    }

    static JsonElement data(Response<JsonObject> response) {
        JsonObject body = response.body();
        // Returns the element as it is, which may be JSON null or any kind; callers check its kind
        // themselves.
        return body != null && body.has("data") ? body.get("data") : null;
    }

    /** The message to show for a failed reply. */
    static String message(Response<JsonObject> response) {
        JsonObject body = response.body();
        if (body == null) {
            // Retrofit leaves body null on non-2xx replies, so the error body text is parsed
            // instead; empty, unreadable or non-object text leaves body null.
            try {
                String text = response.errorBody() != null ? response.errorBody().string() : null;
                JsonElement parsed = text != null && !text.isEmpty() ? JsonParser.parseString(text) : null;
                body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (Exception e) {
                body = null;
            }
        }
        if (body != null) {
            JsonElement data = body.get("data");
            // data.description wins over message, e.g. {"message":"x","data":{"description":"y"}}
            // gives "y".
            if (data != null && data.isJsonObject() && data.getAsJsonObject().has("description")) {
                return data.getAsJsonObject().get("description").getAsString();
            }
            if (body.has("message") && !body.get("message").isJsonNull()) {
                return body.get("message").getAsString();
            }
        }
        // Reached when neither source has text, e.g. a 500 reply with an empty error body gives
        // "Terjadi kesalahan (500)".
        return "Terjadi kesalahan (" + response.code() + ")";
    }

    /** The code channels of a successful auth/request-code reply, or null. */
    static ArrayList methods(Response<JsonObject> response) {
        if (!ok(response)) {
            return null;
        }
        JsonElement data = data(response);
        ArrayList list = new ArrayList();
        if (data != null && data.isJsonArray()) {
            Gson gson = new Gson();
            // Each array item is mapped to one VerifyMethod in order.
            for (JsonElement item : data.getAsJsonArray()) {
                list.add(gson.fromJson(item, VerifyMethod.class));
            }
        }
        return list;
    }

    /** data.token of a successful sign-in reply, or null. */
    static String token(Response<JsonObject> response) {
        // Does not check ok itself; the token is read from whatever body is present.
        JsonElement data = data(response);
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("token")) {
            return data.getAsJsonObject().get("token").getAsString();
        }
        return null;
    }

    /** data.user (Account JSON) of a successful sign-in reply, or null. */
    static String user(Response<JsonObject> response) {
        JsonElement data = data(response);
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("user")) {
            // toString gives the user object's JSON text for Account parsing, not a plain string
            // value.
            return data.getAsJsonObject().get("user").toString();
        }
        return null;
    }
}
