/*
 * Holds one solver variable: its id, value and the LinearSystem rows it appears in, kept in a
 * growable array. Rows are added and removed through addRow and removeRow. setValue and updateRows
 * push a change to every registered row and then empty the list, and reset returns the object to a
 * blank state.
 */
package app.solver;


import java.util.Arrays;
import constraintsolver.ArrayRow;
import constraintsolver.LinearSystem;

// Constraint variable
public final class ConstraintVariable implements Comparable {
    public int id = -1;
    public int type;
    public int index = -1;
    public int flags = 0;
    public float value;
    public boolean constant = false;
    public final float[] vector = new float[9];
    public final float[] scratch = new float[9];
    /**
     * Only the first rowCount slots are live; slots after them may still hold references left by
     * removeRow.
     */
    public ArrayRow[] rows = new ArrayRow[16];
    public int rowCount = 0;
    public int pending = 0;
    public boolean used;

    public ConstraintVariable(int type) {
        this.type = type;
    }

    /**
     * Ignores a row already present (compared by identity) and doubles the capacity when full,
     * e.g. a 17th row grows the array from 16 to 32.
     */
    public final void addRow(ArrayRow r) {
        for (int i = 0; i < rowCount; i++) if (rows[i] == r) return;
        if (rowCount >= rows.length) rows = Arrays.copyOf(rows, rows.length * 2);
        rows[rowCount++] = r;
    }

    /**
     * Shifts the later rows left to keep their order: removing b from [a, b, c] leaves [a, c] with
     * rowCount 2, while an absent row changes nothing.
     */
    public final void removeRow(ArrayRow r) {
        int i = 0;
        while (i < rowCount) {
            if (rows[i] == r) {
                while (i < rowCount - 1) {
                    int idx = i;
                    rows[idx] = rows[idx + 1];
                    i++;
                }
                rowCount--;
                return;
            }
            i++;
        }
    }

    public final void reset() {
        type = 5;
        flags = 0;
        id = -1;
        index = -1;
        value = 0;
        constant = false;
        // Nulls only the live slots, so the rows they pointed to are no longer referenced from
        // here.
        for (int i = 0; i < rowCount; i++) rows[i] = null;
        rowCount = 0;
        pending = 0;
        used = false;
        Arrays.fill(scratch, 0.0f);
    }

    @Override
    public final int compareTo(Object other) {
        // Orders variables by ascending id.
        return this.id - ((ConstraintVariable)other).id;
    }

    /**
     * Fixes the variable to v and marks it constant, then lets each row registered at the time of
     * the call fold the value in before the row list is emptied.
     */
    public final void setValue(LinearSystem system, float v) {
        value = v;
        constant = true;
        int count = rowCount;
        index = -1;
        for (int i = 0; i < count; i++) rows[i].updateFromFinalVariable(system, this, false);
        rowCount = 0;
    }

    public final void updateRows(LinearSystem system, ArrayRow skip) {
        int count = rowCount;
        for (int i = 0; i < count; i++) rows[i].updateFromRow(system, skip, false);
        rowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + id;
    }
}
