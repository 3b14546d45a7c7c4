package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import app.click.OperatorSelectListener;
import app.click.PrabayarSheet;
import app.purchase.prabayar.PurchaseViewModel;
import app.util.AppConfig;
import app.util.CurrencyFormatter;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.Operator;

/**
 * The operator field of the prepaid screen (component_cp_product_selector): a shimmer while the
 * operators load, then the matched or chosen operator. A tap opens the operator picker sheet,
 * whose choice comes back to onOperatorSelected.
 */
public final class CpPrabayarSelector extends LinearLayout implements OperatorSelectListener {
    /** Extra bottom padding kept for the soft keyboard (none). */
    public static int keyboardPadding;

    public PurchaseViewModel purchaseViewModel;
    public FragmentManager fragmentManager;
    /** The operator picker. */
    public PrabayarSheet sheet;
    /** Receives the operator the user picked. */
    public OperatorSelectListener onItemClickListener;

    public CpPrabayarSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.component_cp_product_selector, this);
        sheet = new PrabayarSheet(context);
        // The sheet reports to this view first, so the field shows the choice before
        // onItemClickListener hears of it.
        sheet.listener = this;
    }

    public PurchaseViewModel getPurchaseViewModel() {
        return purchaseViewModel;
    }

    /**
     * Unlike the postpaid field, this only stores the view model and observes nothing.
     */
    public void setPurchaseViewModel(PurchaseViewModel viewModel) {
        this.purchaseViewModel = viewModel;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setOnItemClickListener(OperatorSelectListener listener) {
        this.onItemClickListener = listener;
    }

    /** A choice from the picker: shows it, closes the picker and hands it on. */
    @Override
    public void onOperatorSelected(Operator operator) {
        TextView value = findViewById(R.id.tvValue);
        value.setText(operator.getProduct_name());
        value.setTextColor(CurrencyFormatter.getColor(getContext(), R.color.colorPrimary));
        ImageView icon = findViewById(R.id.ivOperator);
        // The icon URL is the base URL plus "img/icon/operator/" plus the file, e.g. icon "a.png"
        // gives base + "img/icon/operator/a.png"; the placeholder shows while loading or when it
        // fails.
        Glide.with(icon.getContext())
                .load(AppConfig.getBaseUrl(icon.getContext()) + "img/icon/operator/" + operator.getIcon())
                .placeholder(R.drawable.ic_operator_placeholder)
                .into(icon);
        // A choice can arrive while the picker is not shown; only a shown sheet is dismissed.
        if (sheet.isAdded()) {
            sheet.dismiss();
        }
        // Without a listener the choice is only shown.
        if (onItemClickListener != null) {
            onItemClickListener.onOperatorSelected(operator);
        }
    }
}
