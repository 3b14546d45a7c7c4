package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import kotlin.Unit;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public final class ConverterFactory extends BaseConverterFactory {
    public boolean kotlinAvailable;

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        // A body type annotated with Streaming is passed through as is; otherwise it is fully
        // buffered.
        if (type == ResponseBody.class) {
            return ParameterHandler.isAnnotationPresent(annotationArr, Streaming.class) ? ResponseConverter.ANNOTATED_BODY : ResponseConverter.BUFFERED_BODY;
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
    public final Converter requestBodyConverter(Type type) {
        // Only types whose raw class is RequestBody or a subtype of it get RAW.
        if (!RequestBody.class.isAssignableFrom(ParameterHandler.getRawType(type))) {
            return null;
        }
        return ResponseConverter.RAW;
    }
}
