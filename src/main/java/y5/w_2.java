package y5;

/** Alias of coroutines.CoroutineLauncher under the name y5.w_2. */
public class w_2 extends coroutines.CoroutineLauncher {}
