// Stand-in for ConstraintLayout's ArrayRow as R8 left it, which has no usable public type here: only the members ConstraintVariable calls.
package V;

/** A row of the solver: h updates it from a variable's final value, i from another row. */
public interface b_2 {
    void h(c_2 system, app.solver.ConstraintVariable variable, boolean removeFromDefinition);

    void i(c_2 system, b_2 definition, boolean removeFromDefinition);
}
