package core;

/** Kotlin's Unit value under the field names the decompiled code reads. */
public class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit b = kotlin.Unit.INSTANCE;
}
