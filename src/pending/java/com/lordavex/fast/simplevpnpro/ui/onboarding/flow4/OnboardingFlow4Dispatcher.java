/*
 * A zero-argument function that routes to one of three targets chosen by classId. It stores a
 * single Object target, and each branch casts it to the type it needs.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.flow4;

import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function0;

public final class OnboardingFlow4Dispatcher implements Function0 {
    public final int classId;
    /**
     * Its type must fit classId: a ComposeView for 0, an OnboardingFlow4Fragment for 1, and a
     * Function0 for any other value.
     */
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A mismatch between classId and the target's runtime type surfaces here as a
        // ClassCastException, not at construction.
        switch (this.classId) {
            case 0:
                return OnboardingFlow4Fragment$onCreateView$1$1$1.onCreateView$lambda$1$lambda$0((ComposeView) this.target);
            case 1:
                return OnboardingFlow4Fragment.viewModelFactory_delegate$lambda$1((OnboardingFlow4Fragment) this.target);
            default:
                return OnboardingFlow4ScreenKt.OnboardingFlow4Screen$lambda$0((Function0) this.target);
        }
    }

    public OnboardingFlow4Dispatcher(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }
}
