/*
 * Supplier whose kind byte picks the call that yields the value. Kinds 0 to 2 pass the target, as
 * a Class, with the stored context to one of three static methods. Any other kind calls an
 * instance method on the target itself.
 */
package unnamed;

public final class DelegatingSupplier implements yads.kz4 {
    public final byte kind;
    public final Object target;
    public final yads.nc0 context;

    public DelegatingSupplier(Object obj, yads.nc0 nc0, byte b) {
        this.kind = b;
        this.target = obj;
        this.context = nc0;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        yads.nc0 context = this.context;
        Object obj = this.target;
        switch (i) {
            case 0:
                return yads.el0.c((Class) obj, context);
            case 1:
                return yads.el0.b((Class) obj, context);
            case 2:
                return yads.el0.a((Class) obj, context);
            default:
                return ((yads.el0) obj).a(context);
        }
    }
}
