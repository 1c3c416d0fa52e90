/*
 * Base class for a client of a remote ad request service. It holds a ResultFuture for the outcome,
 * a ConnectionClient, the remote binder, and shutdown and error flags guarded by lock for
 * subclasses to use. disconnect marks the connector shut down and closes the client under the
 * lock. A connection failure hands resultFuture.zzd a new zzeic with code 1, while a suspension
 * only logs.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzeic;

public abstract class RemoteServiceConnector implements RemoteConnectionCallbacks, RemoteConnectionFailedListener {
    public final ResultFuture resultFuture = new ResultFuture();
    public boolean shutdown = false;
    public boolean hasError = false;
    public final Object lock = new Object();
    public ConnectionClient connectionClient;
    public RemoteAdServiceBinder remoteAdService;

    /**
     * Adds a DebugListenerTask to the future on the given executor, but only when either debug
     * flag is on. Otherwise nothing is attached.
     */
    public static void attachDebugListener(Context context, ResultFuture resultFuture, final ListenerExecutor executor) {
        if (((Boolean) DebugFlags.LISTENER_ENABLED.get()).booleanValue() || ((Boolean) DebugFlags.LOGGING_ENABLED.get()).booleanValue()) {
            DebugListener debugListener = new DebugListener(context, false);
            resultFuture.addListener(new DebugListenerTask(resultFuture, debugListener, (byte) 0), executor);
        }
    }

    public final void disconnect() {
        synchronized (this.lock) {
            this.shutdown = true;
            // Calls disconnect only while the client is connected or connecting. connectionClient
            // must already be set, or this line throws NullPointerException.
            if (this.connectionClient.isConnected() || this.connectionClient.isConnecting()) {
                this.connectionClient.disconnect();
            }
            // Flushes binder commands queued by this thread to the kernel driver while still
            // inside the lock.
            Binder.flushPendingCommands();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionFailure connectionFailure) {
        int logLevel = com.google.android.gms.ads.internal.util.zze.zza;
        zzo.zzd("Disconnected from remote ad request service.");
        this.resultFuture.zzd(new zzeic(1));
    }

    @Override
    public void onConnectionSuspended(int i) {
        int logLevel = com.google.android.gms.ads.internal.util.zze.zza;
        zzo.zzd("Cannot connect to remote service, fallback to local instance.");
    }
}
