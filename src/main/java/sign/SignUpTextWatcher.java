/*
 * Copies text typed into one of three sign-up fields into the user info of the view model's client
 * and then publishes the client again. kind chooses the field: 0 sets the username, 1 the phone
 * number, and any other value the referral. beforeTextChanged and onTextChanged only route, by the
 * same kind, to empty private hooks, so all the work happens in afterTextChanged once per edit.
 * The user info object is changed in place before updateClient is called.
 */
package sign;

import android.text.Editable;
import android.text.TextWatcher;

import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.view.sign.SignUpFragment;

public final class SignUpTextWatcher implements TextWatcher {
    /**
     * Fixed at construction, so each instance writes only one field.
     */
    public final int kind;
    public final SignUpFragment fragment;

    public SignUpTextWatcher(SignUpFragment signUpFragment, int i) {
        this.kind = i;
        this.fragment = signUpFragment;
    }

    // Empty hooks; only afterTextChanged updates the client
    private final void beforeUsernameChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforePhoneChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeReferralChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onUsernameChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onPhoneChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onReferralChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        ApplicationClient applicationClient;
        UserClient userInfo;
        // String.valueOf turns a null Editable into the text null rather than a null field value;
        // the full current text is stored each time, not just the change.
        switch (this.kind) {
            case 0:
                SignUpFragment signUpFragment = this.fragment;
                applicationClient = signUpFragment.getViewModel().getClient().getValue();
                if (applicationClient != null) {
                    userInfo = applicationClient.getUserInfo();
                } else {
                    userInfo = null;
                }
                // With no client or no user info nothing is written, but the updateClient call
                // after the switch still runs.
                if (userInfo != null) {
                    userInfo.setUsername(String.valueOf(editable));
                    break;
                }
                break;
            case 1:
                applicationClient = this.fragment.getViewModel().getClient().getValue();
                if (applicationClient != null) {
                    userInfo = applicationClient.getUserInfo();
                } else {
                    userInfo = null;
                }
                if (userInfo != null) {
                    // Stores whatever is typed, with no formatting or validation.
                    userInfo.setPhoneNumber(String.valueOf(editable));
                    break;
                }
                break;
            default:
                applicationClient = this.fragment.getViewModel().getClient().getValue();
                if (applicationClient != null) {
                    userInfo = applicationClient.getUserInfo();
                } else {
                    userInfo = null;
                }
                if (userInfo != null) {
                    userInfo.setReferral(String.valueOf(editable));
                    break;
                }
                break;
        }
        // Runs after every branch, including those that wrote nothing, so each edit publishes the
        // client once. Example: typing 5 after 0812 in the phone field with kind 1 stores 08125
        // and calls updateClient once; with a null client it calls updateClient(null).
        this.fragment.getViewModel().updateClient(applicationClient);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Each branch reaches an empty hook, so this method changes nothing, whatever the kind.
        switch (this.kind) {
            case 0:
                beforeUsernameChanged(i, i2, i3, charSequence);
                return;
            case 1:
                beforePhoneChanged(i, i2, i3, charSequence);
                return;
            default:
                beforeReferralChanged(i, i2, i3, charSequence);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Same routing as beforeTextChanged, and every hook it reaches is empty.
        switch (this.kind) {
            case 0:
                onUsernameChanged(i, i2, i3, charSequence);
                return;
            case 1:
                onPhoneChanged(i, i2, i3, charSequence);
                return;
            default:
                onReferralChanged(i, i2, i3, charSequence);
                return;
        }
    }
}
