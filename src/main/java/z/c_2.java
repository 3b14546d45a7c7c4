package z;

/** Alias of nav.NavHelper under the name z.c_2. */
public class c_2 extends nav.NavHelper {}
