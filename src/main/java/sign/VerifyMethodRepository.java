package sign;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import api.ApiFactory;
import api.AuthApi;
import app.util.AppConfig;
import com.google.gson.JsonObject;
import id.lanmerio.whitelabel.model.ApplicationClient;
import lambdas.SharedViewModel;

/**
 * State of the sign-in / sign-up / PIN / code screens of one OnboardActivity. mode and type are
 * "sign", "confirm" (sign-up), "reset-confirm" / "reset" (forgotten PIN) or "offline-state";
 * methods is the last list of code channels the server gave, verifyMethods the one shown.
 */
public class VerifyMethodRepository extends AndroidViewModel {
    public String baseUrl;
    public String type = "sign";
    public String mode = "sign";
    public String pin;
    public String code;
    public String source;
    public CountDownTimer resendTimer;
    public boolean isLoading;
    public ArrayList methods = new ArrayList();
    public final MutableLiveData<ArrayList> verifyMethods = new MutableLiveData<>();
    /**
     * This is the same LiveData object as verifyMethods, so observers of either see every value.
     */
    public final MutableLiveData<ArrayList> verifyState = this.verifyMethods;
    public SharedViewModel shared;
    /**
     * This holds an empty ApplicationClient until attach swaps in the session's LiveData.
     */
    private MutableLiveData<ApplicationClient> client = new MutableLiveData<>(new ApplicationClient());

    public VerifyMethodRepository(Application application) {
        super(application);
        this.baseUrl = AppConfig.getBaseUrl(application);
    }

    /** Links this flow to the activity session: from then on both share one client LiveData. */
    public final void attach(SharedViewModel sharedViewModel) {
        // Only a different session replaces the LiveData, so a repeated attach keeps it. The
        // client held so far is copied into the session's when that one has no phone number yet,
        // so it is not lost.
        if (this.shared != sharedViewModel) {
            ApplicationClient current = this.client.getValue();
            this.shared = sharedViewModel;
            this.client = sharedViewModel.getClientLiveData();
            ApplicationClient sharedClient = this.client.getValue();
            if (current != null && (sharedClient == null || sharedClient.getUserInfo() == null || sharedClient.getUserInfo().getPhoneNumber() == null)) {
                this.client.setValue(current);
            }
        }
        // The session's base URL, when set, overrides the one from AppConfig.
        if (sharedViewModel.baseUrl != null) {
            this.baseUrl = sharedViewModel.baseUrl;
        }
        ArrayList shown = this.verifyMethods.getValue();
        // Channels are fetched only when none are shown, so attaching again does not re-request
        // them.
        if (shown == null || shown.isEmpty()) {
            requestMethods();
        }
    }

    /** Asks the server again for the code channels of the current phone number (auth/request-code) on a background thread. */
    public final void requestMethods() {
        ApplicationClient applicationClient = this.client.getValue();
        final String phone = applicationClient != null && applicationClient.getUserInfo() != null ? applicationClient.getUserInfo().getPhoneNumber() : null;
        // Without a phone number nothing is requested and both lists stay as they are.
        if (phone == null || phone.isEmpty()) {
            return;
        }
        final AuthApi authApi = ApiFactory.create(getApplication(), this.baseUrl, null, 12);
        // execute() blocks, hence the thread. The result is posted because setValue is only
        // allowed on the main thread.
        new Thread(() -> {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("phone_number", phone);
                ArrayList list = SignResponses.methods(authApi.requestCode(body).execute());
                // A null result leaves methods and the shown list unchanged.
                if (list != null) {
                    this.methods = list;
                    // The shown list is a separate copy of methods.
                    this.verifyMethods.postValue(new ArrayList(list));
                }
            } catch (Exception ignored) {
                // The list stays empty; the user can go back and request the code again.
            }
        }).start();
    }

    public final MutableLiveData<ApplicationClient> getClient() {
        return this.client;
    }

    /**
     * This returns the same LiveData as getClient.
     */
    public final MutableLiveData<ApplicationClient> getApplicationClient() {
        return this.client;
    }

    public final void updateClient(ApplicationClient applicationClient) {
        this.client.setValue(applicationClient);
    }

    /** Shows a new list of code channels and keeps it to show again after a failed send. */
    public final void showMethods(ArrayList list) {
        this.methods = list;
        // setValue here, so this must be called on the main thread. The shown list is a copy and
        // methods keeps the original.
        this.verifyMethods.setValue(new ArrayList(list));
    }

    /** The hidden offline/demo switch: hands over to the session, which opens the main menu without login. */
    public final void setOffline(Boolean offline) {
        // Before attach there is no session and the switch does nothing.
        if (this.shared != null) {
            this.shared.setOffline(offline);
        }
    }
}
