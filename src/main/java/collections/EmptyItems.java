package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's shared empty list (EmptyList.INSTANCE) under the name the decompiled code reads. */
public class EmptyItems {
    public static final List INSTANCE = CollectionsKt.emptyList();
}
