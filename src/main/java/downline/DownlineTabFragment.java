package downline;

/** The "Downline" tab (members list) of the Downline screen under the name DownlineTabFragment. */
public class DownlineTabFragment extends app.downline.DownlineListFragment {
}
