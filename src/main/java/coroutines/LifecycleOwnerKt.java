package coroutines;

/** Alias of androidx.lifecycle.CoroutineScopes under the name coroutines.LifecycleOwnerKt (for decompiled LifecycleOwnerKt.g calls). */
public class LifecycleOwnerKt extends androidx.lifecycle.CoroutineScopes {}
