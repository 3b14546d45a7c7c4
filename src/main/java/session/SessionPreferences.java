package session;

import storage.KeyValueStore;

/** Holder of the one session store. */
public class SessionPreferences {
    /**
     * Created once when the class loads; every caller shares this instance.
     */
    public static final KeyValueStore store = new KeyValueStore();
}
