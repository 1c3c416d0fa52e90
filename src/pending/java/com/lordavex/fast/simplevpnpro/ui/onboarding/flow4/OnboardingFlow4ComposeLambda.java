/*
 * Implements one two-argument function for four composable call sites, with classId choosing which
 * one runs. Each branch gets the captured modifier, action, changed and defaults values plus the
 * Composer and Integer that the caller passes in. Any classId other than 0, 1 or 2 runs the
 * TimePackFirst continue button.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.flow4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.OnboardingV4ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.ShieldScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.TimePackFirstScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OnboardingFlow4ComposeLambda implements Function2 {
    /**
     * Selects the target. For example, 1 runs the OnboardingV4 ContinueButton, and 7 falls through
     * to the default TimePackFirst branch.
     */
    public final int classId;
    public final Function0 action;
    /**
     * Passed through unchanged to the selected target together with defaults.
     */
    public final int changed;
    public final Modifier modifier;
    public final int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer. A null obj2 fails when it is
        // unboxed, and any other type fails with ClassCastException.
        switch (this.classId) {
            case 0:
                return OnboardingFlow4ScreenKt.OnboardingFlow4Screen$lambda$10$lambda$9(this.modifier, this.action, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return OnboardingV4ScreenKt.ContinueButton$lambda$3(this.modifier, this.action, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ShieldScreenKt.ContinueBtn$lambda$36(this.modifier, this.action, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TimePackFirstScreenKt.ContinueBtn$lambda$4(this.modifier, this.action, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * classId comes last in the constructor but is stored first. Nothing here checks its range, so
     * an unknown value silently selects the default branch.
     */
    public OnboardingFlow4ComposeLambda(Modifier modifier, Function0 action, int changed, int defaults, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }
}
