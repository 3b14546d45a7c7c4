/*
 * Handles two buttons on the PIN screen, with kind choosing the action. Kind 0 sets the view
 * model's mode to sign and pops back to the previous destination. Any other kind marks the client
 * as being in reset state, publishes it through updateClient and navigates to the reset-PIN
 * destination.
 */
package sign;

import android.view.View;

import app.click.BaseFragment;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.view.sign.SignPinFragment;
import androidx.navigation.fragment.NavHostFragment;

public final class SignPinClickListener implements View.OnClickListener {
    public final int kind;
    public final SignPinFragment fragment;

    public SignPinClickListener(SignPinFragment signPinFragment, int i) {
        this.kind = i;
        this.fragment = signPinFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SignPinFragment signPinFragment = this.fragment;
                // The mode is written before popBackStack, while this fragment's view model is
                // still at hand.
                signPinFragment.getViewModel().mode = "sign";
                NavHostFragment.findNavController(signPinFragment).popBackStack();
                return;
            default:
                SignPinFragment baseFragment = this.fragment;
                ApplicationClient applicationClient = baseFragment.getViewModel().getClient().getValue();
                if (applicationClient != null) {
                    // The reset flag is set on the client object in place, before it is passed to
                    // updateClient.
                    applicationClient.setResetState(Boolean.TRUE);
                }
                // updateClient runs even when the client is null, so a missing client is passed on
                // as null.
                baseFragment.getViewModel().updateClient(applicationClient);
                NavHostFragment.findNavController(baseFragment).navigate(R.id.resetPin, null);
                return;
        }
    }
}
