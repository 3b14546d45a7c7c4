package app.click2;

import android.view.View;

/**
 * Forwards a fixed yes or no to the callback: modes 2, 4 and 6 send FALSE, every other mode sends
 * TRUE.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final kotlin.jvm.functions.Function1 confirm;

    public ConfirmClickListener(kotlin.jvm.functions.Function1 callback, int mode) {
        this.mode = mode;
        this.confirm = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any mode not listed, including negative values, falls through to the default and sends
        // TRUE.
        switch (this.mode) {
            case 0:
                kotlin.jvm.functions.Function1 callback1 = this.confirm;
                p5.g.f("$confirm", callback1);
                callback1.invoke(Boolean.TRUE);
                return;
            case 1:
                kotlin.jvm.functions.Function1 callback2 = this.confirm;
                p5.g.f("$confirm", callback2);
                callback2.invoke(Boolean.TRUE);
                return;
            case 2:
                kotlin.jvm.functions.Function1 callback3 = this.confirm;
                p5.g.f("$confirm", callback3);
                callback3.invoke(Boolean.FALSE);
                return;
            case 3:
                kotlin.jvm.functions.Function1 callback4 = this.confirm;
                p5.g.f("$confirm", callback4);
                callback4.invoke(Boolean.TRUE);
                return;
            case 4:
                kotlin.jvm.functions.Function1 callback5 = this.confirm;
                p5.g.f("$confirm", callback5);
                callback5.invoke(Boolean.FALSE);
                return;
            case 5:
                kotlin.jvm.functions.Function1 callback6 = this.confirm;
                p5.g.f("$confirm", callback6);
                callback6.invoke(Boolean.TRUE);
                return;
            case 6:
                kotlin.jvm.functions.Function1 callback7 = this.confirm;
                p5.g.f("$confirm", callback7);
                callback7.invoke(Boolean.FALSE);
                return;
            default:
                kotlin.jvm.functions.Function1 callback8 = this.confirm;
                p5.g.f("$confirm", callback8);
                callback8.invoke(Boolean.TRUE);
                return;
        }
    }
}
