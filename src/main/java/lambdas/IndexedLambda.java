/*
 * Hands an activity's view-model factory, store or creation extras to code that takes a
 * no-argument Kotlin function.
 */
package lambdas;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** View-model producer of an activity: kind % 3 == 0 gives the factory, 1 the store, 2 the creation extras. */
public final class IndexedLambda extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final int kind;

    public IndexedLambda(ComponentActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind % 3 matters. kind 4 gives 1, the store, while a negative kind such as -1 gives
        // -1 and reaches the default, the creation extras.
        switch (this.kind % 3) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
