// Stand-in for OkHttp's MediaType as R8 left it, which has no usable public type here: only the members app.network calls.
package F5;

/** A media type. */
public final class r_2 {
}
