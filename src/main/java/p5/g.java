package p5;

/** Alias of runtime.Intrinsics under the name p5.g. */
public class g extends runtime.Intrinsics {}
