package res;

/** Alias of compat.ContextCompat under the name res.ResourcesCompat. */
public class ResourcesCompat extends compat.ContextCompat {}
