/*
 * Holds a row view for the choice list and finds its label once, at construction, so binding can
 * set text without searching the view tree. The inflated layout must contain layout_choice_label.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import id.lanmerio.whitelabel.R;
import kotlin.jvm.internal.Intrinsics;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public TextViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.layout_choice_label);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.label = (TextView) findViewById;
    }
}
