package runtime;

/** Alias of runtime.Intrinsics under the name runtime.Checks. */
public class Checks extends Intrinsics {}
