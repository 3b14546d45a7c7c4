// Stand-in for R8-merged static helpers (CameraX ReadableConfig default methods, string concatenation), which has no usable public type: only the members ActivityEventCallback calls.
package A4;

import java.util.Set;

/** ReadableConfig defaults that read through getConfig() (R), and a three-part concatenation. */
public class c_2 {

    public static boolean a(B.n_2 config, B.c_2 option) {
        return config.R().B(option);
    }

    public static Object q(B.n_2 config, B.c_2 option, Object valueIfMissing) {
        return config.R().G(option, valueIfMissing);
    }

    public static Object r(B.n_2 config, B.c_2 option, B.B_2 priority) {
        return config.R().P(option, priority);
    }

    public static B.B_2 f(B.n_2 config, B.c_2 option) {
        return config.R().c(option);
    }

    public static Set n(B.n_2 config) {
        return config.R().j();
    }

    public static Set g(B.n_2 config, B.c_2 option) {
        return config.R().k(option);
    }

    public static void b(B.n_2 config, A.m_2 matcher) {
        config.R().o(matcher);
    }

    public static Object p(B.n_2 config, B.c_2 option) {
        return config.R().z(option);
    }
}
