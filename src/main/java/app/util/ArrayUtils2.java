package app.util;

/** Alias of util.ListUtils under the name app.util.ArrayUtils2. */
public class ArrayUtils2 extends util.ListUtils {}
