package app.account;

import android.view.View;

import id.lanmerio.whitelabel.view.account.AccountQuestionFragment;

/**
 * Opens the security-question picker of AccountQuestionFragment; kind 0 is the question field,
 * kind 1 its drop-down icon.
 */
public final class SecurityClickListener implements View.OnClickListener {
    public final AccountQuestionFragment fragment;
    public final int kind;

    public SecurityClickListener(AccountQuestionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Both kinds open the same picker through the activity's fragment manager. requireActivity
        // throws if the fragment is detached.
        this.fragment.getSheet().showQuestions(this.fragment.requireActivity().getSupportFragmentManager());
    }
}
