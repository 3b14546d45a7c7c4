/*
 * Hands the result of the camera screen to VerifyRequestFragment. Only an OK result that carries
 * an Intent is passed on, with its "type" and "path" extras.
 */
package common;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;

/**
 * Activity-result callback; kind 18 takes the photo CameraActivity returns (extras type and path)
 * into VerifyRequestFragment.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object owner;

    public ResultCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled capture, or a result without an Intent, is ignored; missing extras are
        // passed on as null.
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        ((VerifyRequestFragment) this.owner).onPhotoTaken(data.getStringExtra("type"), data.getStringExtra("path"));
    }
}
