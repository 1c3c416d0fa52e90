/*
 * Returns one of thirty fixed results chosen by an id set at construction, so one Function0 class
 * can stand in for many parameterless lambdas. Ids 0 to 24 call preview and action helpers of the
 * Cup, OneTimeNew, Shield and V4 screen files, 25 builds mock UI states for the test-config
 * screen, 26 reads a lazy value from VpnTunnelService, and the remaining cases return static
 * fields.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.cup;

import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.OneTimeNewScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.ShieldScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.V4ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigFragmentKt;
import com.lordavex.fast.v2raylite.ang.service.VpnTunnelService;

import gl.f0_2;
import gl.u_2;
import gl.x_2;

import kotlin.jvm.functions.Function0;

public final class PaywallCupScreenSupplier implements Function0 {
    // Selects which target this shared lambda class returns
    public final int classId;

    /**
     * The id is not checked: any value outside 0 to 28, negative included, gets the default case.
     */
    public PaywallCupScreenSupplier(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invoke call dispatches anew, so the chosen helper runs on every call; nothing is
        // cached here.
        switch (this.classId) {
            case 0:
                return CupScreenKt.ignoreRuPreviewTerms();
            case 1:
                return CupScreenKt.ignoreRuPreviewAction();
            case 2:
                return OneTimeNewScreenKt.noOpRuPreviewAction();
            case 3:
                return OneTimeNewScreenKt.noOpRuPreviewSecondAction();
            case 4:
                return OneTimeNewScreenKt.noOpRu2PreviewAction();
            case 5:
                return OneTimeNewScreenKt.noOpRu2PreviewSecondAction();
            case 6:
                return OneTimeNewScreenKt.noOpScreenPreviewAction();
            case 7:
                return OneTimeNewScreenKt.noOpScreenPreviewSecondAction();
            case 8:
                return OneTimeNewScreenKt.noOpEnglishPreviewAction();
            case 9:
                return OneTimeNewScreenKt.noOpEnglishPreviewSecondAction();
            case 10:
                return ShieldScreenKt.emptyActionBroRuAlt();
            case 11:
                return ShieldScreenKt.emptyActionBroRu();
            case 12:
                return ShieldScreenKt.emptyActionScreenEnglish();
            case 13:
                return ShieldScreenKt.emptyActionScreenEnglishAlt();
            case 14:
                return ShieldScreenKt.emptyActionBroEnglish();
            case 15:
                return ShieldScreenKt.emptyActionBroEnglishAlt();
            // V4 helpers occupy ids 16 to 24 in an order that differs from their names, for
            // example 16 calls noOpRuPreviewAction3 while 24 calls noOpRuPreviewAction.
            case 16:
                return V4ScreenKt.noOpRuPreviewAction3();
            case 17:
                return V4ScreenKt.noOpEnglishPreviewAction();
            case 18:
                return V4ScreenKt.noOpEnglishPreviewAction2();
            case 19:
                return V4ScreenKt.noOpEnglishPreviewAction3();
            case 20:
                return V4ScreenKt.noOpScreenPreviewAction3();
            case 21:
                return V4ScreenKt.noOpScreenPreviewAction();
            case 22:
                return V4ScreenKt.noOpScreenPreviewAction2();
            case 23:
                return V4ScreenKt.noOpRuPreviewAction2();
            case 24:
                return V4ScreenKt.noOpRuPreviewAction();
            case 25:
                return TestConfigFragmentKt.createMockUiStates();
            case 26:
                return VpnTunnelService.lazyValue();
            case 27:
                // Ids 27, 28 and the default return the static field b_4 of three different
                // classes, read at invoke time rather than at construction.
                return f0_2.b_4;
            case 28:
                return x_2.b_4;
            default:
                return u_2.b_4;
        }
    }
}
