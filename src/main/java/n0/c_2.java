package n0;

/** Alias of compat.ContextCompat under the name n0.c_2. */
public class c_2 extends compat.ContextCompat {}
