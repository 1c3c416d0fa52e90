/*
 * Single callback type whose kind byte, fixed at construction, selects which static function
 * invoke passes its argument to. Each case casts the argument to the type its target takes, so an
 * argument of the wrong type throws ClassCastException. Kinds not matched by a case, meaning every
 * negative byte and every value above 28, go to the default branch.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class FunctionDispatcher implements AuthCallback {
    /**
     * Read on every invoke; it is final, so a dispatcher keeps the same target for its whole life.
     */
    public final byte kind;
    public FunctionDispatcher(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return yads.ed1.f(obj);
            case 1:
                return yads.ee1.a((String) obj);
            case 2: {
                // Only a null argument yields a result here.
                CharSequence sequence = null;
                if (obj == null) {
                    sequence = yads.ep.a((yads.qa4) null);
                } else {
                    // If failCast returns normally, null is returned for the non-null argument
                    // too.
                    CastHelper.failCast();
                }
                return sequence;
            }
            case 3:
                return com.inmobi.media.fj0.a((Pair2) obj);
            case 4:
                return com.inmobi.media.fj0.b((Pair2) obj);
            case 5:
                return yads.g31.a(obj);
            case 6:
                return com.inmobi.media.ge0.a((com.inmobi.media.b8) obj);
            case 7:
                return com.inmobi.media.ge0.a((Map.Entry) obj);
            case 8:
                return yads.gh1.a((String) obj);
            case 9:
                return yads.gl1.a(obj);
            case 10:
                return yads.gl1.b(obj);
            case 11:
                return yads.gl1.c(obj);
            case 12:
                return yads.gs0.a((String) obj);
            case 13:
                return yads.gv0.a((String) obj);
            case 14:
                return yads.h20.a((yads.g20) obj);
            case 15:
                return yads.hi1.a((String) obj);
            case 16:
                return yads.hv1.a((Payload) obj);
            case 17:
                return yads.i31.a((String) obj);
            case 18:
                return yads.i41.a(obj);
            case 19:
                // Unboxing throws NullPointerException when the argument is null.
                return yads.ij.a(((Float) obj).floatValue());
            case 20:
                return yads.it0.a(obj);
            case 21:
                return yads.iv0.a((String) obj);
            case 22:
                return com.inmobi.media.iy.a((Map.Entry) obj);
            case 23:
                return com.inmobi.media.j00.a((WeakReference) obj);
            case 24:
                return yads.j81.a(obj);
            case 25:
                return yads.j81.b(obj);
            case 26:
                return yads.j81.c(obj);
            case 27:
                return yads.j81.d(obj);
            case 28:
                return yads.j81.e(obj);
            default:
                return yads.j81.f(obj);
        }
    }
}
