package text;

/** Alias of text.StringUtils under the name text.TextResolver. */
public class TextResolver extends text.StringUtils {}
