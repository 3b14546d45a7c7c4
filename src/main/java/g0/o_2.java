package g0;

/** Alias of compat.ContextCompat under the name g0.o_2. */
public class o_2 extends compat.ContextCompat {}
