package s;

/** Alias of text.StringUtils under the name s.q_2. */
public class q_2 extends text.StringUtils {}
