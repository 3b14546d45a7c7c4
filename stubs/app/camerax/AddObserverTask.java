// Stand-in for the R8-merged CameraX Runnable that LiveDataObservable.addObserver posts to the main thread, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** Swaps an observable's observer registration on the main thread. */
public final class AddObserverTask implements Runnable {
    public final LiveDataObservable observable;
    public final LiveDataObserverWrapper previous;
    public final LiveDataObserverWrapper current;
    public final int kind;

    public AddObserverTask(LiveDataObservable observable, LiveDataObserverWrapper previous, LiveDataObserverWrapper current, int kind) {
        this.observable = observable;
        this.previous = previous;
        this.current = current;
        this.kind = kind;
    }

    /**
     * Empty here; CameraX's task swaps the observers.
     */
    @Override
    public void run() {
    }
}
