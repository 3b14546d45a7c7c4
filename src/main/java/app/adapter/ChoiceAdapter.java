package app.adapter;

import O0.N_2;
import O0.m0_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.ApiClient;
import lambdas.BranchedLambda;
import app.click.DispatchingClickListener;
import app.click.ItemViewHolder;
import app.theme.ColorResolver;
import app.util.AppConfig;
import app.util.CurrencyFormatter;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * kind 0 lists amounts as currency choices, 1 lists resend-code methods aimed at the target in
 * extra.
 */
public final class ChoiceAdapter extends N_2 {
    public final int kind;
    public final Object extra;
    public final List items;
    public final o5.l_2 listener;

    public ChoiceAdapter(Context context, List items, BranchedLambda listener) {
        super();
        this.kind = 0;
        this.extra = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int a() {
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final void g(m0_2 p0, int p1) {
        List items2 = this.items;
        switch (this.kind) {
            case 0: {
                TextViewHolder holder = (TextViewHolder) p0;
                String item = (String) items2.get(p1);
                p5.g.f("items", item);
                o5.l_2 listener = this.listener;
                p5.g.f("listener", listener);
                ColorResolver colorResolver = AppConfig.colorResolver;
                // Each choice must be an integer string; anything else throws
                // NumberFormatException while binding.
                String formatted = CurrencyFormatter.formatCurrency(Long.parseLong(item), true);
                holder.label.setText(formatted);
                // The click passes the raw amount string, not the formatted text.
                DispatchingClickListener clickListener = new DispatchingClickListener(listener, 4, item);
                holder.a.setOnClickListener(clickListener);
                return;
            }
            default: {
                View view = ((ItemViewHolder) p0).a.findViewById(R.id.btn_resend_code);
                p5.g.e("findViewById(...)", view);
                MaterialButton resend = (MaterialButton) view;
                // The button reads as the method name followed by " ke " and the target string.
                resend.setText(((VerifyMethod) ((ArrayList) items2).get(p1)).getName() + " ke " + (String) this.extra);
                resend.setOnClickListener(new ItemClickListener(this, p1, 9));
                return;
            }
        }
    }

    @Override
    public final m0_2 h(ViewGroup p0) {
        switch (this.kind) {
            case 0: {
                p5.g.f("parent", p0);
                View inflate = LayoutInflater.from((Context) this.extra).inflate(R.layout.layout_item_choice, p0, false);
                p5.g.e("inflate(...)", inflate);
                return new TextViewHolder(inflate);
            }
            default: {
                p5.g.f("parent", p0);
                View inflate2 = ApiClient.inflate(p0, R.layout.item_resend_code, p0, false, "inflate(...)");
                return new ItemViewHolder(inflate2);
            }
        }
    }

    /**
     * Removal is notified before insertion so the view never sees old and new rows together.
     */
    public void updateItems(ArrayList array) {
        p5.g.f("array", array);
        ArrayList items = (ArrayList) this.items;
        if (!items.isEmpty()) {
            int size = items.size();
            items.clear();
            e(0, size);
        }
        if (!array.isEmpty()) {
            items.addAll(array);
            int size = array.size();
            // Insertion is notified from index 0 because the list was just emptied.
            a.e(0, size);
        }
    }

    public ChoiceAdapter(String extra, o5.l_2 listener) {
        super();
        this.kind = 1;
        this.extra = extra;
        this.listener = listener;
        this.items = new ArrayList<>();
    }
}
