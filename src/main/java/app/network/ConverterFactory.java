package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import kotlin.Unit;

public final class ConverterFactory extends BaseConverterFactory {
    public boolean kotlinAvailable;

    @Override
    public final Converter bodyConverter(Type type, Annotation[] annotationArr, O.d_2 retrofit) {
        // A body type annotated with Y5.w_2 is passed through as is; otherwise it is fully
        // buffered.
        if (type == F5.E_2.class) {
            return ParameterHandler.isAnnotationPresent(annotationArr, Y5.w_2.class) ? ResponseConverter.ANNOTATED_BODY : ResponseConverter.BUFFERED_BODY;
        }
        if (type == Void.class) {
            return ResponseConverter.VOID;
        }
        // The first NoClassDefFoundError turns kotlinAvailable off, so later calls skip the unit
        // check. Other types get null.
        if (this.kotlinAvailable) {
            try {
                if (type == Unit.class) {
                    return ResponseConverter.UNIT;
                }
            } catch (NoClassDefFoundError unused) {
                this.kotlinAvailable = false;
            }
        }
        return null;
    }

    @Override
    public final Converter responseConverter(Type type) {
        // Only types whose raw class is F5.z_2 or a subtype of it get RAW.
        if (!F5.z_2.class.isAssignableFrom(ParameterHandler.getRawType(type))) {
            return null;
        }
        return ResponseConverter.RAW;
    }
}
