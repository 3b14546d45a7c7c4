// Stand-in for ConstraintLayout's LinearSystem as the decompiled solver variable names it: no member is used.
package constraintsolver;

/** The linear system. */
public class LinearSystem {
}
