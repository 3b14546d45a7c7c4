// Stand-in for CameraX's LiveDataObservable.LiveDataObserverWrapper, which has no usable public type: only the members ActivityEventCallback calls.
package B;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Observer registration; a is its active flag. */
public final class V_2 {
    public final AtomicBoolean a = new AtomicBoolean(true);
    public final Executor executor;
    public final Object observer;

    public V_2(Executor executor, Object observer) {
        this.executor = executor;
        this.observer = observer;
    }
}
