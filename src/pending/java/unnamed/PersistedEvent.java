/*
 * Immutable value holding an event with its numeric id and transport context, with equality and
 * hashing over all three fields.
 */
package unnamed;

public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventRecord event;

    public PersistedEvent(long id, TransportContext transportContext, EventRecord event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PersistedEvent) {
            PersistedEvent persistedEvent = (PersistedEvent) obj;
            // All three fields must match; transportContext and event are assumed non-null, since
            // they are dereferenced here.
            return this.id == persistedEvent.id && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Folds the high and low halves of id together, then alternates XOR and multiply by
        // 1000003 across the fields; for id 1 the first step gives 1 ^ 1000003 = 1000002, which is
        // then multiplied with int overflow.
        return this.event.hashCode() ^ ((this.transportContext.hashCode() ^ (((((int) (id >>> 32)) ^ ((int) (id ^ 0))) ^ 1000003) * 1000003)) * 1000003);
    }

    @Override
    public final String toString() {
        long id = this.id;
        TransportContext transportContext = this.transportContext;
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + this.event + "}";
    }
}
