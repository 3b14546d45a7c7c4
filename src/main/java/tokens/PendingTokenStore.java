package tokens;

import java.util.ArrayList;
import java.util.List;

/** Push-registration tokens waiting to be sent to the server (added when the push service hands out a new one). */
public class PendingTokenStore {
    private static final List<String> PENDING = new ArrayList<>();

    /**
     * This returns a copy, so callers can iterate while add or clear run.
     */
    public static synchronized List<String> pendingTokens() {
        return new ArrayList<>(PENDING);
    }

    public static synchronized void add(String token) {
        // Null and duplicate tokens are ignored. Insertion order is kept.
        if (token != null && !PENDING.contains(token)) {
            PENDING.add(token);
        }
    }

    public static synchronized void clear() {
        PENDING.clear();
    }
}
