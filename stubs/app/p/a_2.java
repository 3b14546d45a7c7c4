// Stand-in for androidx.arch.core's Function, which has no usable public type: only the members ActivityEventCallback calls.
package p;

/** A one-argument function. */
public interface a_2 {
    Object apply_2(Object input);
}
