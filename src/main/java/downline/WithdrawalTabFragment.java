package downline;

/** The "Penarikan" tab of the Downline screen under the name WithdrawalTabFragment (mainmenu.DownlineFragment builds it). */
public class WithdrawalTabFragment extends DownlineSubFragment {
}
