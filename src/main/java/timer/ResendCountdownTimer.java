/*
 * Counts down 60 seconds in 1-second steps under the code boxes, keeping the label unclickable
 * while it runs. At the end the label becomes a resend link. Tapping it hides the code group,
 * clears the boxes and shows the channel list again, either from the kept list or by requesting a
 * new one.
 */
package timer;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import sign.VerifyMethodRepository;

/** 60-second resend countdown under the code boxes; when it ends, tapping the label shows the code channels again to send a new code. */
public final class ResendCountdownTimer extends CountDownTimer {
    public final View root;
    public final TextView label;
    public final SignVerifyMethodFragment fragment;
    public final int kind;

    public ResendCountdownTimer(View root, TextView label, SignVerifyMethodFragment fragment, int kind) {
        super(60000L, 1000L);
        this.root = root;
        this.label = label;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.label != null) {
            this.label.setOnClickListener(null);
            // Whole seconds are truncated: 59500 ms left shows 59.
            this.label.setText("Kirim ulang kode dalam " + (millisUntilFinished / 1000L) + " detik");
        }
    }

    @Override
    public final void onFinish() {
        if (this.label == null) {
            return;
        }
        this.label.setText("Belum menerima kode? Kirim ulang");
        this.label.setOnClickListener(view -> {
            // The listener is removed first so a second tap does nothing until the next countdown
            // ends.
            this.label.setOnClickListener(null);
            this.label.setText("");
            if (this.fragment.signConfirmGroup != null) {
                this.fragment.signConfirmGroup.setVisibility(View.GONE);
            }
            SignVerifyMethodFragment.clearOtpFields(this.fragment);
            VerifyMethodRepository viewModel = this.fragment.getViewModel();
            // An empty list means no channels were ever loaded, so the shimmer stands in while
            // requestMethods fetches them.
            if (viewModel.methods.isEmpty()) {
                if (this.fragment.shimmerLayout != null) {
                    this.fragment.shimmerLayout.setVisibility(View.VISIBLE);
                }
                viewModel.requestMethods();
            } else {
                viewModel.verifyMethods.setValue(new ArrayList(viewModel.methods));
            }
        });
    }
}
