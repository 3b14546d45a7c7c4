package app.network;
import kotlin.Unit;

/**
 * kind picks the conversion: 0 toString, 1 buffer the body, 2 and 3 pass the value through, 4
 * close and return unit, 5 close and return null.
 */
public final class ResponseConverter implements Converter {
    public static final ResponseConverter RAW = new ResponseConverter(2);
    public static final ResponseConverter ANNOTATED_BODY = new ResponseConverter(3);
    public static final ResponseConverter UNIT = new ResponseConverter(4);
    public static final ResponseConverter VOID = new ResponseConverter(5);
    public static final ResponseConverter STRING = new ResponseConverter(0);
    public static final ResponseConverter BUFFERED_BODY = new ResponseConverter(1);
    public final int kind;

    public ResponseConverter(int kind2) {
        this.kind = kind2;
    }

    @Override
    public final Object convert(Object value) {
        switch (this.kind) {
            case 0:
                // A null value throws here; NamedFieldConverter checks for null before calling.
                return value.toString();
            case 1: {
                F5.E_2 body = (F5.E_2) value;
                // Reads the whole body into memory so it can be closed right away
                try {
                    U5.g buffer = new U5.g();
                    body.q().m(buffer);
                    F5.r_2 mediaType = body.g();
                    // The buffered copy keeps the original media type and content length.
                    long contentLength = body.d();
                    return new G5.e_2(mediaType, contentLength, buffer, 0);
                } finally {
                    body.close();
                }
            }
            case 2:
                return (F5.z_2) value;
            case 3:
                return (F5.E_2) value;
            case 4:
                ((F5.E_2) value).close();
                return Unit.INSTANCE;
            default:
                ((F5.E_2) value).close();
                return null;
        }
    }
}
