// Stand-in for kotlinx's CancellableContinuationImpl as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package y5;

/** Resumes a suspended caller with a value or a failure. */
public interface f_2 extends e_2 {
    void resumeWith(Object result);
}
