/*
 * Updates a pascabayar selector view from two observed values, chosen by branch. Branch 0 receives
 * a loading flag: true shows the selector with a shimmer in place of its content. False hides it
 * and drops its click listener, but only when the product list is known to be empty. Any other
 * branch receives the product list: an empty list hides the selector once loading is known to be
 * false, and a non-empty one reveals the content, attaches a click listener and shows the selected
 * product's name. Both paths return Unit.INSTANCE as the Function1 result.
 */
package app.deposit;

import app.click.ActionClickListener;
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

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpPascabayarSelector;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class PascabayarSelectorBinder extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * 0 picks the loading-flag handling; every other value picks the product-list handling.
     */
    public final int branch;
    public final CpPascabayarSelector selector;

    /**
     * super(1) gives the lambda an arity of one, matching its single observed value.
     */
    public PascabayarSelectorBinder(CpPascabayarSelector cpPascabayarSelector, int branch) {
        super(1);
        this.branch = branch;
        this.selector = cpPascabayarSelector;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean hide;
        CpPascabayarSelector cpPascabayarSelector = this.selector;
        switch (this.branch) {
            case 0:
                // The cast is unchecked; if the context passes the check below, a null value then
                // fails Intrinsics.checkNotNull.
                Boolean bool = (Boolean) obj;
                Context context = cpPascabayarSelector.getContext();
                // Skip updates once the hosting activity is gone
                if (context == null ? true : context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNull(bool);
                // Loading: the selector is made visible but its content container is hidden, any
                // Glide image in ivOperator is cleared and the shimmer is shown in its place.
                if (bool.booleanValue()) {
                    cpPascabayarSelector.setVisibility(View.VISIBLE);
                    ConstraintLayout constraintLayout = (ConstraintLayout) cpPascabayarSelector.findViewById(R.id.contentContainer);
                    if (constraintLayout != null) {
                        constraintLayout.setVisibility(View.GONE);
                    }
                    ImageView imageView = (ImageView) cpPascabayarSelector.findViewById(R.id.ivOperator);
                    if (imageView != null) {
                        RequestManager requestManager = Glide.with(imageView.getContext());
                        requestManager.clear(imageView);
                    }
                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) cpPascabayarSelector.findViewById(R.id.shimmerView);
                    if (shimmerFrameLayout != null) {
                        shimmerFrameLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    PurchaseViewModel purchaseViewModel = cpPascabayarSelector.getPurchaseViewModel();
                    if (purchaseViewModel != null) {
                        // Loading finished: the selector is hidden and made unclickable only when
                        // the product list is present and empty. A missing view model, LiveData or
                        // value counts as not known and keeps it visible.
                        LiveData pascabayarList = purchaseViewModel.pascabayarProducts;
                        if (pascabayarList != null) {
                            List items = (List) pascabayarList.getValue();
                            if (items != null && items.isEmpty()) {
                                cpPascabayarSelector.setOnClickListener(null);
                                cpPascabayarSelector.setVisibility(View.GONE);
                            } else {
                                cpPascabayarSelector.setVisibility(View.VISIBLE);
                            }
                        } else {
                            cpPascabayarSelector.setVisibility(View.VISIBLE);
                        }
                    } else {
                        cpPascabayarSelector.setVisibility(View.VISIBLE);
                    }
                }
                return Unit.INSTANCE;
            default:
                // The list is cast without a null check, so a null emission throws at isEmpty.
                List list = (List) obj;
                if (list.isEmpty()) {
                    PurchaseViewModel purchaseViewModel2 = cpPascabayarSelector.getPurchaseViewModel();
                    LiveData operatorListEmpty;
                    // hide holds only when isLoading is exactly FALSE. With a null or true value,
                    // or no view model, an empty list changes nothing and the views stay as branch
                    // 0 left them. Example: an empty list with isLoading true keeps the shimmer,
                    // and a later false flag in branch 0 then hides the selector because the list
                    // is empty.
                    if (purchaseViewModel2 == null || (operatorListEmpty = purchaseViewModel2.isLoading) == null) {
                        hide = false;
                    } else {
                        hide = Intrinsics.areEqual(operatorListEmpty.getValue(), Boolean.FALSE);
                    }
                    if (hide) {
                        cpPascabayarSelector.setOnClickListener(null);
                        cpPascabayarSelector.setVisibility(View.GONE);
                        return Unit.INSTANCE;
                    }
                }
                if (!list.isEmpty()) {
                    // Non-empty list: the content and operator image are shown, the shimmer is
                    // hidden, and app.click.ActionClickListener with code 1 is attached. This is
                    // the only place this binder attaches a non-null listener.
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) cpPascabayarSelector.findViewById(R.id.contentContainer);
                    if (constraintLayout2 != null) {
                        constraintLayout2.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView2 = (ImageView) cpPascabayarSelector.findViewById(R.id.ivOperator);
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                    }
                    ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) cpPascabayarSelector.findViewById(R.id.shimmerView);
                    if (shimmerFrameLayout2 != null) {
                        shimmerFrameLayout2.setVisibility(View.GONE);
                    }
                    cpPascabayarSelector.setOnClickListener(new ActionClickListener(1, cpPascabayarSelector));
                    // The title and value are filled only when selectedProduct already holds a
                    // product. The operator image is cleared rather than loaded, and the value
                    // text takes the text_selected colour.
                    PurchaseViewModel purchaseViewModel3 = cpPascabayarSelector.getPurchaseViewModel();
                    if (purchaseViewModel3 != null) {
                        LiveData selectedPascabayar = purchaseViewModel3.selectedProduct;
                        if (selectedPascabayar != null) {
                            Pascabayar pascabayar = (Pascabayar) selectedPascabayar.getValue();
                            if (pascabayar != null) {
                                ImageView imageView3 = (ImageView) cpPascabayarSelector.findViewById(R.id.ivOperator);
                                if (imageView3 != null) {
                                    RequestManager requestManager2 = Glide.with(imageView3.getContext());
                                    requestManager2.clear(imageView3);
                                }
                                TextView textView = (TextView) cpPascabayarSelector.findViewById(R.id.tvTitle);
                                if (textView != null) {
                                    textView.setText("Produk");
                                }
                                TextView textView2 = (TextView) cpPascabayarSelector.findViewById(R.id.tvValue);
                                if (textView2 != null) {
                                    textView2.setText(pascabayar.getProduct_name());
                                    Context context2 = textView2.getContext();
                                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                                    textView2.setTextColor(CurrencyFormatter.getColor(context2, R.color.text_selected));
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
