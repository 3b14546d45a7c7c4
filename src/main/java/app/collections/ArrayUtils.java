package app.collections;

/** Alias of util.ListUtils under the name app.collections.ArrayUtils. */
public class ArrayUtils extends util.ListUtils {}
