package downline;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import lambdas.SharedViewModel;

/**
 * State of one Downline-tab list: type picks the list ("downline" members, "komisi" commission
 * records, "penarikan" withdrawals); page is the last page loaded (null until one arrived).
 */
public class DownlineViewModel extends ViewModel {
    public String type = "downline";
    /**
     * Null until a first page arrived; after that it is the last page that had rows.
     */
    public Number page;
    /** DataDownline rows (type downline). */
    public final MutableLiveData<ArrayList> downlines = new MutableLiveData<>();
    /** DataDownlineKomisi rows (type komisi). */
    public final MutableLiveData<ArrayList> downlineItems = new MutableLiveData<>();
    /** DataDownlinePenarikan rows (type penarikan). */
    public final MutableLiveData<ArrayList> downlineHistory = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /** Loads page (1 = fresh list; later pages are appended when not empty). */
    public final void load(SharedViewModel shared, int page) {
        // The load runs in this view model's scope, so it outlives the fragment that asked for it.
        DownlineRequestsKt.loadDownline(this, shared, page);
    }


    /** The LiveData of this view model's type. */
    public final MutableLiveData<ArrayList> rows() {
        if ("komisi".equals(this.type)) {
            return this.downlineItems;
        }
        // Any type other than "komisi" or "penarikan" uses downlines, the same fallback as
        // loadDownline.
        return "penarikan".equals(this.type) ? this.downlineHistory : this.downlines;
    }
}
