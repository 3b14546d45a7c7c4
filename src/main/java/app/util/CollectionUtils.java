package app.util;

/** Alias of util.ListUtils under the name app.util.CollectionUtils. */
public class CollectionUtils extends util.ListUtils {}
