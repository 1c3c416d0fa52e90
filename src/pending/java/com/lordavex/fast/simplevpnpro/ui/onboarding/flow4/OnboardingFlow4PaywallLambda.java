/*
 * Routes one two-argument function to four composables by classId. It carries a modifier, a
 * content value of type wh.m_2, and the changed and defaults values. The Composer and Integer
 * arguments are cast on each invoke, and any classId above 2 runs the quick-offer preview.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.flow4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferScreenKt;

import kotlin.jvm.functions.Function2;

public final class OnboardingFlow4PaywallLambda implements Function2 {
    public final int classId;
    public final wh.m_2 content;
    public final int changed;
    public final Modifier modifier;
    public final int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // For example, classId 2 runs the Flow4 V2 CallToPreview, and both 3 and -1 run
        // PaywallQuickOfferScreenKt.PreviewUpdate.
        switch (this.classId) {
            case 0:
                // The invoke arguments must be a Composer and a non-null Integer, or the cast or
                // unboxing throws.
                return OnboardingFlow4ScreenKt.OnboardingFlow4Screen$lambda$11$lambda$10(this.modifier, this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return PaywallFlow4V1ScreenKt.CallToPreview$lambda$1(this.modifier, this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return PaywallFlow4V2ScreenKt.CallToPreview$lambda$1(this.modifier, this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PaywallQuickOfferScreenKt.PreviewUpdate$lambda$0(this.modifier, this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public OnboardingFlow4PaywallLambda(Modifier modifier, wh.m_2 content, int changed, int defaults, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
