/*
 * Caches session strings in a map and mirrors each write to the "account" preferences once init
 * has run; reads prefer the map and fall back to the preferences.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** The stored session values (the signed-in account JSON), kept in memory and in SharedPreferences "account". */
public class KeyValueStore {
    private final Map<String, String> values = new HashMap<>();
    private Context context;

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void put(String key, String value) {
        this.values.put(key, value);
        // Before init the value lives only in memory and is not written out later.
        if (this.context != null) {
            prefs().edit().putString(key, value).apply();
        }
    }

    public synchronized String get(String key) {
        // containsKey, not a null check, so a key put with null returns null without reading the
        // preferences.
        if (this.values.containsKey(key)) {
            return this.values.get(key);
        }
        return this.context != null ? prefs().getString(key, null) : null;
    }

    public void saveAccount(String json) {
        put("userInfo", json);
    }

    public String getAccountJson() {
        return get("userInfo");
    }

    private SharedPreferences prefs() {
        return this.context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }
}
