// Stand-in for ProfileInstaller.DiagnosticsCallback, which has no usable public type: only the members ActivityEventCallback calls.
package M0;

import java.io.Serializable;

/** Receives profile-installer results (d) and a diagnostic (u). */
public interface d_2 {
    void d(int code, Serializable data);

    void u();
}
