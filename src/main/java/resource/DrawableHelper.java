package resource;

/** Alias of compat.ContextCompat under the name resource.DrawableHelper. */
public class DrawableHelper extends compat.ContextCompat {}
