// Stand-in for OkHttp's Request as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package A;

/** Request whose tags map is f. */
public class l_2 {
    public Object f = new java.util.HashMap<>();
}
