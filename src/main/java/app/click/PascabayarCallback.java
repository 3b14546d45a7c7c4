/*
 * Callback that receives the postpaid item a user picked from a list.
 */
package app.click;

import id.lanmerio.whitelabel.modelnetwork.Pascabayar;

public interface PascabayarCallback {
    void onPascabayarSelected(Pascabayar pascabayar);
}
