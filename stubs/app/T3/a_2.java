// Stand-in for Guava's ListenableFuture as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package T3;

/** A future that already holds its value. */
public class a_2 {
    public final Object value;

    public a_2(Object value) {
        this.value = value;
    }
}
