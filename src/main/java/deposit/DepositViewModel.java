package deposit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import id.lanmerio.whitelabel.modelnetwork.Bank;

import java.util.List;

/** View model of the deposit form: the payment methods loaded by DepositCoroutine. */
public final class DepositViewModel extends ViewModel {
    /** The methods of the last load; an empty list when the server gave none or the load failed. */
    public final MutableLiveData<List<Bank>> methods = new MutableLiveData<>();
    /** True while the methods load. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    /** The message of the last failed load, or null. */
    public final MutableLiveData<String> error = new MutableLiveData<>();
}
