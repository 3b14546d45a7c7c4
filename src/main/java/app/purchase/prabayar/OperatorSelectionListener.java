/*
 * Reacts to an operator choice in the prepaid purchase screen by starting OperatorSelectCoroutine
 * for that operator. The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
 * the fragment's lifecycle is destroyed.
 */
package app.purchase.prabayar;

import androidx.lifecycle.LifecycleOwnerKt;

import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import app.click.OperatorSelectListener;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class OperatorSelectionListener implements OperatorSelectListener {
    public final PurchasePrabayarFragment fragment;

    public OperatorSelectionListener(PurchasePrabayarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOperatorSelected(Operator operator) {
        // A null operator throws here, before any coroutine is launched.
        Intrinsics.checkNotNullParameter(operator, "operator");
        PurchasePrabayarFragment fragment = this.fragment;
        // The null passed last is the coroutine's initial continuation, as the launch builder
        // expects.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OperatorSelectCoroutine(operator, fragment, null));
    }
}
