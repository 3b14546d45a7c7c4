package runtime;

/** Alias of runtime.Reflection under the name runtime.ClassRefs. */
public class ClassRefs extends Reflection {}
