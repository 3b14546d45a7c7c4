// Stand-in for OkHttp 5's RealConnectionPool, built from a task runner and a time unit (OkHttp 4's takes more arguments): only the members ActivityEventCallback calls.
package okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;

/** A connection pool run by a task runner, keeping idle connections for the given time unit. */
public final class RealConnectionPool {
    public final TaskRunner taskRunner;
    public final TimeUnit timeUnit;

    public RealConnectionPool(TaskRunner taskRunner, TimeUnit timeUnit) {
        this.taskRunner = taskRunner;
        this.timeUnit = timeUnit;
    }
}
