/*
 * Converts the history screen's single argument to and from a Bundle; fromBundle reads what
 * toBundle writes under the same key.
 */
package transfers;

import android.os.Bundle;

/** Navigation arguments of TransferHistoryFragment (safe-args style): typeTransfer "app" or "sendmoney". */
public final class TransferHistoryArgs {
    public final String typeTransfer;

    public TransferHistoryArgs(String typeTransfer) {
        this.typeTransfer = typeTransfer;
    }

    public static TransferHistoryArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(TransferHistoryArgs.class.getClassLoader());
        // The key must be present, though its value may still be null; a bundle without the key
        // fails here instead of yielding a null type.
        if (!bundle.containsKey("typeTransfer")) {
            throw new IllegalArgumentException("Required argument \"typeTransfer\" is missing and does not have an android:defaultValue");
        }
        return new TransferHistoryArgs(bundle.getString("typeTransfer"));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("typeTransfer", this.typeTransfer);
        return bundle;
    }
}
