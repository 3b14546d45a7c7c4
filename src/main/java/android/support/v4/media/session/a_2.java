package android.support.v4.media.session;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.util.concurrent.Executor;

/** R8-merged holder: network settings a (base URL), b (authorization) and c (send it), plus CameraX's main-thread executor. */
public class a_2 {
    public static String a;
    public static String b;
    public static boolean c = true;

    public static Executor t() {
        return CameraXExecutors.mainThreadExecutor();
    }
}
