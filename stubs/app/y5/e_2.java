// Stand-in for kotlinx's CancellableContinuation as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package y5;

/** A continuation that can be cancelled. */
public interface e_2 {
}
