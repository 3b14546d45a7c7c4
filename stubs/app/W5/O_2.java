// Stand-in for Retrofit's Response as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package W5;

/** A response: a the raw response, b the body. */
public class O_2 {
    public F5.D_2 a;
    public Object b;
}
