/*
 * Adapts one target object to many callback interfaces at once. Every method casts the stored
 * target to the type it expects and forwards the call to it or to a static helper. Only apply and
 * invoke read the tag, and every other method ignores it. An instance must therefore be used
 * through the interface that matches its target, or the cast throws ClassCastException.
 */
package unnamed;

import android.location.LocationManager;
import android.view.Display;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

public final class TaggedDelegate implements yads.a94, yads.di0, WindowInsetsHandler, com.vungle.ads.internal.ui.view.b, yads.st, yads.p73, yads.bk4, OnSuccessListener, yads.o82, yads.r13, yads.q04, yads.lf4, FunctionWithThrowable, yads.sd1, yads.tl5, yads.si5, yads.jw {
    public final Object target;
    public final byte tag;

    public TaggedDelegate(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void a(long p1, long p2, long p3) {
        ((yads.z84) this.target).a(p1, p2, p3);
    }

    @Override
    public final Object apply(Object p1) {
        // Tag 8 forwards the argument to the target's own a method. Every other tag treats the
        // argument as a LocationManager and passes it with the target to the static u.a helper.
        int tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 8:
                return ((yads.r62) target).a((yads.n55) p1);
            default:
                LocationManager locationManager = (LocationManager) p1;
                io.appmetrica.analytics.location.impl.u provider = (io.appmetrica.analytics.location.impl.u) target;
                return io.appmetrica.analytics.location.impl.u.a(provider, locationManager);
        }
    }

    @Override
    public final void b(Exception e) {
        yads.sv1.a((yads.sv1) this.target, e);
    }

    public final void c() {
        yads.vz3.a((yads.vz3) this.target);
    }

    public final void d(Display p1) {
        ((yads.xi5) this.target).a(p1);
    }

    @Override
    public final void invoke(Object p1) {
        // Tags 9 and 13 to 17 each expect a differently typed target. Any other tag, including 10
        // to 12, falls through to xx1.a with the target cast to d93. Every branch except tag 9
        // expects a t34 argument.
        int tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 9:
                yads.si0.a((yads.oe) target, (yads.qe) p1);
                break;
            case 13:
                ((yads.ux1) target).a((yads.t34) p1);
                break;
            case 14:
                yads.ux1.a((yads.rg3) target, (yads.t34) p1);
                break;
            case 15:
                yads.ux1.a((yads.mn0) target, (yads.t34) p1);
                break;
            case 16:
                yads.ux1.a((yads.lb0) target, (yads.t34) p1);
                break;
            case 17:
                yads.ux1.a((yads.fk5) target, (yads.t34) p1);
                break;
            default:
                yads.xx1.a((yads.d93) target, (yads.t34) p1);
                break;
        }
    }

    @Override
    public final void onSuccess(Object r2) {
        // The success result is passed unchanged, together with the target callback, to r5.a.
        com.inmobi.media.r5.a((Callback) this.target, r2);
    }

    @Override
    public final Config applyInsets(View view, Config config) {
        return com.vungle.ads.internal.ui.l.a((com.vungle.ads.internal.ui.l) this.target, view, config);
    }

    @Override
    public final long a(final long n) {
        return ((yads.w52) this.target).a(n);
    }

    @Override
    public final String a_7() {
        return yads.qj3.a((yads.qj3) this.target);
    }

    @Override
    public final void a(float p1, float p2) {
        com.vungle.ads.internal.ui.view.m.a((com.vungle.ads.internal.ui.view.m) this.target, p1, p2);
    }

    @Override
    public final int a(Object p1) {
        return yads.q73.a((yads.h62) this.target, (yads.c73) p1);
    }
}
