package downline;

/** The "Komisi" tab of the Downline screen under the name CommissionTabFragment. */
public class CommissionTabFragment extends app.downline.DownlineFragment {
}
