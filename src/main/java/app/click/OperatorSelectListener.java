/*
 * Single-method callback that hands one chosen Operator to its implementer.
 */
package app.click;

import id.lanmerio.whitelabel.modelnetwork.Operator;

public interface OperatorSelectListener {
    void onOperatorSelected(Operator operator);
}
