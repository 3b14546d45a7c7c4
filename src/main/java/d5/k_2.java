package d5;

/** Alias of util.ListUtils under the name d5.k_2. */
public class k_2 extends util.ListUtils {}
