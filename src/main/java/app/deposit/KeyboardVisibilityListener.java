/*
 * On every global layout pass, recomputes whether the soft keyboard covers part of a prabayar
 * selector's window and overwrites the BooleanRef it was given, so the flag follows the latest
 * layout.
 */
package app.deposit;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import id.lanmerio.whitelabel.component.CpPrabayarSelector;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Ref.BooleanRef keyboardOpen;
    public final CpPrabayarSelector selector;

    public KeyboardVisibilityListener(CpPrabayarSelector cpPrabayarSelector, Ref.BooleanRef isKeyboardOpen) {
        this.selector = cpPrabayarSelector;
        this.keyboardOpen = isKeyboardOpen;
    }

    @Override
    public final void onGlobalLayout() {
        int keyboardPadding = CpPrabayarSelector.keyboardPadding;
        CpPrabayarSelector selectorView = this.selector;
        Intrinsics.checkNotNullParameter(selectorView, "this$0");
        Ref.BooleanRef isKeyboardOpen = this.keyboardOpen;
        Intrinsics.checkNotNullParameter(isKeyboardOpen, "$isKeyboardOpen");
        Rect rect = new Rect();
        selectorView.getWindowVisibleDisplayFrame(rect);
        // Example: a root height of 2000 with a visible bottom at 1600 leaves 400 pixels covered,
        // above the 300 threshold, so the flag is true; a bottom at 1800 leaves 200 and sets it
        // false.
        int height = selectorView.getRootView().getHeight();
        // The keyboard counts as open when it covers more than 15% of the root view
        isKeyboardOpen.element = ((double) (height - rect.bottom)) > ((double) height) * 0.15d;
    }
}
