/*
 * Keeps one process-wide tracker that binds and unbinds Android services and remembers which
 * ServiceConnection objects it bound. bind refuses an explicit target whose package is stopped. It
 * then records the connection in a concurrent map keyed by itself, calls bindService, and drops
 * the record again if binding throws or returns false. unbind uses that record to choose what to
 * unbind and removes it afterwards. Connections that are zzr instances skip the map in both
 * methods.
 */
package app.connection;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzr;

import com.google.android.gms.common.wrappers.Wrappers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import android.content.pm.ApplicationInfo;

public final class ConnectionTracker {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * tracker.
     */
    public static volatile ConnectionTracker instance = null;
    /**
     * Maps each tracked connection to itself; bind inserts with putIfAbsent and unbind removes, so
     * an entry marks a connection this tracker bound.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap();
    public static final Object lock = new Object();

    /**
     * Double-checked locking: the unlocked null test skips the lock once the tracker exists, and
     * the second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker tracker = instance;
        Preconditions.checkNotNull(tracker);
        return tracker;
    }

    public final void unbind(Context ctx, ServiceConnection conn) {
        // Only tracked, non-zzr connections take the map path; an untracked connection still
        // reaches the plain unbindService call below.
        if (!(conn instanceof zzr) && this.connections.containsKey(conn)) {
            try {
                try {
                    // Unbind failures of these three types, such as the platform's
                    // IllegalArgumentException for a connection that is not bound, are caught and
                    // ignored so they do not reach the caller.
                    ctx.unbindService((ServiceConnection) this.connections.get(conn));
                } catch (IllegalArgumentException e) {
                } catch (IllegalStateException e2) {
                } catch (NoSuchElementException e3) {
                }
                // The early return still runs the finally below, so the map entry is removed
                // whether or not unbindService failed.
                return;
            } finally {
                this.connections.remove(conn);
            }
        }
        try {
            ctx.unbindService(conn);
        } catch (IllegalArgumentException e4) {
        } catch (IllegalStateException e5) {
        } catch (NoSuchElementException e6) {
        }
    }

    public final boolean bind(Context ctx, String label, Intent intent, ServiceConnection conn, int mode, Executor executor) {
        ComponentName comp = intent.getComponent();
        // Only intents with an explicit component are checked; implicit intents, and packages the
        // package manager cannot find, go straight on to binding.
        if (comp != null) {
            String pkg = comp.getPackageName();
            "com.google.android.gms".equals(pkg);
            try {
                // Refuse to bind when the target package is in the stopped state
                if ((Wrappers.packageManager(ctx).getApplicationInfo(pkg, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            }
            catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (conn instanceof zzr) {
            if (executor == null) executor = null;
            // The Executor overload of bindService exists from Android 10 (API 29); older devices,
            // or a null executor, use the overload that delivers callbacks on the main thread.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null
                ? ctx.bindService(intent, mode, executor, conn)
                : ctx.bindService(intent, conn, mode);
        }
        // A duplicate connection is only logged; binding still goes ahead and the existing entry
        // is kept.
        ServiceConnection previous = (ServiceConnection)this.connections.putIfAbsent(conn, conn);
        if (previous != null) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", conn, label, intent.getAction()));
        }
        boolean bindResult;
        if (executor == null) executor = null;
        try {
            bindResult = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null
                ? ctx.bindService(intent, mode, executor, conn)
                : ctx.bindService(intent, conn, mode);
        }
        catch (Throwable th) {
            // Drops the entry this call made on any throw so a failed bind leaves no stale record.
            if (previous == null) {
                this.connections.remove(conn, conn);
            }
            throw th;
        }
        // A false result means the system will not bind; as in the throw path, only an entry this
        // call inserted is removed, so the record of an earlier duplicate survives.
        if (!bindResult) {
            if (previous == null) {
                this.connections.remove(conn, conn);
            }
            return false;
        }
        return true;
    }

}
