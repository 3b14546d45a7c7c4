package app.click;

import android.os.CountDownTimer;

/** Holder of a restartable countdown (PinTextWatcher kind 2 restarts it on every change). */
public class ResendTimerOwner {
    /**
     * Java leaves this null until a holder assigns it, so check it before you cancel or restart
     * it.
     */
    public CountDownTimer timer;
}
