// Stand-in for ConstraintLayout's ArrayRow as the decompiled solver variable uses it (the real one takes the library's own SolverVariable): only the members ConstraintVariable calls.
package constraintsolver;

/** A row of the solver: updated from a variable's final value, or from another row. */
public interface ArrayRow {
    void updateFromFinalVariable(LinearSystem system, app.solver.ConstraintVariable variable, boolean removeFromDefinition);

    void updateFromRow(LinearSystem system, ArrayRow definition, boolean removeFromDefinition);
}
