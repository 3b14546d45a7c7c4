// Stand-in for okio's Buffer as R8 left it, which has no usable public type here: only the members app.network calls.
package U5;

/** An in-memory byte buffer; m reads all of this source into the sink. */
public class g {
    public long m(g sink) {
        return 0L;
    }
}
