// Stand-in for datatransport's WallTimeClock (datatransport is not in this build): only the members ActivityEventCallback calls.
package datatransport;

/** The wall-time clock. */
public final class WallTimeClock implements Clock {
    public static final WallTimeClock INSTANCE = new WallTimeClock();

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
