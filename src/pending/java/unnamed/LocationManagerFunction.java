/*
 * Adapts a stored source to the FunctionWithThrowable interface. Each call casts its argument to a
 * LocationManager and passes it to one of two static methods on the source's class, chosen by
 * kind.
 */
package unnamed;

import android.location.LocationManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

public final class LocationManagerFunction implements FunctionWithThrowable {
    public final byte kind;
    public final io.appmetrica.analytics.location.impl.r source;

    public LocationManagerFunction(io.appmetrica.analytics.location.impl.r source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object manager) {
        // Kind 0 calls b, and every other kind value calls a. An argument that is not a
        // LocationManager throws a ClassCastException.
        switch(this.kind) {
            case 0:
                return io.appmetrica.analytics.location.impl.r.b(this.source, ((LocationManager)manager));
            default:
                return io.appmetrica.analytics.location.impl.r.a(this.source, ((LocationManager)manager));
        }
    }
}
