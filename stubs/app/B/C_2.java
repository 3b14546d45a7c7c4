// Stand-in for CameraX's Config, which has no usable public type: only the members ActivityEventCallback calls.
package B;

import java.util.Set;

/** Read access to config options. */
public interface C_2 {
    boolean B(c_2 option);

    Object G(c_2 option, Object valueIfMissing);

    Object P(c_2 option, B_2 priority);

    B_2 c(c_2 option);

    Set j();

    Set k(c_2 option);

    void o(A.m_2 matcher);

    Object z(c_2 option);
}
