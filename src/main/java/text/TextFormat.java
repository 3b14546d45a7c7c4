package text;

/** Alias of text.StringUtils under the name text.TextFormat. */
public class TextFormat extends text.StringUtils {}
