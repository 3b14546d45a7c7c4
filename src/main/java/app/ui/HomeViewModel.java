package app.ui;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import lambdas.SharedViewModel;

/**
 * Activity-scoped state of the main menu: home dashboard data, the information list, the account
 * menu, the tab lists of History/Downline and the intents the tabs ask MainActivity to start.
 */
public class HomeViewModel extends ViewModel {
    /** Intents a tab wants started (MainActivity observes both and starts them). */
    public final MutableLiveData<Intent> launchIntent = new MutableLiveData<>();
    public final MutableLiveData<Intent> activityIntent = new MutableLiveData<>();

    /** Home dashboard: banners (DataBanner), product groups (HomeProductGroup) and transfer entries (Transfer). */
    public final MutableLiveData<ArrayList> banners = new MutableLiveData<>();
    public final MutableLiveData<ArrayList> transaction = new MutableLiveData<>();
    public final MutableLiveData<ArrayList> transfers = new MutableLiveData<>();

    /** A banner click: the information id to show (MainActivity opens its detail sheet). */
    public final MutableLiveData<Integer> bannerClick = new MutableLiveData<>();
    /** The information id TokenFetchCoroutine fetches. */
    public Integer informationId;

    /** Information list (Info rows, one name per caller), its loading flag and the verification card. */
    public final MutableLiveData<ArrayList> notifications = new MutableLiveData<>();
    /**
     * informations is the same LiveData object as notifications, so a value posted under either
     * name reaches the observers of both.
     */
    public final MutableLiveData<ArrayList> informations = notifications;
    public final MutableLiveData<Boolean> informationLoading = new MutableLiveData<>();
    /**
     * Starts false so the verification card stays hidden until a value is posted.
     */
    public final MutableLiveData<Boolean> verificationVisible = new MutableLiveData<>(Boolean.FALSE);
    /** First page InformationFragment loads; page is the last page loaded (null until one arrived). */
    public int informationPage = 1;
    public Number page;

    /** Account menu sections (ListAccount), one name per caller. */
    public final MutableLiveData<ArrayList> menuItems = new MutableLiveData<>();
    /**
     * accounts is the same LiveData object as menuItems; both names update the same observers.
     */
    public final MutableLiveData<ArrayList> accounts = menuItems;

    /** History and Downline tab pages (ViewPagerTab) and the selected index of each. */
    public ArrayList historyTabs = new ArrayList();
    public int historySelectedTab;
    public ArrayList downlineTabs = new ArrayList();
    public int downlineSelectedTab;

    /** Loads the information list from page (1 = fresh list). */
    public final void loadInformation(SharedViewModel shared, int page) {
        HomeRequestsKt.loadInformation(this, shared, page);
    }

    /** Loads the next information page, appended to the list. */
    public final void load(SharedViewModel shared, int page) {
        // Makes the same call as loadInformation. The page number alone decides whether this is a
        // fresh load or the next page.
        HomeRequestsKt.loadInformation(this, shared, page);
    }
}
