/*
 * Wraps a captured Function0 and, when invoked, passes it to one of two OnboardingV4ScreenKt
 * functions, with classId 0 selecting the screen lambda and every other value the preview lambda.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.v4;

import kotlin.jvm.functions.Function0;

public final class OnboardingV4ComposeLambda implements Function0 {
    public final int classId;
    public final Function0 action;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return OnboardingV4ScreenKt.OnboardingV4Screen$lambda$0(this.action);
            default:
                return OnboardingV4ScreenKt.PreviewOnboarding4Screen$lambda$8(this.action);
        }
    }

    public OnboardingV4ComposeLambda(Function0 action, int classId) {
        this.classId = classId;
        this.action = action;
    }
}
