/*
 * Describes a wildcard type with exactly one upper bound and at most one lower bound. The
 * constructor validates the bounds and stores them as single values. The getters rebuild arrays
 * from these values, and equality is delegated to ParameterHandler.typeEquals.
 */
package app.network;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        if (lowerBounds.length > 1) {
            throw new IllegalArgumentException();
        }
        // Zero upper bounds, or two or more, are rejected, just as two or more lower bounds are
        // above.
        if (upperBounds.length != 1) {
            throw new IllegalArgumentException();
        }
        if (lowerBounds.length == 1) {
            // getClass forces a NullPointerException when the bound is null.
            lowerBounds[0].getClass();
            ParameterHandler.checkNotPrimitive(lowerBounds[0]);
            // A lower-bounded wildcard may only have Object as its upper bound
            if (upperBounds[0] != Object.class) {
                throw new IllegalArgumentException();
            }
            this.lowerBound = lowerBounds[0];
            // The stored upper bound is always Object in this branch, as the check above ensures.
            this.upperBound = Object.class;
        } else {
            upperBounds[0].getClass();
            ParameterHandler.checkNotPrimitive(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = upperBounds[0];
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WildcardType) && ParameterHandler.typeEquals(this, (WildcardType) obj);
    }

    @Override
    public final Type[] getLowerBounds() {
        // With no lower bound, the shared EMPTY_TYPES array is returned rather than a new one.
        return this.lowerBound != null ? new Type[]{this.lowerBound} : ParameterHandler.EMPTY_TYPES;
    }

    @Override
    public final Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override
    public final int hashCode() {
        Type type = this.lowerBound;
        // With no lower bound the left operand is 1. For "? extends Number" the hash is 1 ^
        // (Number.hashCode() + 31).
        return (type != null ? type.hashCode() + 31 : 1) ^ (this.upperBound.hashCode() + 31);
    }

    @Override
    public final String toString() {
        Type type = this.lowerBound;
        // For example, a lower bound of String gives "? super " plus its name, an upper bound of
        // Object gives "?", and an upper bound of Number gives "? extends " plus its name.
        return type != null ? "? super " + ParameterHandler.typeToString(type) : this.upperBound == Object.class ? "?" : "? extends " + ParameterHandler.typeToString(this.upperBound);
    }
}
