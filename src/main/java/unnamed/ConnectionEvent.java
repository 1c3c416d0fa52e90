/*
 * Lists connection lifecycle events, each paired with a fixed string kept in the public label
 * field.
 */
package unnamed;

public enum ConnectionEvent {
    LocalTunnel("local_tunnel_failure"),
    CoroutineExceptionHandler("CoroutineExceptionHandler"),
    Terminate("terminate"),
    StartConnect("start_connect"),
    ConnectionWatcher("connection_watcher");

    public final String label;

    ConnectionEvent(String label) {
        this.label = label;
    }
}
