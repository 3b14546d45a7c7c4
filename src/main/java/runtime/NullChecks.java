package runtime;

/** Alias of runtime.Intrinsics under the name runtime.NullChecks. */
public class NullChecks extends Intrinsics {}
