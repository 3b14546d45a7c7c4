// Stand-in for Jackson's SimpleDeserializers: the decompiled DateTimeDeserializer sets its protected fields, which the real class keeps to its package; only the members it uses.
package jackson;

import java.util.HashMap;

import com.fasterxml.jackson.databind.JsonDeserializer;

/** Deserializers by class: _classMappings the map, _hasEnumDeserializer whether an enum one was added. */
public class SimpleDeserializers {
    public HashMap _classMappings;
    public boolean _hasEnumDeserializer;

    /**
     * Enum types leave _hasEnumDeserializer unset, unlike Jackson.
     */
    public void addDeserializer(Class type, JsonDeserializer deserializer) {
        if (_classMappings == null) {
            _classMappings = new HashMap();
        }
        _classMappings.put(type, deserializer);
    }
}
