package app.account;

import android.view.View;
import android.widget.TextView;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.view.account.AccountQuestionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The row callback of the security-question picker (kind 0): the chosen question goes into the
 * question field of the screen view and the picker closes.
 */
public final class ToolbarListener extends Lambda implements Function1 {
    public final View view;
    public final int kind;
    public final AccountQuestionFragment fragment;

    public ToolbarListener(View view, int kind, AccountQuestionFragment fragment) {
        super(1);
        this.view = view;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object item) {
        // The picked item must be a Detail, or the cast throws.
        Detail detail = (Detail) item;
        TextView question = this.view.findViewById(R.id.security_question);
        // The question field may be missing from this view; the picker closes either way.
        if (question != null) {
            question.setText(detail.getValue());
            // Clears an earlier validation error now that a question is chosen.
            question.setError(null);
        }
        // The sheet is dismissed only while it is added to a fragment manager.
        if (this.fragment.getSheet().isAdded()) {
            this.fragment.getSheet().dismiss();
        }
        return Unit.INSTANCE;
    }
}
