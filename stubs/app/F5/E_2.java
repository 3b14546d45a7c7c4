// Stand-in for OkHttp's ResponseBody as R8 left it, which has no usable public type here: only the members ActivityEventCallback and app.network call.
package F5;

import java.io.Closeable;

/** A response body: q its source, g its media type, d its length. */
public abstract class E_2 implements Closeable {
    public abstract U5.g q();

    public abstract r_2 g();

    public abstract long d();

    @Override
    public void close() {
    }
}
