package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.click.ActionCallback;
import app.click.PascabayarCallback;
import app.deposit.PascabayarSelectorBinder;
import app.network.ActivityEventCallback;
import app.purchase.prabayar.PurchaseViewModel;
import id.lanmerio.whitelabel.R;
import lambdas.ObserverWrapper;

/**
 * The product field of the postpaid screen (component_cp_product_selector): a shimmer while the
 * products load, then the chosen product. A tap opens the product picker sheet (selectorSheet),
 * whose choice goes through an ActivityEventCallback on this view to onItemClickListener.
 */
public final class CpPascabayarSelector extends LinearLayout {
    public PurchaseViewModel purchaseViewModel;
    public FragmentManager fragmentManager;
    public ActionCallback selectorSheet;
    /** Receives the product the user picked. */
    public PascabayarCallback onItemClickListener;

    public CpPascabayarSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.component_cp_product_selector, this);
        // The picked product reaches onItemClickListener through this sheet's listener, not
        // directly.
        selectorSheet = new ActionCallback(context, 0);
        selectorSheet.listener = new ActivityEventCallback(this);
    }

    public PurchaseViewModel getPurchaseViewModel() {
        return purchaseViewModel;
    }

    /** Binds viewModel's loading flag and product list to this view while its screen lives. */
    public void setPurchaseViewModel(PurchaseViewModel viewModel) {
        this.purchaseViewModel = viewModel;
        // The owner exists only once the view is attached to a screen that sets one, so call this
        // after attachment.
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(this);
        // Each call adds new observers; they live until the owner is destroyed, so binding twice
        // updates the view twice.
        viewModel.isLoading.observe(owner, new ObserverWrapper(new PascabayarSelectorBinder(this, 0), 0));
        viewModel.pascabayarProducts.observe(owner, new ObserverWrapper(new PascabayarSelectorBinder(this, 1), 0));
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setOnItemClickListener(PascabayarCallback listener) {
        this.onItemClickListener = listener;
    }
}
