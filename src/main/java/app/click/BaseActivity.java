/*
 * Base for activities that hold one SharedViewModel for the session. The view model is created
 * lazily from three IndexedLambda producers. onCreate fills it with the app code and the stored
 * token and subscribes to its navigation events, all before super.onCreate. onPostCreate then
 * shows each reported error once as a status sheet. Subclasses reach the view model through
 * getSharedViewModel.
 */
package app.click;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import lambdas.IndexedLambda;
import lambdas.ObserverWrapper;
import lambdas.SharedViewModel;
import app.util.AppConfig;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.content.Context;

public abstract class BaseActivity extends AppCompatActivity {
    public final ViewModelLazy viewModelLazy;
    public NavController navController;

    public BaseActivity() {
        super();
        // The ViewModelLazy arguments are class, store producer, factory producer and extras
        // producer, so index 10 gives the store, 9 the factory and 11 the extras; nothing is
        // created until getValue.
        IndexedLambda factoryProducer = new IndexedLambda(this, 9);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SharedViewModel.class), new IndexedLambda(this, 10), factoryProducer, new IndexedLambda(this, 11));
    }

    public final SharedViewModel getSharedViewModel() {
        return (SharedViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        SharedViewModel shared = this.getSharedViewModel();
        String code = AppConfig.getAppCode(this);
        shared.getClass();
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        shared.appCode = code;

        // Private "account" preferences; a token never saved reads as null and is stored on the
        // view model as null.
        SharedPreferences storage = this.getSharedPreferences("account", Context.MODE_PRIVATE);

        //token
        this.getSharedViewModel().getClass();
        String token = storage.getString("token", null);
        this.getSharedViewModel().token = token;

        SharedViewModel shared_2 = this.getSharedViewModel();
        MultiCaseCallback cb = new MultiCaseCallback(0, this);
        // Tied to this activity's lifecycle, so a recreated activity leaves no observer behind.
        shared_2.navigationEvents.observe(this, new ObserverWrapper(cb, 2));
        super.onCreate(bundle);
    }

    /** Errors the session reports (SharedViewModel.showError) appear as a "Gagal" status sheet. */
    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        final SharedViewModel shared = getSharedViewModel();
        // The message is cleared before the sheet is shown, so a replayed LiveData value, for
        // example after recreation, does not show the same error twice; the null this sets is
        // ignored by the check above.
        shared.error.observe(this, message -> {
            if (message != null) {
                shared.error.setValue(null);
                StatusDialogFragment sheet = new StatusDialogFragment(this);
                StatusDialogFragment.showStatus(sheet, "Gagal", message, "error");
                sheet.show(getSupportFragmentManager(), "sheet_error");
            }
        });
    }

}
