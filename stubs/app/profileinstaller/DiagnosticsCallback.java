// Stand-in for ProfileInstaller.DiagnosticsCallback as R8 left it (a result with its data, a diagnostic without arguments), which the real interface does not fit: only the members ActivityEventCallback implements.
package profileinstaller;

import java.io.Serializable;

/** Receives profile-installer results and a diagnostic. */
public interface DiagnosticsCallback {
    void onResultReceived(int code, Serializable data);

    void onDiagnosticReceived();
}
