package w5;

/** Alias of text.StringUtils under the name w5.f_2. */
public class f_2 extends text.StringUtils {}
