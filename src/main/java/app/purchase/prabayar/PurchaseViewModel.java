/*
 * Holds the purchase screen's state as public fields and LiveData, and narrows which operators are
 * offered as a destination number is typed. updateOperators and selectOperator write operatorList,
 * selectedOperators and operatorSelection. When exactly one operator applies, they call
 * sendRequest, which launches OperatorRequestCoroutine with an operator_id parameter.
 * createTabIntent only stores an Intent in navigationIntent for a caller to read later.
 */
package app.purchase.prabayar;

import app.adapter.DetailAdapter;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.Pascabayarinquiry;
import com.google.gson.JsonObject;
import androidx.activity.result.ActivityResultLauncher;
import lambdas.SharedViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.view.View;

public final class PurchaseViewModel extends ViewModel {
    public Number amount;
    public String serialNumber;
    public String destinationNumber;
    public Pascabayarinquiry inquiry;
    public Intent navigationIntent;
    public ActivityResultLauncher nextAction;
    public ActivityResultLauncher pendingAction;
    public String searchQuery;
    public Integer maxLength;
    public String productName;
    public String operatorName;
    /** Views bound to this start hidden. */
    public int visibility = View.GONE;
    /**
     * Only searchText, selectedVoucher and selectedProduct get an initial value. The other
     * LiveData have none until set, so getValue on them returns null at first.
     */
    public final MutableLiveData searchText = new MutableLiveData("");
    public final MutableLiveData selectedVoucher = new MutableLiveData(null);
    public final MutableLiveData selectedProduct = new MutableLiveData(null);
    public final MutableLiveData isLoading = new MutableLiveData();
    public final MutableLiveData loadingState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();
    public final MutableLiveData selectedOperators = new MutableLiveData();
    public final MutableLiveData operatorList = new MutableLiveData();
    public final MutableLiveData operatorSelection = new MutableLiveData();
    public final MutableLiveData voucherList = new MutableLiveData();
    public final MutableLiveData pascabayarProducts = new MutableLiveData();
    public final MutableLiveData balance = new MutableLiveData();
    /**
     * The adapter starts with an empty list of its own.
     */
    public final DetailAdapter operatorItems = new DetailAdapter(new ArrayList<>());
    public final MutableLiveData message = new MutableLiveData();

    /**
     * The coroutine is launched in viewModelScope, so it is cancelled when this ViewModel is
     * cleared. The null continuation is only a placeholder, because launch goes through create,
     * which supplies the real one.
     */
    public final void sendRequest(SharedViewModel sharedViewModel, JsonObject params) {
        Intrinsics.checkNotNullParameter(sharedViewModel, "sharedViewModel");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OperatorRequestCoroutine(this, sharedViewModel, params, null));
    }

    public final void selectOperator(SharedViewModel shared, List list) {
        // The selection is replaced with a new empty list before both operator lists are
        // published, so observers never pair an old selection with a new list.
        ArrayList selection = new ArrayList<>();
        this.operatorSelection.setValue(selection);
        this.operatorList.setValue(list);
        this.selectedOperators.setValue(list);
        // True only when the list holds exactly one operator. For [A], a request is sent with A's
        // id; for zero or several operators, only the three LiveData change.
        if ((!list.isEmpty()) && list.size() == 1) {
            JsonObject params = new JsonObject();
            params.addProperty("operator_id", ((Operator) list.get(0)).getId());
            sendRequest(shared, params);
        }
    }

    /**
     * categories is the matched subset of operators, or null for no narrowing, and listOperator is
     * the full list. length is the typed number's length, and pageIndex is compared with it to
     * decide whether the selection is cleared.
     */
    public final void updateOperators(ArrayList categories, List listOperator, SharedViewModel sharedViewModel, int length, int pageIndex) {
        Intrinsics.checkNotNullParameter(listOperator, "listOperator");
        Intrinsics.checkNotNullParameter(sharedViewModel, "sharedViewModel");
        boolean hasOperators = !listOperator.isEmpty();
        MutableLiveData operatorSelection = this.operatorSelection;
        if (hasOperators) {
            MutableLiveData selectedOperators = this.selectedOperators;
            // With null categories, the full list becomes the selection and operatorSelection is
            // left untouched.
            if (categories == null) {
                selectedOperators.setValue(listOperator);
            } else {
                boolean requested = false;
                if (categories.size() == 1) {
                    boolean unchanged = false;
                    List current = (List) selectedOperators.getValue();
                    // The shown selection counts as unchanged only when it also holds one entry
                    // with the same product name. Example: shown [X] and categories [X] with an
                    // equal product_name means no request; a different name sends one.
                    if (current != null && categories.size() == current.size()) {
                        String productName = ((Operator) CollectionsKt.first(categories)).getProduct_name();
                        List latest = (List) selectedOperators.getValue();
                        Operator operator;
                        String currentName;
                        if (latest != null && (operator = (Operator) CollectionsKt.first(latest)) != null) {
                            currentName = operator.getProduct_name();
                        } else {
                            currentName = null;
                        }
                        unchanged = Intrinsics.areEqual(productName, currentName);
                    }
                    // A single operator that differs from the shown one is requested right away.
                    if (!unchanged) {
                        JsonObject params = new JsonObject();
                        params.addProperty("operator_id", ((Operator) CollectionsKt.first(categories)).getId());
                        sendRequest(sharedViewModel, params);
                        requested = true;
                    }
                }
                if (!requested) {
                    // Example: length 4 with pageIndex 5 clears the selection. At length 5 or
                    // more, a non-empty selection survives only when a single category matched; an
                    // empty or null selection is replaced with a fresh empty list.
                    if (length < pageIndex) {
                        operatorSelection.setValue(new ArrayList<>());
                    } else {
                        Collection selection = (Collection) operatorSelection.getValue();
                        if (selection != null && !selection.isEmpty()) {
                            if (categories.size() > 1) {
                                operatorSelection.setValue(new ArrayList<>());
                            }
                        } else {
                            operatorSelection.setValue(new ArrayList<>());
                        }
                    }
                }
                // Every non-null branch ends by publishing categories as the selection, after any
                // request has been launched.
                selectedOperators.setValue(categories);
            }
            return;
        }
        // When the full list is empty, only the selection is cleared; selectedOperators keeps its
        // previous value.
        operatorSelection.setValue(new ArrayList<>());
    }

    /**
     * Builds an Intent carrying the histories menu id and the tab index. Any exception is
     * swallowed, which leaves navigationIntent as it was.
     */
    public final void createTabIntent(int tab) {
        try {
            Intent intent = new Intent();
            intent.putExtra("menu", R.id.histories);
            intent.putExtra("tab", tab);
            this.navigationIntent = intent;
        } catch (Exception unused) {
        }
    }
}
