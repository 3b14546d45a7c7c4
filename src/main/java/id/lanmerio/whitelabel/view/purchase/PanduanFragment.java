/*
 * Shows an HTML help text chosen by the from argument. Each of the two inject-voucher sources maps
 * to its own string resource, and any other value falls back to a not-found message.
 */
package id.lanmerio.whitelabel.view.purchase;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import kotlin.jvm.internal.Intrinsics;
import id.lanmerio.whitelabel.R;

public final class PanduanFragment extends Fragment {
    /**
     * Read from the arguments in onCreate; it may stay null when no arguments or no from entry
     * exist.
     */
    public String source;
    public String content;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            this.source = bundle2.getString("from");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_panduan, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView textView = (TextView) view.findViewById(R.id.textview_panduan);
        // Matching is exact: a null or unknown source leaves content unset, so the fallback text
        // is shown instead.
        if (Intrinsics.areEqual(this.source, "Inject Voucher Satuan")) {
            this.content = getString(R.string.panduan_inject_voucher_satuan);
        } else if (Intrinsics.areEqual(this.source, "Inject Voucher Berurutan")) {
            this.content = getString(R.string.panduan_inject_voucher_berurutan);
        }
        String str = this.content;
        if (str == null) {
            str = "Data tidak ditemukan...";
        }
        // API 24 and up use the overload that takes flags; older versions use the single-argument
        // form.
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(str, 256) : Html.fromHtml(str));
    }
}
