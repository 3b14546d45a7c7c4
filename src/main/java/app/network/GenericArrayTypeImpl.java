/*
 * Describes an array type whose element type is any reflective Type, such as a parameterized or
 * wildcard type. Equality goes through ParameterHandler.typeEquals, so an instance can equal
 * another GenericArrayType implementation.
 */
package app.network;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        this.componentType = type;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof GenericArrayType) && ParameterHandler.typeEquals(this, (GenericArrayType) obj);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        // Hashes only the component, so two arrays with equal components fall in the same bucket.
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return ParameterHandler.typeToString(this.componentType) + "[]";
    }
}
