/*
 * Routes a Function2 to either the OnboardingFlow4Screen composable or the cup screen
 * continue-button preview, passing the captured action and changed values plus the Composer and
 * Integer from invoke.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.flow4;

import androidx.compose.runtime.Composer;

import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.CupScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OnboardingFlow4ScreenLambda implements Function2 {
    public final int classId;
    public final Function0 action;
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects the onboarding screen, and every other classId selects the cup preview.
        switch (this.classId) {
            case 0:
                return OnboardingFlow4ScreenKt.OnboardingFlow4Screen(this.action, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CupScreenKt.PreviewContinueBtn(this.action, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The argument order (changed, classId, action) differs from the field order, so swapping the
     * two ints compiles and then routes to the wrong branch.
     */
    public OnboardingFlow4ScreenLambda(int changed, int classId, Function0 action) {
        this.classId = classId;
        this.action = action;
        this.changed = changed;
    }
}
