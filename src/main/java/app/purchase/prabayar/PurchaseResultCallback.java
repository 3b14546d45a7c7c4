package app.purchase.prabayar;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

/**
 * Results of the purchase screens' contact picking: kind 0 gets the READ_CONTACTS permission answer
 * (granted: opens the contact picker), kind 1 gets the picked contact, whose phone number (spaces
 * and dashes removed, a leading country code turned into 0) is posted to the view model's
 * searchText for the number field.
 */
public final class PurchaseResultCallback implements ActivityResultCallback {
    public final PurchaseActivity activity;
    public final int kind;

    public PurchaseResultCallback(PurchaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                // result is the permission answer; false, null or no nextAction launcher leaves
                // the picker closed.
                if (Boolean.TRUE.equals(result) && activity.getViewModel().nextAction != null) {
                    activity.getViewModel().nextAction.launch(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI));
                }
                return;
            default:
                ActivityResult picked = (ActivityResult) result;
                Intent data = picked.getData();
                // A cancelled pick or a result without a contact URI leaves searchText as it was.
                if (picked.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
                    return;
                }
                String number = readNumber(data.getData());
                if (number != null) {
                    // The number field takes digits only: a leading country code becomes "0".
                    String digits = number.replaceAll("[^0-9+]", "");
                    // The prefix only matches if written with digits and '+' alone, since
                    // everything else is stripped first.
                    String country = activity.getString(R.string.phone_prefix);
                    // For a prefix P, "P" followed by the rest becomes "0" followed by the rest;
                    // other numbers pass through as digits.
                    activity.getViewModel().searchText.setValue(digits.startsWith(country) ? "0" + digits.substring(country.length()) : digits);
                }
        }
    }

    /** The phone number of the picked contact row, or null. */
    private String readNumber(Uri contact) {
        String[] columns = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        // The cursor is closed by try-with-resources; a null cursor or empty result gives null.
        try (Cursor cursor = activity.getContentResolver().query(contact, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
