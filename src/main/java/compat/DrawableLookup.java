package compat;

/** Alias of compat.ContextCompat under the name compat.DrawableLookup. */
public class DrawableLookup extends compat.ContextCompat {}
