/*
 * Implements several callback interfaces in one class. The kind byte, fixed at construction, picks
 * which static helper each method forwards to. Each switch falls back to a default helper for
 * every kind it does not list, so any kind value produces a result. apply and onApplyInsets ignore
 * kind entirely. The static helpers throw IllegalArgumentException with built messages.
 */
package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;
import android.os.Bundle;
import android.view.View;

import java.util.List;

public final class VersionedDispatcher implements WindowInsetsHandler, yads.q13, yads.kv, yads.ob5, yads.s02, yads.o82 {
    public final byte kind;

    public VersionedDispatcher(byte i) {
        this.kind = i;
    }

    /**
     * Appends the number after the text, so ("index ", 3) gives the message "index 3"; the method
     * never returns normally.
     */
    public static void throwWithNumber(int i, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(i).toString());
    }

    public static void throwWithMessage(String str) {
        throw new IllegalArgumentException(str);
    }

    /**
     * A null argument throws NullPointerException from toString instead of
     * IllegalArgumentException.
     */
    public static void throwFor(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    /**
     * Plain instanceof test against AnimatedImageDrawable.
     */
    public static boolean isAnimatedImageDrawable(Object obj) {
        return obj instanceof AnimatedImageDrawable;
    }

    @Override
    public final boolean a_5(Object obj) {
        boolean result;
        // The boxed type of obj must match the branch: Long for kinds 4, 5, 12, 15, 16, 18, 19, 20
        // and 22; Double for 8 and 14; String for 21, 26 and the default. Any mismatch throws
        // ClassCastException. Kinds 14 and 15 reach same-named helpers with Double and long
        // arguments.
        switch (this.kind) {
            case 4:
                result = yads.dj1.a(((Long) obj).longValue());
                break;
            case 5:
                result = yads.dj1.b(((Long) obj).longValue());
                break;
            case 8:
                result = yads.dk1.a(((Double) obj).doubleValue());
                break;
            case 12:
                result = yads.ed1.c(((Long) obj).longValue());
                break;
            case 14:
                result = yads.ed1.a(((Double) obj).doubleValue());
                break;
            case 15:
                result = yads.ed1.a(((Long) obj).longValue());
                break;
            case 16:
                result = yads.ed1.b(((Long) obj).longValue());
                break;
            case 18:
                result = yads.er1.a((Long) obj);
                break;
            case 19:
                result = yads.er1.b((Long) obj);
                break;
            case 20:
                result = yads.er1.c((Long) obj);
                break;
            case 21:
                result = yads.ev0.a((String) obj);
                break;
            case 22:
                result = yads.ex3.a((Long) obj);
                break;
            case 26:
                result = yads.f41.a((String) obj);
                break;
            // Unlisted kinds, such as 7, land here and must pass a String.
            default:
                result = yads.f41.b((String) obj);
                break;
        }
        return result;
    }

    @Override
    public final Object apply(Object obj) {
        // The same forwarding runs for every kind; obj must be an n55 instance.
        yads.n55 n55 = (yads.n55) obj;
        return yads.dj3.a(n55);
    }

    @Override
    public final yads.n02[] b() {
        yads.n02[] result;
        // Only kind 6 has its own array source; every other kind takes the default.
        switch (this.kind) {
            case 6:
                result = yads.dj3.d();
                break;
            default:
                result = yads.fa4.a();
                break;
        }
        return result;
    }

    @Override
    public final Config onApplyInsets(View view, Config insets) {
        return yads.d2.a(view, insets);
    }

    @Override
    public final yads.lv a(Bundle bundle) {
        yads.lv result;
        // Kinds 2, 3, 10 and 11 each choose their own helper for the Bundle; all others take the
        // default.
        switch (this.kind) {
            case 2:
                result = yads.d6.a(bundle);
                break;
            case 3:
                result = yads.d93.a(bundle);
                break;
            case 10:
                result = yads.e25.b(bundle);
                break;
            case 11:
                result = yads.e6.a(bundle);
                break;
            default:
                result = yads.fb4.a(bundle);
                break;
        }
        return result;
    }

    @Override
    public final boolean a(List list) {
        boolean result;
        // Kinds 1 and 9 have dedicated checks, and the rest go to the default.
        switch (this.kind) {
            case 1:
                result = yads.d41.a(list);
                break;
            case 9:
                result = yads.dw0.a(list);
                break;
            default:
                result = yads.ed1.a(list);
                break;
        }
        return result;
    }
}
