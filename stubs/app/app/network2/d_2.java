// Stand-in for CameraX's LiveDataObservable, which has no usable public type: only the members ActivityEventCallback calls.
package app.network2;

import java.util.HashMap;

/** Observable whose observer registrations are kept in M. */
public final class d_2 {
    public final Object M = new HashMap<>();
}
