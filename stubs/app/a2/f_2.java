// Stand-in for Jackson's DeserializationContext as R8 left it, which has no usable public type here: only what DateTimeDeserializer names.
package a2;

/** Deserialization context. */
public class f_2 {
}
