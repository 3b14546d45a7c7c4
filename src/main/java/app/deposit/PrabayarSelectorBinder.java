/*
 * Updates a prabayar selector view from two observed values, chosen by branch, in the same shape
 * as PascabayarSelectorBinder. Branch 0 handles the loading flag the same way, except that the
 * decision to hide rests on the operator list. Any other branch receives the operator list. With
 * exactly one operator, its icon is loaded from the configured base URL, its product name is shown
 * and a click listener is attached. A null, empty or multi-item list resets the icon and shows a
 * prompt, without hiding the selector or changing its listener.
 */
package app.deposit;

import app.click.ActionClickListener;
import app.util.AppConfig;
import app.util.CurrencyFormatter;
import app.purchase.prabayar.PurchaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.collections.CollectionsKt;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpPrabayarSelector;
import id.lanmerio.whitelabel.modelnetwork.Operator;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class PrabayarSelectorBinder extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * 0 picks the loading-flag handling; every other value picks the operator-list handling.
     */
    public final int branch;
    public final CpPrabayarSelector selector;

    public PrabayarSelectorBinder(CpPrabayarSelector cpPrabayarSelector, int branch) {
        super(1);
        this.branch = branch;
        this.selector = cpPrabayarSelector;
    }

    @Override
    public final Object invoke(Object obj) {
        // matches is reused: in branch 0 it means the context is gone or its activity is finishing
        // or destroyed; in the other branch it means the list holds exactly one operator.
        boolean matches;
        CpPrabayarSelector cpPrabayarSelector = this.selector;
        switch (this.branch) {
            case 0:
                Boolean bool = (Boolean) obj;
                Context context = cpPrabayarSelector.getContext();
                // Skip updates once the hosting activity is gone
                if (context == null ? true : context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                    matches = true;
                } else {
                    matches = false;
                }
                if (matches) {
                    return Unit.INSTANCE;
                }
                // A null flag that reaches this point fails Intrinsics.checkNotNull.
                Intrinsics.checkNotNull(bool);
                if (bool.booleanValue()) {
                    cpPrabayarSelector.setVisibility(View.VISIBLE);
                    ConstraintLayout constraintLayout = (ConstraintLayout) cpPrabayarSelector.findViewById(R.id.contentContainer);
                    if (constraintLayout != null) {
                        constraintLayout.setVisibility(View.GONE);
                    }
                    ImageView imageView = (ImageView) cpPrabayarSelector.findViewById(R.id.ivOperator);
                    if (imageView != null) {
                        RequestManager requestManager = Glide.with(imageView.getContext());
                        requestManager.clear(imageView);
                    }
                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) cpPrabayarSelector.findViewById(R.id.shimmerView);
                    if (shimmerFrameLayout != null) {
                        shimmerFrameLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Loading finished: the selector is hidden and made unclickable only when
                    // operatorList is present and empty; anything not yet known keeps it visible.
                    PurchaseViewModel purchaseViewModel = cpPrabayarSelector.getPurchaseViewModel();
                    if (purchaseViewModel != null) {
                        LiveData operatorList = purchaseViewModel.operatorList;
                        if (operatorList != null) {
                            List operators = (List) operatorList.getValue();
                            if (operators != null && operators.isEmpty()) {
                                cpPrabayarSelector.setOnClickListener(null);
                                cpPrabayarSelector.setVisibility(View.GONE);
                            } else {
                                cpPrabayarSelector.setVisibility(View.VISIBLE);
                            }
                        } else {
                            cpPrabayarSelector.setVisibility(View.VISIBLE);
                        }
                    } else {
                        cpPrabayarSelector.setVisibility(View.VISIBLE);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Example: one operator shows its name and icon, while two operators set matches
                // false and show the prompt text instead, the same as an empty or null list.
                List list = (List) obj;
                // Only a single operator is shown directly
                if (list == null || list.isEmpty() || list.size() > 1) {
                    matches = false;
                } else {
                    matches = true;
                }
                Object unit = Unit.INSTANCE;
                if (matches) {
                    ImageView imageView2 = (ImageView) cpPrabayarSelector.findViewById(R.id.ivOperator);
                    if (imageView2 != null) {
                        try {
                            RequestManager requestManager2 = Glide.with(imageView2.getContext());
                            Context context2 = imageView2.getContext();
                            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                            // The URL is AppConfig's base URL for this context, then
                            // img/icon/operator/, then the operator's icon value, with
                            // ic_operator_placeholder shown until it loads. An exception while
                            // building or starting the request is caught and ignored, so the title
                            // and value are still set.
                            requestManager2.load(AppConfig.getBaseUrl(context2) + "img/icon/operator/" + ((Operator) CollectionsKt.first(list)).getIcon()).placeholder(R.drawable.ic_operator_placeholder).into(imageView2);
                        } catch (Exception e) {
                        }
                    }
                    TextView textView = (TextView) cpPrabayarSelector.findViewById(R.id.tvTitle);
                    if (textView != null) {
                        textView.setText("Produk");
                    }
                    TextView textView2 = (TextView) cpPrabayarSelector.findViewById(R.id.tvValue);
                    if (textView2 != null) {
                        textView2.setText(((Operator) CollectionsKt.first(list)).getProduct_name());
                        Context context3 = textView2.getContext();
                        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                        textView2.setTextColor(CurrencyFormatter.getColor(context3, R.color.text_selected));
                    }
                    // Only this single-operator path attaches app.click.ActionClickListener with
                    // code 2; the other path leaves whatever listener was set earlier.
                    cpPrabayarSelector.setOnClickListener(new ActionClickListener(2, cpPrabayarSelector));
                } else {
                    ImageView imageView3 = (ImageView) cpPrabayarSelector.findViewById(R.id.ivOperator);
                    if (imageView3 != null) {
                        try {
                            RequestManager requestManager3 = Glide.with(imageView3.getContext());
                            // asDrawable().into with no model starts a fresh request on the image
                            // view, replacing any earlier operator icon request; failures here are
                            // ignored as above.
                            requestManager3.asDrawable().into(imageView3);
                        } catch (Exception e) {
                        }
                    }
                    TextView textView3 = (TextView) cpPrabayarSelector.findViewById(R.id.tvTitle);
                    if (textView3 != null) {
                        textView3.setText("Produk");
                    }
                    TextView textView4 = (TextView) cpPrabayarSelector.findViewById(R.id.tvValue);
                    if (textView4 != null) {
                        textView4.setText("Pilih Operator");
                    }
                }
                return unit;
        }
    }
}
