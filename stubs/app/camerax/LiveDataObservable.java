// Stand-in for CameraX's LiveDataObservable, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

import java.util.HashMap;

/** Observable whose observer registrations are kept in mObservers. */
public final class LiveDataObservable {
    public final Object mObservers = new HashMap<>();
}
