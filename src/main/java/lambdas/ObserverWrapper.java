package lambdas;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** LiveData Observer that hands each value to a Kotlin Function1 (the int is the R8 merge index, unused). */
public final class ObserverWrapper implements Observer<Object> {
    public final Function1 function;
    public final int kind;

    public ObserverWrapper(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // Every value is passed on, null included. kind plays no part in the call.
        this.function.invoke(value);
    }
}
