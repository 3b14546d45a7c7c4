package coroutines;

/** Alias of coroutines.CoroutineLauncher under the name coroutines.BuildersKt (for decompiled BuildersKt.h calls). */
public class BuildersKt extends CoroutineLauncher {}
