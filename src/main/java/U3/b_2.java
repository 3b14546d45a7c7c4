package U3;

import androidx.camera.core.Logger;
import androidx.camera.core.impl.utils.Threads;

/** R8-merged static helpers: kotlin.ResultKt (w = throwOnFailure, c = createFailure) and CameraX Threads/Logger (p, d). */
public class b_2 {

    public static void w(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object c(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    public static boolean p() {
        return Threads.isMainThread();
    }

    public static void d(String tag, String message) {
        Logger.d(tag, message);
    }
}
