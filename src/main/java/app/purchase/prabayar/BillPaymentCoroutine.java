/*
 * Runs one bill payment as a coroutine body. When it runs, it reads the base URL from the detail
 * fragment's shared view model and builds a PurchaseApi client for that URL and the cid. It then
 * returns whatever Calls.execute yields for payBill with the bill id and amount. create copies the
 * fragment, cid, bill id and amount into each fresh instance, so every run uses the values given
 * to the constructor.
 */
package app.purchase.prabayar;

import api.PurchaseApi;
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;
import network.ApiClient;
import network.Calls;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class BillPaymentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Number $amount;
    public final String $billId;
    public final DetailPurchaseFragment $detailFragment;
    public final String $cid;

    public BillPaymentCoroutine(DetailPurchaseFragment detailPurchaseFragment, String str, String str2, Number number, Continuation continuation) {
        super(2, continuation);
        this.$detailFragment = detailPurchaseFragment;
        this.$cid = str;
        this.$billId = str2;
        this.$amount = number;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BillPaymentCoroutine(this.$detailFragment, this.$cid, this.$billId, this.$amount, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((BillPaymentCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure handed in on resumption is rethrown here, before any client is built.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.$detailFragment.getSharedViewModel().baseUrl;
        // The Kotlin intrinsic throws NullPointerException when baseUrl is null, so a missing URL
        // stops the call before ApiClient.create.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        return Calls.execute((ApiClient.create(baseUrl, this.$cid, true, PurchaseApi.class)).payBill(this.$billId, this.$amount));
    }
}
