/*
 * Defers a call that takes a target and a boolean. The constructor fixes an opcode, a target and a
 * flag, and run casts the target to the type that opcode expects and passes the flag on. Opcodes 0
 * to 10 each pick one call, and any other value goes to the Rewarded call.
 */
package app.util;

import android.content.Context;
import android.view.ViewGroup;

import com.applovin.impl.b4_2;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.inmobi.media.I9;
import com.inmobi.media.M3;
import com.inmobi.media.d8_2;
import com.dravivan.sdk.video.exo.audio.w_2;
import com.lordavex.fast.simplevpnpro.ui.apps.AppsFragment;
import com.yandex.mobile.ads.impl.lh2;
import com.yandex.mobile.ads.impl.lh_2;

import io.appmetrica.analytics.impl.sc_2;

public final class BooleanDispatchRunnable implements Runnable {

    public final boolean flag;
    public final int opcode;
    public final Object target;

    public BooleanDispatchRunnable(int opcode, Object target, boolean flag) {
        this.opcode = opcode;
        this.target = target;
        this.flag = flag;
    }

    /**
     * A target of the wrong type fails with ClassCastException here, when run executes, not at
     * construction.
     */
    @Override
    public final void run() {
        switch (opcode) {
            // Any opcode outside 0 to 10, for example 11 or -1, lands here; the Ad-taking
            // constructor fits this branch and cases 9 and 10.
            default: {
                Ad ad = (Ad) target;
                Rewarded.a(flag, (Rewarded) ad);
                return;
            }
            case 10: {
                Ad ad = (Ad) target;
                Interstitial.a(flag, (Interstitial) ad);
                return;
            }
            case 9: {
                Ad ad = (Ad) target;
                Banner.a(flag, (Banner) ad);
                return;
            }
            case 8:
                d8_2.A((d8_2) target, flag);
                return;
            case 7:
                M3 m3 = (M3) target;
                M3.a(m3, null, flag);
                return;
            case 6:
                I9.a((Context) target, flag);
                return;
            case 5:
                sc_2.a((sc_2) target, flag);
                return;
            case 4:
                lh2.c((ViewGroup) target, flag);
                return;
            case 3:
                lh_2.a_2.b((lh_2.a_2) target, flag);
                return;
            case 2:
                AppsFragment.syncSwitchAll((AppsFragment) target, flag);
                return;
            case 1:
                b4_2.r((b4_2) target, flag);
                return;
            // Case 0 has no body and falls out of the switch to the w_2 call below; every other
            // case returns first.
            case 0:
                
        }
        ((w_2) target).a(flag);
    }

    /**
     * Fills the same fields as the first constructor with parameters reordered: new
     * BooleanDispatchRunnable(true, banner, 9) later runs Banner.a(true, banner).
     */
    public BooleanDispatchRunnable(boolean flag, Ad ad, int opcode) {
        this.opcode = opcode;
        this.flag = flag;
        this.target = ad;
    }
}
