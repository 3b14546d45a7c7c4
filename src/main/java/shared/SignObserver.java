package shared;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * LiveData observer that hands each value to a Function1 body (the R8-merged observer adapter;
 * kind only told the merged cases apart and changes nothing).
 */
public final class SignObserver implements Observer<Object> {
    public final Function1 body;
    public final int kind;

    public SignObserver(Function1 body, int kind) {
        this.body = body;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Every value, null included, goes to body unchanged; kind is never read.
        this.body.invoke(value);
    }
}
