package history;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import lambdas.BranchedLambda;

/** The "Deposit" page of the History tab: the user's deposits; a row opens its detail in DepositActivity (BranchedLambda 10). */
public class DepositHistoryFragment extends HistoryTabFragment {
    /**
     * The type is set both here and in the argument, so onCreate keeps "deposit".
     */
    public DepositHistoryFragment() {
        this.type = "deposit";
        Bundle arguments = new Bundle();
        arguments.putString("type", "deposit");
        setArguments(arguments);
    }

    /**
     * Overrides the PurchaseActivity click, which casts each row to DataPrabayar or DataPascabayar
     * and would throw on a deposit row.
     */
    @Override
    public Function1 rowClick() {
        return new BranchedLambda(this.historyViewModel, 10, this);
    }
}
