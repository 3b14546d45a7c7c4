// Stand-in for kotlin's KotlinNullPointerException as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package c5;

/** A null where Kotlin expected a value. */
public class b_2 extends NullPointerException {
    public b_2() {
    }

    public b_2(String message) {
        super(message);
    }
}
