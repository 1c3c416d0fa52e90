package unnamed;

/**
 * Connection states; {@code live} is set while a connection is being made or held.
 */
public enum ConnectionState2 {
    Idle(false),
    Connecting(true),
    Connected(true),
    Stopping(false),
    Stopped(false);

    public final boolean live;

    ConnectionState2(final boolean live) {
        this.live = live;
    }
}
