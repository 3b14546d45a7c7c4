// Stand-in for Retrofit's Invocation as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package W5;

import java.lang.reflect.Method;

/** The service method a request came from. */
public final class p_2 {
    public final Method a;

    public p_2(Method method) {
        this.a = method;
    }
}
