// Stand-in for OkHttp's RequestBody as R8 left it, which has no usable public type here: only the members app.network calls.
package F5;

/** A request body. */
public abstract class z_2 {
}
