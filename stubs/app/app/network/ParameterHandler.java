// Stand-in for Retrofit's ParameterHandler merged with retrofit2.Utils, which have no usable public type: only the members the decompiled Retrofit internals in app.network use.
package app.network;

import java.io.IOException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/** Applies one parameter to a request; the static members are Retrofit's type helpers. */
public abstract class ParameterHandler {
    public static final Type[] EMPTY_TYPES = new Type[0];

    public abstract void apply(RequestBuilder requestBuilder, Object value) throws IOException;

    public static boolean isAnnotationPresent(Annotation[] annotations, Class<? extends Annotation> type) {
        for (Annotation annotation : annotations) {
            if (type.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(getRawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        // Any other type gives Object here; Retrofit gives Object only for a TypeVariable and
        // throws IllegalArgumentException otherwise.
        return Object.class;
    }

    public static boolean typeEquals(Type a, Type b) {
        // Compares type names as text, where Retrofit compares each part of the types.
        return a.getTypeName().equals(b.getTypeName());
    }

    public static String typeToString(Type type) {
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }

    public static void checkNotPrimitive(Type type) {
        if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }
}
