package compat;

/** Alias of compat.ContextCompat under the name compat.DrawableResolver. */
public class DrawableResolver extends compat.ContextCompat {}
