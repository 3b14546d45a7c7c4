// Stand-in for CameraX's LiveDataObservable.LiveDataObserverWrapper, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Observer registration; mActive is its active flag. */
public final class LiveDataObserverWrapper {
    public final AtomicBoolean mActive = new AtomicBoolean(true);
    public final Executor executor;
    public final Object observer;

    public LiveDataObserverWrapper(Executor executor, Object observer) {
        this.executor = executor;
        this.observer = observer;
    }
}
