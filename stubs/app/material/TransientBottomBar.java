// Stand-in for Material's BaseTransientBottomBar, whose dispatchDismiss the decompiled swipe-dismiss listener calls and the real class keeps protected: only that member.
package material;

/** Receives the dismiss event dismissView passes. */
public interface TransientBottomBar {
    void dispatchDismiss(int event);
}
