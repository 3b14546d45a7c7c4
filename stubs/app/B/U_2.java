// Stand-in for an R8-merged CameraX Runnable, which has no usable public type: only the members ActivityEventCallback calls.
package B;

/** Swaps an observable's observer registration on the main thread. */
public final class U_2 implements Runnable {
    public final app.network2.d_2 observable;
    public final V_2 previous;
    public final V_2 current;
    public final int kind;

    public U_2(app.network2.d_2 observable, V_2 previous, V_2 current, int kind) {
        this.observable = observable;
        this.previous = previous;
        this.current = current;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
