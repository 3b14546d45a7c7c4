package util;

/** Alias of text.StringUtils under the name util.UrlBuilder. */
public class UrlBuilder extends text.StringUtils {}
