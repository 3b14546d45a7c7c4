package navigation;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Collection;

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observer of the product-list loading flag of the prepaid screen: while true the shimmer runs and
 * the empty view is hidden; when false the shimmer stops and the empty view shows if an operator's
 * product list came back empty. kind is the R8 merge value of the call site (3).
 */
public final class ShimmerObserver extends Lambda<Object> implements Function1<Object, Object> {
    public final RelativeLayout container;
    public final ShimmerFrameLayout shimmer;
    public final RelativeLayout emptyView;
    public final PurchasePrabayarFragment fragment;
    public final int kind;

    public ShimmerObserver(RelativeLayout container, ShimmerFrameLayout shimmer, RelativeLayout emptyView, PurchasePrabayarFragment fragment, int kind) {
        super(1);
        this.container = container;
        this.shimmer = shimmer;
        this.emptyView = emptyView;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Anything but Boolean.TRUE, null included, counts as finished loading.
        boolean loading = Boolean.TRUE.equals(value);
        container.setVisibility(View.VISIBLE);
        // shimmer and emptyView are each optional; a null one is skipped without affecting the
        // other.
        if (shimmer != null) {
            shimmer.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (loading) {
                shimmer.startShimmer();
            } else {
                shimmer.stopShimmer();
            }
        }
        if (emptyView != null) {
            Collection products = (Collection) fragment.getViewModel().operatorSelection.getValue();
            boolean operatorChosen = fragment.getViewModel().errorState.getValue() != null;
            // The empty view needs all of these: not loading, a non-null errorState, and a product
            // list that is non-null and empty. A null list keeps it hidden.
            emptyView.setVisibility(!loading && operatorChosen && products != null && products.isEmpty() ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
