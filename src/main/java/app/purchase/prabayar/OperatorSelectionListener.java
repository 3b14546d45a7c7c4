package app.purchase.prabayar;

import androidx.lifecycle.P_2;

import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import app.click2.OperatorSelectListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the chosen operator to OperatorSelectCoroutine instead of handling it inside the
 * callback. The operator must not be null.
 */
public final class OperatorSelectionListener implements OperatorSelectListener {
    public final PurchasePrabayarFragment fragment;

    public OperatorSelectionListener(PurchasePrabayarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOperatorSelected(Operator operator) {
        Intrinsics.checkNotNullParameter(operator, "operator");
        PurchasePrabayarFragment fragment = this.fragment;
        y5.w_2.h(P_2.g(fragment), null, new OperatorSelectCoroutine(operator, fragment, null), 3);
    }
}
