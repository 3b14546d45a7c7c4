// Stand-in for an R8-merged CameraX Runnable, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** Runnable that hands a surface request back to its owner on the main thread. */
public final class SurfaceRequestTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object value;

    public SurfaceRequestTask(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        ((SurfaceProvider) owner).onSurfaceRequested((SurfaceRequest) value);
    }
}
