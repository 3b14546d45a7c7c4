/*
 * Inflates the about layout, sets the toolbar title and activity, and fills the version line from
 * the package manager's data for this app's own package.
 */
package id.lanmerio.whitelabel.view.contract;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;

/** "Tentang Aplikasi" page of LinksActivity: the app name and its version. */
public final class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about, container, false);
        CpToolbar toolbar = (CpToolbar) root.findViewById(R.id.toolbar);
        toolbar.setTitle("Tentang Aplikasi");
        toolbar.setActivity(requireActivity());
        String version;
        try {
            // Flag 0 asks for no extra package data; only versionName is read.
            PackageInfo info = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        ((TextView) root.findViewById(R.id.tv_about_version)).setText(version != null ? "Versi " + version : "");
        return root;
    }
}
