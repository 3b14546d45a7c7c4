/*
 * Keeps the session shared by the screens: server URL, app code, token, the signed-in account JSON
 * and the LiveData they observe. setUserInfo is the path that turns account JSON into the client's
 * UserClient and saves it. loadUserInfo shows a known account, then calls refresh, which fetches
 * the account on a plain thread and reports back only through postValue. A 401 is passed on
 * through navigationEvents and other failures through error. The setters that use setValue need
 * the main thread.
 */
package lambdas;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.api.AccountApi;
import app.util.AppConfig;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.modelnetwork.Account;
import json.JsonMapper;
import network.ApiClient;
import retrofit2.Response;
import session.SessionPreferences;

/** Activity-scoped session of every screen: server, token, signed-in account and the session events. */
public class SharedViewModel extends AndroidViewModel {
    /**
     * Stays null until a screen sets it; while it is null, refresh only clears loadingState.
     */
    public String token;
    public String baseUrl;
    public String appCode;
    public String userInfo;
    public String userInfoString;
    public String accountJson;
    public String destinationNumber;
    public String route;
    public String state;

    /**
     * Starts with an empty ApplicationClient, so getValue is non-null until someone stores null.
     */
    public final MutableLiveData<ApplicationClient> client = new MutableLiveData<>(new ApplicationClient());
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> result = new MutableLiveData<>();
    public final MutableLiveData<Boolean> navigationEvents = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loginState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> tokenReady = new MutableLiveData<>();
    public final MutableLiveData<Boolean> active = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();

    public SharedViewModel(Application application) {
        super(application);
        this.baseUrl = AppConfig.getBaseUrl(application);
        this.appCode = AppConfig.getAppCode(application);
        // The store is initialised here, before setUserInfo can call saveAccount.
        SessionPreferences.store.init(application);
    }

    public final String authorization() {
        // Only refresh calls this, and only after checking that token is not null.
        return "Bearer " + this.token;
    }

    /**
     * getClient, getClientLiveData and getApplicationClient all return the same client LiveData.
     */
    public final MutableLiveData<ApplicationClient> getClient() {
        return this.client;
    }

    public final MutableLiveData<ApplicationClient> getClientLiveData() {
        return this.client;
    }

    public final MutableLiveData<ApplicationClient> getApplicationClient() {
        return this.client;
    }

    public final void updateClient(ApplicationClient applicationClient) {
        // setValue requires the main thread, unlike the postValue used in setUserInfo.
        this.client.setValue(applicationClient);
    }

    /** Stores the signed-in account (JSON of modelnetwork.Account) under every name the screens read and in the client. */
    public final void setUserInfo(String json) {
        // These four fields are set even when the JSON is null or unparseable, so readers of any
        // of them see the same raw string.
        this.userInfo = json;
        this.userInfoString = json;
        this.accountJson = json;
        this.destinationNumber = json;
        Account account = json == null ? null : new JsonMapper().fromJson(Account.class, json);
        // Null or unparseable JSON stops here: nothing is saved and the client is left unchanged.
        if (account == null) {
            return;
        }
        SessionPreferences.store.saveAccount(json);
        ApplicationClient current = this.client.getValue();
        ApplicationClient applicationClient = current != null ? current : new ApplicationClient();
        // The existing UserClient is reused, so any of its fields not set below keep their values.
        UserClient user = applicationClient.getUserInfo() != null ? applicationClient.getUserInfo() : new UserClient();
        user.setPhoneNumber(account.getPhone());
        user.setUsername(account.getName());
        user.setSaldo(account.getBalance());
        user.setPremium(account.getRole());
        user.setVerify(account.getAccount_verified_status());
        applicationClient.setUserInfo(user);
        // postValue is used because refresh calls this from its background thread.
        this.client.postValue(applicationClient);
    }

    /** Shows the account already known (from the launching intent) at once, then fetches it again. */
    public final void loadUserInfo(Context context) {
        if (this.baseUrl == null) {
            this.baseUrl = AppConfig.getBaseUrl(context);
        }
        // userInfo wins; userInfoString is read only when userInfo is null.
        String known = this.userInfo != null ? this.userInfo : this.userInfoString;
        if (known != null) {
            setUserInfo(known);
        }
        // Called with false, so loadingState is not raised, but refresh still posts false when the
        // fetch ends.
        refresh(false);
    }

    /** Fetches the signed-in account on a background thread; loadingState is true while it runs (shown only when showLoading). */
    public final void refresh(boolean showLoading) {
        if (showLoading) {
            this.loadingState.setValue(Boolean.TRUE);
        }
        // A missing token ends the call with loadingState false, even when showLoading was false
        // and it was never raised.
        if (this.token == null) {
            this.loadingState.setValue(Boolean.FALSE);
            return;
        }
        final AccountApi api = ApiClient.create(this.baseUrl, authorization(), true, AccountApi.class);
        // Each call starts its own thread, and every LiveData write inside it goes through
        // postValue.
        new Thread(() -> {
            try {
                Response<JsonObject> response = api.fetchAccount().execute();
                JsonObject body = response.body();
                // The 401 check comes before the success check, so an expired token never reaches
                // setUserInfo.
                if (response.code() == 401) {
                    setAuthenticated(false);
                } else if (response.isSuccessful() && body != null && body.has("data")) {
                    JsonElement data = body.get("data");
                    // {"data":{"user":{...}}} stores the inner user object, while
                    // {"data":{"name":"A"}} has no user key and stores data itself.
                    JsonElement user = data.isJsonObject() && data.getAsJsonObject().has("user") ? data.getAsJsonObject().get("user") : data;
                    setUserInfo(user.toString());
                } else {
                    // A message that is not a string, such as JSON null, makes getAsString throw,
                    // and the catch below then reports that exception's message.
                    showError(body != null && body.has("message") ? body.get("message").getAsString() : "Gagal memuat akun");
                }
            } catch (Exception e) {
                showError(e.getMessage());
            }
            // This runs after every branch, including a caught exception, so each fetch ends with
            // loadingState false.
            this.loadingState.postValue(Boolean.FALSE);
        }).start();
    }

    /** false means the server no longer accepts the token: BaseActivity's navigationEvents observer signs out. */
    public final void setAuthenticated(boolean authenticated) {
        // postValue lets refresh's background thread report the 401.
        this.navigationEvents.postValue(Boolean.valueOf(authenticated));
    }

    public final void showError(String message) {
        this.error.postValue(message);
    }

    public final void setTokenReady(Boolean ready) {
        this.tokenReady.setValue(ready);
    }

    public final void setResult(Boolean value) {
        this.result.setValue(value);
    }

    public final void setActive(Boolean value) {
        this.active.setValue(value);
    }

    /** The offline/demo switch: the main menu opens without a signed-in account (login=false). */
    public final void setOffline(Boolean offline) {
        // result takes the value for both true and false, but state, userInfo and loginState
        // change only for true.
        this.result.setValue(offline);
        if (Boolean.TRUE.equals(offline)) {
            this.state = "offline-state";
            // The main menu gets the phone number typed at sign-in as its user (extra userInfoString).
            ApplicationClient signedIn = this.client.getValue();
            // An existing userInfo is kept. A minimal JSON is built only when there is none and
            // the client has a user: phone 08123 gives {"phone":"08123"}.
            if (this.userInfo == null && signedIn != null && signedIn.getUserInfo() != null) {
                JsonObject user = new JsonObject();
                user.addProperty("phone", signedIn.getUserInfo().getPhoneNumber());
                this.userInfo = user.toString();
            }
            this.loginState.setValue(Boolean.FALSE);
        }
    }
}
