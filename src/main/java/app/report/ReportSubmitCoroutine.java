/*
 * Adapts submitReport for a coroutine builder. invoke makes a fresh instance for the completion
 * and starts it, and invokeSuspend calls submitReport once with itself as the continuation.
 */
package app.report;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.view.helper.ReportFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body (app.deposit.ActionClickListener case 4) that sends the report typed in the field:
 * ReportRequests.kt submitReport.
 */
public final class ReportSubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextInputEditText field;
    public final ReportFragment fragment;
    public final View view;
    /**
     * 0 before submitReport is called and 1 afterwards.
     */
    public int label;

    public ReportSubmitCoroutine(TextInputEditText field, ReportFragment fragment, View view, Continuation continuation) {
        super(2, continuation);
        this.field = field;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReportSubmitCoroutine(this.field, this.fragment, this.view, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReportSubmitCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Runs on every entry, so a resume carrying submitReport's exception rethrows it before
        // the label is looked at.
        ResultKt.throwOnFailure(result);
        // Only the first entry calls submitReport; a later resume skips straight to returning
        // Unit.
        if (this.label == 0) {
            this.label = 1;
            Object state = ReportRequestsKt.submitReport(this.field, this.fragment, this.view, this);
            // On suspension the marker goes back to the caller, and the coroutine continues when
            // submitReport resumes it.
            if (state == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return state;
            }
        }
        return Unit.INSTANCE;
    }
}
