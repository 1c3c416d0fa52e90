package com.lordavex.fast.simplevpnpro.ui.onboarding.v4;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument function for OnboardingV4 slide content. Its captured item is stored as Object
 * and cast per branch: classId 0 needs an OnboardingSlide, and any other value needs an int array.
 */
public final class OnboardingV4SlideLambda implements Function2 {
    public final int classId;
    public final int changed;
    /**
     * Its runtime type must match classId, because a mismatch throws ClassCastException only when
     * invoke runs.
     */
    public final Object item;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer. changed is passed unchanged to
        // whichever branch runs.
        switch (this.classId) {
            case 0:
                return OnboardingV4ScreenKt.OnboardingV4Screen$lambda$3$lambda$1$lambda$0((OnboardingSlide) this.item, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return OnboardingV4ScreenKt.PreviewOnboarding4Screen$lambda$7$lambda$6$lambda$5((int[]) this.item, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public OnboardingV4SlideLambda(Object item, int changed, int classId) {
        this.classId = classId;
        this.item = item;
        this.changed = changed;
    }
}
