package runtime;

import kotlin.UninitializedPropertyAccessException;

/** Kotlin Intrinsics checks under the names the decompiled code calls; two-argument checks take (name, value) in either order. */
public class Intrinsics {

    public static void f(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void g(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void e(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void b(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void checkNotNullParameter(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void checkNotNullParam(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void checkParameter(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void checkParameterNotNull(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void checkNotNullExpressionValue(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void checkExpressionNotNull(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void checkValue(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void checkNotNullValue(Object first, Object second) {
        requireBoth(first, second);
    }

    public static void c(Object value) {
        checkNotNull(value);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void k(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    /** Drops the leading stack frames that belong to className, then returns the throwable. */
    public static <T extends Throwable> T j(T throwable, String className) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int start = 0;
        while (start < stack.length && stack[start].getClassName().equals(className)) {
            start++;
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stack, start, stack.length));
        return throwable;
    }

    private static void requireBoth(Object first, Object second) {
        if (first == null || second == null) {
            throw new NullPointerException((first == null ? second : first) + " must not be null");
        }
    }
}
