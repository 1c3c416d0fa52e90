/*
 * Returns, on each invoke, the value of a static getter on
 * ComposableSingletons$OnboardingFlow4ScreenKt$2, and keeps no state of its own.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.flow4;

import kotlin.jvm.functions.Function0;

public final class OnboardingFlow4ScreenSingleton implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$OnboardingFlow4ScreenKt$2.getLambda$1513247361$presentation_release();
    }
}
