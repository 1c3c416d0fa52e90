/*
 * Sends a media event to a listener. The one-argument constructor sets kind 0, which passes
 * state.f to the listener's q method. The two-argument constructor sets kind 1, which calls zzb
 * with no arguments.
 */
package unnamed;

public final class EventDispatcher implements rbe {
    public final byte kind;
    public final o7g state;

    /**
     * The variant argument is never read; this constructor always sets kind 1.
     */
    public EventDispatcher(o7g state, int variant) {
        this.kind = 1;
        this.state = state;
    }

    @Override // unnamed.rbe
    public final void zza_3(Object obj) {
        byte kind = this.kind;
        o7g state = this.state;
        // The cast throws ClassCastException when the argument is not a MediaEventListener.
        MediaEventListener mediaEventListener = (MediaEventListener) obj;
        switch (kind) {
            case 0:
                int first = k4g.d0;
                mediaEventListener.q(state.f);
                break;
            default:
                int second = k4g.d0;
                y5d info = state.a;
                mediaEventListener.zzb();
                break;
        }
    }

    public EventDispatcher(o7g state) {
        this.kind = 0;
        this.state = state;
    }
}
