// Stand-in for OkHttp's RealConnectionPool, which has no usable public type: only the members ActivityEventCallback calls.
package J5;

import java.util.concurrent.TimeUnit;

/** A connection pool run by a task runner, keeping idle connections for the given time unit. */
public final class p_2 {
    public final I5.d_2 taskRunner;
    public final TimeUnit timeUnit;

    public p_2(I5.d_2 taskRunner, TimeUnit timeUnit) {
        this.taskRunner = taskRunner;
        this.timeUnit = timeUnit;
    }
}
