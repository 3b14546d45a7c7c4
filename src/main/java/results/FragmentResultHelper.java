package results;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;

/** Fragment result delivery (FragmentKt.setFragmentResult) under the names the decompiled code calls. */
public class FragmentResultHelper {

    public static void setResult(Fragment fragment, String requestKey, Bundle result) {
        FragmentKt.setFragmentResult(fragment, requestKey, result);
    }

    public static void v(Fragment fragment, String requestKey, Bundle result) {
        setResult(fragment, requestKey, result);
    }
}
