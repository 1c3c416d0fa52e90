/*
 * Session type that also acts as a Listener2, holding a mutable NodeKey2 state.
 */
package unnamed;

public final class SessionState
extends BaseSession
implements Listener2 {
    public NodeKey2 state;
}
