/*
 * Runs work by posting it to an Android Handler. The no-argument constructor targets the main
 * looper, and the other constructor takes any handler. The mode field records which constructor
 * was used, and execute uses it to decide what happens when a post fails.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {
    /**
     * 0 when built on the main looper, 1 when built on a supplied handler; set once in the
     * constructor.
     */
    public final int mode;
    public final Handler handler;

    public MainThreadExecutor() {
        this.mode = 0;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0: {
                // The boolean from post is ignored here, so a runnable posted after the main
                // looper has quit is dropped without any error.
                this.handler.post(runnable);
                return;
            }
            default: {
                // Executors built on a given handler reject work once its looper is gone
                runnable.getClass();
                Handler handler2 = this.handler;
                if (!handler2.post(runnable)) {
                    throw new RejectedExecutionException(handler2 + " is shutting down");
                }
                return;
            }
        }
    }

    public MainThreadExecutor(Handler handler2) {
        this.mode = 1;
        this.handler = handler2;
    }
}
