/*
 * Routes a Function2 carrying a captured text and changed value to one of three composables by
 * classId. 0 selects the onboarding screen lambda, 1 the Flow4 V1 preview, and any other value the
 * V2 preview.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.flow4;

import androidx.compose.runtime.Composer;

import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2ScreenKt;

import kotlin.jvm.functions.Function2;

public final class OnboardingFlow4TextLambda implements Function2 {
    public final int classId;
    /**
     * Passed unchanged to the chosen target, with no null check here.
     */
    public final String text;
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to Composer and obj2 is unboxed from Integer, so a null second argument
        // throws NullPointerException.
        switch (this.classId) {
            case 0:
                return OnboardingFlow4ScreenKt.OnboardingFlow4Screen$lambda$9$lambda$8(this.text, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return PaywallFlow4V1ScreenKt.CallToPreview$lambda$0(this.text, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PaywallFlow4V2ScreenKt.CallToPreview$lambda$0(this.text, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * classId comes last but is stored first. For example, 4 selects the V2 preview branch.
     */
    public OnboardingFlow4TextLambda(String text, int changed, int classId) {
        this.classId = classId;
        this.text = text;
        this.changed = changed;
    }
}
