/*
 * Shows an error page with an optional message and a retry button. onViewCreated fills the message
 * from the arguments and wires the button. The retry code then drives showRetrying and
 * showMessage, which both do nothing once the view is gone.
 */
package id.lanmerio.whitelabel.view.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.click.ActionClickListener;
import app.click.BaseFragment;

import id.lanmerio.whitelabel.R;

/**
 * The "cannot load / no connection" page (0.1; nav_links pageErrorFragment, optional argument
 * "message"): its retry button runs ErrorRetryCoroutine (ActionClickListener case 18).
 */
public final class PageErrorFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_error, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String message = arguments != null ? arguments.getString("message") : null;
        // Without a "message" argument, the text from the layout stays.
        if (message != null) {
            showMessage(message);
        }
        view.findViewById(R.id.btn_page_retry).setOnClickListener(new ActionClickListener(18, this));
    }

    /** While retrying the button is disabled and a progress shows. */
    public final void showRetrying(boolean retrying) {
        View view = getView();
        if (view != null) {
            // Disabling the button keeps a second retry from starting while one is running.
            view.findViewById(R.id.btn_page_retry).setEnabled(!retrying);
            view.findViewById(R.id.pb_page_retry).setVisibility(retrying ? View.VISIBLE : View.GONE);
        }
    }

    public final void showMessage(String message) {
        View view = getView();
        if (view != null) {
            ((TextView) view.findViewById(R.id.tv_page_error)).setText(message);
        }
    }
}
