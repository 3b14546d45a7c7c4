// Stand-in for Jackson's SimpleModule: the decompiled DateTimeDeserializer sets its protected _deserializers field, which the real class keeps to its package; only that field.
package jackson;

/** A module; _deserializers holds its deserializers. */
public class SimpleModule {
    public SimpleDeserializers _deserializers;
}
