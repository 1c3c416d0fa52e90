/*
 * Subclass of ProtoBuilder2 that only forwards its Inner argument to the superclass constructor.
 */
package unnamed;

public final class DefaultSubscriberHolder extends ProtoBuilder2 {
    public DefaultSubscriberHolder(Inner inner) {
        super(inner);
    }
}
