package text;

/** Alias of text.StringUtils under the name text.ValueChecks. */
public class ValueChecks extends text.StringUtils {}
