package history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import lambdas.SharedViewModel;

/**
 * Activity-scoped state of the History tab: one list, loading flag and last page per type
 * ("prabayar", "pascabayar", "deposit") and the optional date range of the toolbar filter.
 */
public class HistoryViewModel extends ViewModel {
    public final MutableLiveData<ArrayList> prabayarHistory = new MutableLiveData<>();
    public final MutableLiveData<ArrayList> pascabayarHistory = new MutableLiveData<>();
    public final MutableLiveData<ArrayList> depositHistory = new MutableLiveData<>();
    public final MutableLiveData<Boolean> prabayarLoading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pascabayarLoading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> depositLoading = new MutableLiveData<>();
    /** Last page loaded per type. */
    public final Map<String, Integer> pages = new HashMap<>();
    /** Date range filter (yyyy-MM-dd), null when not set. */
    public String dateFrom;
    public String dateTo;

    /** The date range picked in the toolbar filter (epoch milliseconds, UTC days). */
    public final void setDateRange(Long from, Long to) {
        // Locale.ROOT keeps the digits ASCII whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        // The picker gives UTC midnights. Formatting them in a zone west of UTC would give the
        // previous day, for example UTC-5.
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        // A null bound clears that side of the filter.
        this.dateFrom = from != null ? format.format(new Date(from.longValue())) : null;
        this.dateTo = to != null ? format.format(new Date(to.longValue())) : null;
    }

    /**
     * Unknown types fall back to prabayar, matching loadHistory's fallback.
     */
    public final MutableLiveData<ArrayList> historyOf(String type) {
        if ("deposit".equals(type)) {
            return this.depositHistory;
        }
        return "pascabayar".equals(type) ? this.pascabayarHistory : this.prabayarHistory;
    }

    /**
     * Uses the same fallback as historyOf, so a list and its loading flag always belong together.
     */
    public final MutableLiveData<Boolean> loadingOf(String type) {
        if ("deposit".equals(type)) {
            return this.depositLoading;
        }
        return "pascabayar".equals(type) ? this.pascabayarLoading : this.prabayarLoading;
    }

    /** Loads page of the type's history (1 = fresh list; later pages are appended when not empty). */
    public final void load(SharedViewModel shared, String type, int page) {
        HistoryRequestsKt.loadHistory(this, shared, type, page);
    }
}
