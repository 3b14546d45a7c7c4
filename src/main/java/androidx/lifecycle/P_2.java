package androidx.lifecycle;

/** Alias of androidx.lifecycle.CoroutineScopes under the name androidx.lifecycle.P_2. */
public class P_2 extends CoroutineScopes {}
