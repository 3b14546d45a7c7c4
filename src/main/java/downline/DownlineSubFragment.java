package downline;

/** The "Penarikan" tab of the Downline screen under the name DownlineSubFragment. */
public class DownlineSubFragment extends app.downline.DownlineHistoryFragment {
}
