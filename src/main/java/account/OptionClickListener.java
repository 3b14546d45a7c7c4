package account;

import android.view.View;

import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;

/**
 * The three photo cards of VerifyRequestFragment: option 0 is the KTP, 1 the selfie, 2 the
 * document; each shows its capture tip first.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final VerifyRequestFragment fragment;
    public final int option;

    public OptionClickListener(VerifyRequestFragment fragment, int option) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        // Any option other than 0 or 1 falls to the document tip. A new card would need its own
        // case, or it would show the "Dokumen" tip.
        switch (this.option) {
            case 0:
                this.fragment.showCaptureTip("KTP");
                return;
            case 1:
                this.fragment.showCaptureTip("Selfie");
                return;
            default:
                this.fragment.showCaptureTip("Dokumen");
        }
    }
}
