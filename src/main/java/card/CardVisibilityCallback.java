package card;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Observer body that shows the card while the observed Boolean is true and hides it otherwise. */
public final class CardVisibilityCallback implements Function1 {
    public final View card;
    public final int kind;

    public CardVisibilityCallback(View card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Only Boolean.TRUE shows the card. Null or false uses GONE, so the hidden card also takes
        // no layout space.
        this.card.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
