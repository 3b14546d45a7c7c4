/*
 * Collects a report text and wires its send button; the loading sheet built in onCreate is held
 * here for the send code to show while it works.
 */
package id.lanmerio.whitelabel.view.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.click.BaseFragment;
import app.click.LoadingSheet;
import app.deposit.ActionClickListener;

import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;

/**
 * "Kendala & Masukan" (LinksActivity page reportFragment, also the "app://contact" link): a text
 * field whose send button runs ReportSubmitCoroutine (ActionClickListener case 4).
 */
public final class ReportFragment extends BaseFragment {
    public LoadingSheet loadingSheet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingSheet = new LoadingSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setActivity(requireActivity());
        toolbar.setTitle("Kendala & Masukan");
        TextInputEditText message = view.findViewById(R.id.et_report);
        // The listener here is app.deposit.ActionClickListener rather than the app.click one. It
        // gets this fragment, the message field and the root view.
        view.findViewById(R.id.btn_report_send).setOnClickListener(new ActionClickListener(this, message, view, 4));
    }
}
