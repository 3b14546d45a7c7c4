package strings;

/** Alias of text.StringUtils under the name strings.StringHelpers. */
public class StringHelpers extends text.StringUtils {}
