package app.collection;

/** Alias of util.ListUtils under the name app.collection.DetailBuilder. */
public class DetailBuilder extends util.ListUtils {}
