package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Small Gson wrapper: fromJson takes (Class, json) and gives null for empty or unparseable json; toJson as in Gson. */
public class JsonMapper {
    private final Gson gson = new Gson();

    public <T> T fromJson(Class<T> type, String json) {
        try {
            // Gson returns null for null or empty json. Malformed json throws JsonParseException,
            // which becomes null below.
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
