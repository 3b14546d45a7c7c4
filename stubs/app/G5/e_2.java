// Stand-in for OkHttp's buffered ResponseBody, which has no usable public type here: only the members app.network calls.
package G5;

/** A response body over a buffer already read. */
public final class e_2 extends F5.E_2 {
    public final F5.r_2 mediaType;
    public final long contentLength;
    public final U5.g source;

    public e_2(F5.r_2 mediaType, long contentLength, U5.g source, int kind) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public U5.g q() {
        return source;
    }

    @Override
    public F5.r_2 g() {
        return mediaType;
    }

    @Override
    public long d() {
        return contentLength;
    }
}
