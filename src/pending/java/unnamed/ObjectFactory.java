/*
 * Supplies a new object on every get call: kind 0 builds a SuppliedInstance and any other kind
 * builds an AlternateInstance.
 */
package unnamed;

public final class ObjectFactory implements InstanceSupplier {

    public final byte kind;

    public ObjectFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new SuppliedInstance();
            default:
                return new AlternateInstance();
        }
    }
}
