package w5;

/** Alias of text.StringUtils under the name w5.n_2. */
public class n_2 extends text.StringUtils {}
