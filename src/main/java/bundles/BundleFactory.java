package bundles;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/** androidx.core bundleOf(pairs) under the names the decompiled code calls. */
public class BundleFactory {

    public static Bundle bundleOf(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    public static Bundle f(Pair... pairs) {
        return bundleOf(pairs);
    }
}
