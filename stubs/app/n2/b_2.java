// Stand-in for Jackson's SimpleModule as R8 left it, which has no usable public type here: only the member DateTimeDeserializer uses.
package n2;

/** A module; P holds its deserializers. */
public class b_2 {
    public a_2 P;
}
