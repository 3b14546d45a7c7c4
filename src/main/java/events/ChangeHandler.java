package events;

/**
 * Receiver of the values that app.adapter.ResultObserver forwards for kinds above 3.
 */
public interface ChangeHandler {
    /**
     * Takes the forwarded value as Object; the receiver casts it itself.
     */
    void onValue(Object value);
}
