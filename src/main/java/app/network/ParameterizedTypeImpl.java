/*
 * Describes a generic type such as a raw class with type arguments and an optional owner, for use
 * where reflection needs a ParameterizedType. The constructor validates its input, and the
 * argument array is copied both on the way in and on the way out, so the instance cannot change
 * after it is built. Equality is delegated to ParameterHandler.typeEquals.
 */
package app.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type type, Type type2, Type... typeArr) {
        // A nested raw type needs an owner, a top-level one must not have one
        if (type2 instanceof Class) {
            boolean noOwner = type == null;
            boolean topLevel = ((Class) type2).getEnclosingClass() == null;
            // Rejects a mismatch between owner and nesting. For example, a null owner with raw
            // type Map.Entry, whose enclosing class is Map, gives noOwner true and topLevel false,
            // so it throws. A raw type that is not a Class skips this check.
            if (noOwner != topLevel) {
                throw new IllegalArgumentException();
            }
        }
        for (Type type3 : typeArr) {
            Objects.requireNonNull(type3, "typeArgument == null");
            // Each argument is checked for null and passed to checkNotPrimitive before any field
            // is set, so a failing argument leaves no half-built object.
            ParameterHandler.checkNotPrimitive(type3);
        }
        this.ownerType = type;
        this.rawType = type2;
        // Cloning keeps later writes to the caller's array from changing this type.
        this.typeArguments = typeArr.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && ParameterHandler.typeEquals(this, (ParameterizedType) obj);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // Combines the raw type, the arguments and the owner with XOR. A null owner adds 0.
        int hashCode = this.rawType.hashCode() ^ Arrays.hashCode(this.typeArguments);
        Type type = this.ownerType;
        return hashCode ^ (type != null ? type.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        int length = typeArr.length;
        Type type2 = this.rawType;
        if (length == 0) {
            return ParameterHandler.typeToString(type2);
        }
        // Reserves about 30 characters for each name, counting the raw type. The result is the raw
        // type's string, then "<", then the arguments separated by ", ", then ">".
        StringBuilder sb = new StringBuilder((typeArr.length + 1) * 30);
        sb.append(ParameterHandler.typeToString(type2));
        sb.append("<");
        sb.append(ParameterHandler.typeToString(typeArr[0]));
        for (int i = 1; i < typeArr.length; i++) {
            sb.append(", ").append(ParameterHandler.typeToString(typeArr[i]));
        }
        return sb.append(">").toString();
    }
}
