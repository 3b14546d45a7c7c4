// Stand-in for ConstraintLayout's LinearSystem as R8 left it, which has no usable public type here: only the members ConstraintVariable uses.
package V;

/** The linear system. */
public class c_2 {
}
