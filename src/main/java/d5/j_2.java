package d5;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** Alias of util.ListUtils under the name d5.j_2, merged with JvmClassMappingKt.getJavaObjectType. */
public class j_2 extends util.ListUtils {

    public static Class l(KClass kotlinClass) {
        return JvmClassMappingKt.getJavaObjectType(kotlinClass);
    }
}
