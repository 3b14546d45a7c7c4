// Stand-in for Jackson's SimpleDeserializers as R8 left it, which has no usable public type here: only the members DateTimeDeserializer uses.
package n2;

import java.util.HashMap;

/** Deserializers by class: H the map, L whether an enum one was added; j adds one. */
public class a_2 {
    public HashMap H;
    public boolean L;

    public void j(Class type, a2.k_2 deserializer) {
        if (H == null) {
            H = new HashMap();
        }
        H.put(type, deserializer);
    }
}
