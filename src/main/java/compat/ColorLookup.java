package compat;

/** Alias of compat.ContextCompat under the name compat.ColorLookup. */
public class ColorLookup extends compat.ContextCompat {}
