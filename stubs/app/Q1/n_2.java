// Stand-in for Jackson's JsonToken as R8 left it, which has no usable public type here: only the members DateTimeDeserializer uses.
package Q1;

/** Token kinds. */
public enum n_2 {
    VALUE_NUMBER_INT, VALUE_STRING
}
