package c5;

/** Alias of core.Unit under the name c5.j_2. */
public class j_2 extends core.Unit {}
