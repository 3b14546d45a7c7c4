package app.click;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeMultiAdapter;
import app.click.StatusDialogFragment;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.model.Detail;

import java.util.ArrayList;

/**
 * A bottom sheet whose content its users set: the security-question picker (the one-argument
 * constructor builds its list adapter), the KYC capture tip and the deposit confirmation.
 */
public final class SecurityQuestionSheet extends StatusDialogFragment {
    /** The question list adapter (HomeMultiAdapter of Detail rows), or null. */
    public Object adapter;
    /** The owner's click handler (a ClickHandler whose fragment gets the sheet's result). */
    public Object onItemClickListener;

    public SecurityQuestionSheet(Context context) {
        super(context);
        this.adapter = new HomeMultiAdapter(new ArrayList<Detail>());
    }

    /**
     * This constructor builds no adapter, so adapter stays null. showQuestions would then set a
     * null adapter on the list.
     */
    public SecurityQuestionSheet(Context context, int kind) {
        super(context);
    }

    /** Shows the question list (sheet_selector without its search field) unless already shown. */
    public void showQuestions(FragmentManager fragmentManager) {
        // Calling show() on a fragment that is already added throws, so a second call while the
        // sheet is up does nothing.
        if (isAdded()) {
            return;
        }
        // The content view is replaced on every call, so a layout set by another user of this
        // sheet does not carry over.
        this.dialog.setContentView(R.layout.sheet_selector);
        TextView title = this.dialog.findViewById(R.id.dsTitle);
        if (title != null) {
            title.setText("Pilih Pertanyaan Keamanan");
        }
        View search = this.dialog.findViewById(R.id.dsLayout);
        if (search != null) {
            search.setVisibility(View.GONE);
        }
        View loading = this.dialog.findViewById(R.id.sheetLoading);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        RecyclerView list = this.dialog.findViewById(R.id.dsRv);
        if (list != null) {
            list.setAdapter((RecyclerView.Adapter) this.adapter);
        }
        show(fragmentManager, "sheet_question");
    }
}
