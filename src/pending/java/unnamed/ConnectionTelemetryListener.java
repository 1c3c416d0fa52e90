/*
 * Turns a completed Task into a telemetry event and posts it to the client manager's handler as
 * message 18. It proceeds only when the manager is enabled, the global root configuration is
 * absent or enabled, and the client registered under key has a TelemetryConnection. The root
 * configuration supplies version, interval and rate, with fixed defaults when it is absent, while
 * a connected client's own configuration can veto the event or replace sampling and rate. The task
 * outcome becomes a status and error code, and timing is kept only when sampling allows it and a
 * positive start time was captured.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ConnectionTelemetryListener implements OnCompleteListener {
    public final long currentTimeMillis;
    public final ClientKey key;
    public final ClientManager manager;
    public final long realtimeMillis;
    public final char type;

    public ConnectionTelemetryListener(ClientManager manager, int type, ClientKey key, long currentTimeMillis, long realtimeMillis) {
        this.manager = manager;
        this.type = (char) type;
        this.key = key;
        this.currentTimeMillis = currentTimeMillis;
        this.realtimeMillis = realtimeMillis;
    }

    /**
     * Returns the connection's configuration only if it is enabled, the id passes the filters and
     * the client's sentCount is still below maxCount; otherwise null. When allowedIds is present,
     * blockedIds is never consulted: with allowedIds {3, 7} and id 5 the result is null whatever
     * blockedIds holds.
     */
    public static TelemetryConfiguration getTelemetryIfAllowed(ClientInfo clientInfo, TelemetryConnection telemetryConnection, int id) {
        TelemetryConfiguration telemetryConfiguration = telemetryConnection.getTelemetryConfiguration();
        if (telemetryConfiguration == null || !telemetryConfiguration.enabled) {
            return null;
        }
        int[] allowedIds = telemetryConfiguration.allowedIds;
        if (allowedIds != null) {
            boolean allowed = false;
            for (int allowedId : allowedIds) {
                if (allowedId == id) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) {
                return null;
            }
        } else {
            int[] blockedIds = telemetryConfiguration.blockedIds;
            if (blockedIds != null) {
                for (int blockedId : blockedIds) {
                    if (blockedId == id) {
                        return null;
                    }
                }
            }
        }
        if (clientInfo.sentCount >= telemetryConfiguration.maxCount) {
            return null;
        }
        return telemetryConfiguration;
    }

    @Override
    public final void onComplete(Task task) {
        ClientManager clientManager = this.manager;
        if (clientManager.isEnabled()) {
            RootTelemetryConfiguration rootTelemetryConfiguration = (RootTelemetryConfiguration) TelemetryRegistry.getInstance().config;
            // A missing root configuration does not block telemetry; it only switches to the
            // defaults set in the else branch below.
            if (rootTelemetryConfiguration == null || rootTelemetryConfiguration.enabled) {
                ClientInfo clientInfo = (ClientInfo) clientManager.clients.get(this.key);
                if (clientInfo != null) {
                    ClientConnection clientConnection = clientInfo.connection;
                    if (clientConnection instanceof TelemetryConnection) {
                        TelemetryConnection telemetryConnection = (TelemetryConnection) clientConnection;
                        long startTimeMillis = this.currentTimeMillis;
                        // Timing is possible only when a start time above zero was captured; zero
                        // or negative means the event is untimed.
                        boolean timed = startTimeMillis > 0;
                        int gCoreServiceId = telemetryConnection.getGCoreServiceId();
                        int version;
                        int intervalMillis;
                        int rate;
                        if (rootTelemetryConfiguration != null) {
                            timed &= rootTelemetryConfiguration.timeEnabled;
                            intervalMillis = rootTelemetryConfiguration.intervalMillis;
                            rate = rootTelemetryConfiguration.rate;
                            version = rootTelemetryConfiguration.version;
                            // The per-client configuration is consulted only once connection info
                            // exists and the connection is no longer connecting; a null answer
                            // drops the event entirely.
                            if (telemetryConnection.hasConnectionInfo() && !telemetryConnection.isConnecting()) {
                                TelemetryConfiguration telemetryConfiguration = getTelemetryIfAllowed(clientInfo, telemetryConnection, this.type);
                                if (telemetryConfiguration == null) {
                                    return;
                                }
                                // The client's sampled flag replaces the root timeEnabled result
                                // here rather than combining with it, and the client's maxCount
                                // becomes the rate.
                                timed = telemetryConfiguration.sampled && startTimeMillis > 0;
                                rate = telemetryConfiguration.maxCount;
                            }
                        } else {
                            // Defaults used without a root configuration: version 0, rate 100,
                            // interval 5000 ms.
                            version = 0;
                            rate = 100;
                            intervalMillis = 5000;
                        }
                        int statusCode;
                        int errorCode;
                        if (task.isSuccessful()) {
                            statusCode = 0;
                            errorCode = 0;
                        } else {
                            // Cancellation maps to status 100 and a failure that is not an
                            // ApiException to 101, both with error code -1; an ApiException
                            // supplies its own status code and, if present, the connection
                            // result's error code.
                            if (task.isCanceled()) {
                                statusCode = 100;
                                errorCode = -1;
                            } else {
                                Exception exception = task.getException();
                                if (exception instanceof ApiException) {
                                    Status status = ((ApiException) exception).getStatus();
                                    statusCode = status.c;
                                    ConnectionResult connectionResult = status.f;
                                    errorCode = connectionResult != null ? connectionResult.errorCode : -1;
                                } else {
                                    statusCode = 101;
                                    errorCode = -1;
                                }
                            }
                        }
                        long endTimeMillis;
                        int elapsedMillis = -1;
                        // Untimed events carry start and end 0 and elapsed -1; timed ones measure
                        // elapsed against the realtime clock value captured at construction,
                        // truncated to int.
                        if (timed) {
                            endTimeMillis = System.currentTimeMillis();
                            elapsedMillis = (int) (SystemClock.elapsedRealtime() - this.realtimeMillis);
                        } else {
                            startTimeMillis = 0;
                            endTimeMillis = 0;
                        }
                        // type is widened from its char field back to int here and, above, for the
                        // allowed and blocked id check.
                        TelemetryEvent telemetryEvent = new TelemetryEvent(this.type, statusCode, errorCode, startTimeMillis, endTimeMillis, null, null, gCoreServiceId, elapsedMillis);
                        PendingTelemetryEvent pendingEvent = new PendingTelemetryEvent(telemetryEvent, version, intervalMillis, rate);
                        Handler handler = clientManager.handler;
                        handler.sendMessage(handler.obtainMessage(18, pendingEvent));
                    }
                }
            }
        }
    }
}
