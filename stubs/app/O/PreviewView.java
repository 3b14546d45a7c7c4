// Stand-in for CameraX's androidx.camera.view.PreviewView with its R8-named private fields, which has no usable public type: only the members ActivityEventCallback calls.
package O;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicReference;

/** Camera preview view: T camera info, L implementation, H mode, M frame update listener, Q stream state, R active observer. */
public class PreviewView extends FrameLayout {
    public Object T;
    public l_2 L;
    public h_2 H = h_2.PERFORMANCE;
    public Object M;
    public Object Q;
    public final AtomicReference R = new AtomicReference();

    public PreviewView(Context context) {
        super(context);
    }

    /** Whether the request needs the texture-view implementation in the given mode. */
    public static boolean b(z.b0_2 request, h_2 mode) {
        return mode == h_2.COMPATIBLE;
    }
}
