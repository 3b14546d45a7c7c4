// Stand-in for datatransport's WallTimeClock holder, which has no usable public type: only the members ActivityEventCallback calls.
package K2;

/** a = the wall-time clock. */
public final class a_2 implements b_2 {
    public static final a_2 a = new a_2();

    @Override
    public long a() {
        return System.currentTimeMillis();
    }
}
