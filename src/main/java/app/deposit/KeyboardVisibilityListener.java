package app.deposit;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import id.lanmerio.whitelabel.component.CpPrabayarSelector;

import p5.j_2;

/**
 * Tracks whether the soft keyboard is open by comparing the visible window frame with the root
 * view height on every layout pass.
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final j_2 keyboardOpen;
    public final CpPrabayarSelector selector;

    public KeyboardVisibilityListener(CpPrabayarSelector cpPrabayarSelector, j_2 isKeyboardOpen) {
        this.selector = cpPrabayarSelector;
        this.keyboardOpen = isKeyboardOpen;
    }

    @Override
    public final void onGlobalLayout() {
        int keyboardPadding = CpPrabayarSelector.keyboardPadding;
        CpPrabayarSelector selectorView = this.selector;
        p5.g.f("this$0", selectorView);
        j_2 isKeyboardOpen = this.keyboardOpen;
        p5.g.f("$isKeyboardOpen", isKeyboardOpen);
        Rect rect = new Rect();
        selectorView.getWindowVisibleDisplayFrame(rect);
        int height = selectorView.getRootView().getHeight();
        // The keyboard counts as open when it covers more than 15% of the root view
        isKeyboardOpen.H = ((double) (height - rect.bottom)) > ((double) height) * 0.15d;
    }
}
