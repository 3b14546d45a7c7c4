// Stand-in for CameraX's OptionsBundle, which has no usable public type: only the members ActivityEventCallback calls.
package B;

import java.util.Collections;
import java.util.Set;

/** The empty options bundle M. */
public class b0_2 implements C_2 {
    public static final b0_2 M = new b0_2();

    @Override
    public boolean B(c_2 option) {
        return false;
    }

    @Override
    public Object G(c_2 option, Object valueIfMissing) {
        return valueIfMissing;
    }

    @Override
    public Object P(c_2 option, B_2 priority) {
        throw new IllegalArgumentException("Option does not exist");
    }

    @Override
    public B_2 c(c_2 option) {
        throw new IllegalArgumentException("Option does not exist");
    }

    @Override
    public Set j() {
        return Collections.emptySet();
    }

    @Override
    public Set k(c_2 option) {
        return Collections.emptySet();
    }

    @Override
    public void o(A.m_2 matcher) {
    }

    @Override
    public Object z(c_2 option) {
        throw new IllegalArgumentException("Option does not exist");
    }
}
