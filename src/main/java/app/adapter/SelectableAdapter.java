/*
 * Shows a mixed list of choices in one RecyclerView, picking one of three row layouts by item type
 * and reporting clicks through callback. The constructors fill it in three ways: a copy of a given
 * list, an empty list filled later, or the active transfer entries of HomeViewModel. In the last
 * case the observer is built in the constructor but registered only when the adapter is attached
 * to a RecyclerView, and follow ties it to that view's lifecycle owner when one exists. Transfer
 * clicks pass only the name; other items pass themselves.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.HomeViewModel;
import app.util.AppConfig;

import com.bumptech.glide.Glide;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.model.Account;
import id.lanmerio.whitelabel.model.HomeProduct;
import id.lanmerio.whitelabel.model.Transfer;
import id.lanmerio.whitelabel.modelnetwork.Bank;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * List of choices; the row form follows the item type: account-menu rows (Account), product tiles
 * (HomeProduct), transfer/method rows (Transfer, whose click hands on the name) and plain name rows
 * (Operator, Pascabayar, BankTransfer, Bank, anything else). A click hands the item to callback.
 */
public final class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; getItemViewType and onCreateViewHolder must agree on them.
     */
    private static final int ROW_ACCOUNT = 0;
    private static final int ROW_PRODUCT = 1;
    private static final int ROW_OPTION = 2;

    public final ArrayList items;
    public final Function1 callback;
    /** HomeViewModel.transfers and its observer, for the transfer-entry list only. */
    private LiveData<ArrayList> transfers;
    private Observer<ArrayList> transferObserver;

    public SelectableAdapter(List items, Function1 callback) {
        // Copied, so updateItems never changes the caller's list; null gives an empty list.
        this.items = items != null ? new ArrayList(items) : new ArrayList();
        this.callback = callback;
    }

    /** Starts empty; the owner fills items (kind only tells the call sites apart). */
    public SelectableAdapter(Function1 callback, int kind) {
        this.items = new ArrayList();
        this.callback = callback;
    }

    /** The active transfer entries of the Home tab, kept in step with HomeViewModel.transfers. */
    public SelectableAdapter(HomeViewModel viewModel, Function1 callback) {
        this.items = new ArrayList();
        this.callback = callback;
        this.transfers = viewModel.transfers;
        // Each emission keeps only Transfer items whose active flag is set, in order; e.g. [A
        // active, B inactive] shows only A, and a null list shows nothing.
        this.transferObserver = new Observer<ArrayList>() {
            @Override
            public void onChanged(ArrayList transfers) {
                ArrayList active = new ArrayList();
                if (transfers != null) {
                    for (Object transfer : transfers) {
                        if (transfer instanceof Transfer && ((Transfer) transfer).getActive()) {
                            active.add(transfer);
                        }
                    }
                }
                updateItems(active);
            }
        };
    }

    /** The transfer entries are followed while the sheet or screen holding the list lives. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only the HomeViewModel constructor sets transfers, so adapters built the other ways
        // observe nothing.
        if (this.transfers != null) {
            follow(recyclerView, this.transfers, this.transferObserver);
        }
    }

    /** Observes data for as long as the screen or sheet holding view lives; with none, for good. */
    static <T> void follow(View view, LiveData<T> data, Observer<? super T> observer) {
        // With an owner the observer is removed when that owner is destroyed; observeForever has
        // no such end and stays until removed.
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(view);
        if (owner != null) {
            data.observe(owner, observer);
        } else {
            data.observeForever(observer);
        }
    }

    /**
     * Refills the same list object in place; a null list empties the adapter.
     */
    public final void updateItems(List list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Called after items was refilled in place; the whole list is redrawn. */
    public final void notifyItemsAdded(int count) {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Account is checked first; anything that is neither Account nor HomeProduct gets the
        // option row.
        Object item = this.items.get(position);
        if (item instanceof Account) {
            return ROW_ACCOUNT;
        }
        return item instanceof HomeProduct ? ROW_PRODUCT : ROW_OPTION;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == ROW_ACCOUNT ? R.layout.item_selectable_account
                : viewType == ROW_PRODUCT ? R.layout.item_selectable_product : R.layout.item_selectable_option;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        Object item = this.items.get(position);
        if (item instanceof Account) {
            Account account = (Account) item;
            ((TextView) row.findViewById(R.id.tv_account_key)).setText(account.getKey());
            TextView value = (TextView) row.findViewById(R.id.tv_account_value);
            value.setText(account.getValue());
            // 0 is not a valid color resource, so the layout's text color is left as it is.
            if (account.getColor() != 0) {
                value.setTextColor(ContextCompat.getColor(row.getContext(), account.getColor()));
            }
            // INVISIBLE keeps the chevron's space in the row, unlike GONE.
            row.findViewById(R.id.iv_account_chevron).setVisibility(account.getChevron() ? View.VISIBLE : View.INVISIBLE);
        } else if (item instanceof HomeProduct) {
            HomeProduct product = (HomeProduct) item;
            ((TextView) row.findViewById(R.id.tv_product_name)).setText(product.getProduct_name());
            ImageView icon = (ImageView) row.findViewById(R.id.iv_product_icon);
            String file = product.getIcon();
            if (file != null && file.length() > 0) {
                // Values starting with http are used as given; bare file names go under baseUrl +
                // "img/icon/".
                String url = file.startsWith("http") ? file : AppConfig.getBaseUrl(row.getContext()) + "img/icon/" + file;
                Glide.with(icon.getContext()).load(url).placeholder(R.drawable.ic_operator_placeholder).into(icon);
            } else {
                icon.setImageResource(R.drawable.ic_operator_placeholder);
            }
        } else {
            ImageView icon = (ImageView) row.findViewById(R.id.iv_option_icon);
            // Hidden first because rows are recycled; only a Transfer with a nonzero icon resource
            // or an Operator with an icon name shows it again.
            icon.setVisibility(View.GONE);
            ((TextView) row.findViewById(R.id.tv_option_name)).setText(nameOf(item));
            if (item instanceof Transfer && ((Transfer) item).getIcon() != 0) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(((Transfer) item).getIcon());
            } else if (item instanceof Operator && ((Operator) item).getIcon() != null) {
                icon.setVisibility(View.VISIBLE);
                Glide.with(icon.getContext())
                        .load(AppConfig.getBaseUrl(row.getContext()) + "img/icon/operator/" + ((Operator) item).getIcon())
                        .placeholder(R.drawable.ic_operator_placeholder)
                        .into(icon);
            }
        }
        row.setOnClickListener(view -> {
            // The position is read at click time, since items can change after binding; a removed
            // or stale row is ignored.
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION || at >= this.items.size()) {
                return;
            }
            Object picked = this.items.get(at);
            this.callback.invoke(picked instanceof Transfer ? ((Transfer) picked).getName() : picked);
        });
    }

    /**
     * Picks the display field for each type; other types use their toString, and a null item gives
     * "null".
     */
    private static String nameOf(Object item) {
        if (item instanceof Transfer) {
            return ((Transfer) item).getName();
        }
        if (item instanceof Operator) {
            return ((Operator) item).getProduct_name();
        }
        if (item instanceof Pascabayar) {
            return ((Pascabayar) item).getProduct_name();
        }
        if (item instanceof BankTransfer) {
            return ((BankTransfer) item).getProduct_name();
        }
        if (item instanceof Bank) {
            return ((Bank) item).getPayment_name();
        }
        return String.valueOf(item);
    }
}
