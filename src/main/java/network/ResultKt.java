package network;

import org.json.JSONException;
import org.json.JSONObject;

/** Error helpers for API calls: parse a server message as JSON, and describe a failed call for the user. */
public class ResultKt {

    /** The message as a JSON object; a message that is not a JSON object, or has no "title", gets title defaultTitle. */
    public static JSONObject parseJson(String message, String defaultTitle) {
        JSONObject json;
        try {
            // A null message or non-object text (e.g. "timeout") yields an empty object, which
            // then gets defaultTitle.
            json = message == null ? new JSONObject() : new JSONObject(message);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        try {
            if (!json.has("title")) {
                json.put("title", defaultTitle);
            }
        } catch (JSONException e) {
            // Rethrown unchecked so callers need not handle JSONException.
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    /** User-facing text for a failed call to endpoint, e.g. "Gagal memuat data (POST:/x): timeout". */
    public static String describeError(Throwable error, String endpoint) {
        // An error without a message shows its class name, e.g. "...: SocketTimeoutException".
        String reason = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
        return "Gagal memuat data (" + endpoint + "): " + reason;
    }
}
