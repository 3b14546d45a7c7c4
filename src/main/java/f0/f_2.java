package f0;

/** Alias of compat.ContextCompat under the name f0.f_2. */
public class f_2 extends compat.ContextCompat {}
