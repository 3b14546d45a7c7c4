// Stand-in for Jackson's JsonDeserializer as R8 left it, which has no usable public type here: only the member DateTimeDeserializer overrides.
package a2;

/** Reads one value from a parser. */
public abstract class k_2 {
    public abstract Object deserialize(Q1.k_2 parser, f_2 context);
}
