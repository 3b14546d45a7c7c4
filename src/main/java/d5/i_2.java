package d5;

/** Alias of util.ListUtils under the name d5.i_2. */
public class i_2 extends util.ListUtils {}
