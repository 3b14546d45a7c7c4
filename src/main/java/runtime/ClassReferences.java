package runtime;

/** Alias of runtime.Reflection under the name runtime.ClassReferences. */
public class ClassReferences extends Reflection {}
