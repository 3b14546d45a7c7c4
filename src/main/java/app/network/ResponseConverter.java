/*
 * Provides one converter class whose behaviour depends on an integer kind, exposed as six shared
 * instances. Among them are pass-throughs for request and response bodies, a buffering converter,
 * converters that discard the body and return Unit or null, and a toString converter.
 */
package app.network;

import java.io.IOException;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;

public final class ResponseConverter implements Converter {
    public static final ResponseConverter RAW = new ResponseConverter(2);
    public static final ResponseConverter ANNOTATED_BODY = new ResponseConverter(3);
    public static final ResponseConverter UNIT = new ResponseConverter(4);
    public static final ResponseConverter VOID = new ResponseConverter(5);
    public static final ResponseConverter STRING = new ResponseConverter(0);
    public static final ResponseConverter BUFFERED_BODY = new ResponseConverter(1);
    /**
     * 0 gives toString, 1 gives a buffered copy, 2 and 3 pass the value through, 4 gives Unit and
     * any other value gives null.
     */
    public final int kind;

    public ResponseConverter(int kind2) {
        this.kind = kind2;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        switch (this.kind) {
            case 0:
                return value.toString();
            case 1: {
                ResponseBody body = (ResponseBody) value;
                // Reads the whole body into memory so it can be closed right away
                try {
                    Buffer buffer = new Buffer();
                    // Reads the source to its end. The copy keeps the original content type and
                    // length, and the finally block closes the network body even if reading fails.
                    body.source().readAll(buffer);
                    MediaType mediaType = body.contentType();
                    long contentLength = body.contentLength();
                    return ResponseBody.create(mediaType, contentLength, buffer);
                } finally {
                    body.close();
                }
            }
            case 2:
                return (RequestBody) value;
            case 3:
                // Returned unread and unclosed, so the caller must consume and close it.
                return (ResponseBody) value;
            case 4:
                ((ResponseBody) value).close();
                return Unit.INSTANCE;
            // Kind 5, and any unknown kind, closes the body and returns null, as a Void result
            // needs.
            default:
                ((ResponseBody) value).close();
                return null;
        }
    }
}
