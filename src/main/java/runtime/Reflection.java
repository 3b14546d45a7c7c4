package runtime;

import kotlin.reflect.KClass;

/** Kotlin class references (Reflection.getOrCreateKotlinClass) under the names the decompiled code calls. */
public class Reflection {

    public static KClass getOrCreateKotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass a(Class javaClass) {
        return getOrCreateKotlinClass(javaClass);
    }

    public static KClass of(Class javaClass) {
        return getOrCreateKotlinClass(javaClass);
    }

    public static KClass get(Class javaClass) {
        return getOrCreateKotlinClass(javaClass);
    }
}
