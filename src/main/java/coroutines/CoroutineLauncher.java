package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** BuildersKt.launch with Kotlin's default-argument mask, under the names the decompiled code calls. */
public class CoroutineLauncher {

    /** Launches block in scope; a null context means the scope's own, and the start is always DEFAULT. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaultsMask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    public static Job h(CoroutineScope scope, CoroutineContext context, Function2 block, int defaultsMask) {
        return launch(scope, context, block, defaultsMask);
    }
}
