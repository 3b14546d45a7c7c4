// Stand-in for Retrofit's Converter as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package W5;

/** Converts a value. */
public interface l_2 {
    Object Y(Object value);
}
