/*
 * Wraps a one-argument callback as a click listener that passes it a fixed Boolean on each click,
 * with the Boolean chosen by the mode given at construction.
 */
package app.click;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Selects the Boolean sent on click. Modes 2, 4 and 6 send false; 0, 1, 3, 5 and any other
     * value send true. For example, mode 4 gives invoke(FALSE) and mode 9 gives invoke(TRUE).
     */
    public final int mode;
    /**
     * Called once per click, synchronously. It is null-checked at click time rather than in the
     * constructor, so a null callback only fails on the first click.
     */
    public final kotlin.jvm.functions.Function1 confirm;

    public ConfirmClickListener(kotlin.jvm.functions.Function1 callback, int mode) {
        this.mode = mode;
        this.confirm = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch repeats the same null check before invoking, and only the argument differs.
        // Adding a mode means choosing its Boolean here.
        switch (this.mode) {
            case 0:
                kotlin.jvm.functions.Function1 callback1 = this.confirm;
                Intrinsics.checkNotNullParameter(callback1, "$confirm");
                callback1.invoke(Boolean.TRUE);
                return;
            case 1:
                kotlin.jvm.functions.Function1 callback2 = this.confirm;
                Intrinsics.checkNotNullParameter(callback2, "$confirm");
                callback2.invoke(Boolean.TRUE);
                return;
            case 2:
                kotlin.jvm.functions.Function1 callback3 = this.confirm;
                Intrinsics.checkNotNullParameter(callback3, "$confirm");
                callback3.invoke(Boolean.FALSE);
                return;
            case 3:
                kotlin.jvm.functions.Function1 callback4 = this.confirm;
                Intrinsics.checkNotNullParameter(callback4, "$confirm");
                callback4.invoke(Boolean.TRUE);
                return;
            case 4:
                kotlin.jvm.functions.Function1 callback5 = this.confirm;
                Intrinsics.checkNotNullParameter(callback5, "$confirm");
                callback5.invoke(Boolean.FALSE);
                return;
            case 5:
                kotlin.jvm.functions.Function1 callback6 = this.confirm;
                Intrinsics.checkNotNullParameter(callback6, "$confirm");
                callback6.invoke(Boolean.TRUE);
                return;
            case 6:
                kotlin.jvm.functions.Function1 callback7 = this.confirm;
                Intrinsics.checkNotNullParameter(callback7, "$confirm");
                callback7.invoke(Boolean.FALSE);
                return;
            default:
                kotlin.jvm.functions.Function1 callback8 = this.confirm;
                Intrinsics.checkNotNullParameter(callback8, "$confirm");
                callback8.invoke(Boolean.TRUE);
                return;
        }
    }
}
