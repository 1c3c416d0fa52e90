/*
 * A zero-argument function bound to one Onboarding4Fragment. classId chooses between two
 * onCreateView lambdas and the view-model-factory delegate.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.v4;

import kotlin.jvm.functions.Function0;

public final class Onboarding4FragmentLambda implements Function0 {
    public final int classId;
    public final Onboarding4Fragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 and 1 run the two onCreateView lambdas, and any other value, such as 2, runs
        // viewModelFactory_delegate$lambda$1.
        switch (this.classId) {
            case 0:
                return Onboarding4Fragment$onCreateView$1$1$1.onCreateView$lambda$1$lambda$0(this.fragment);
            case 1:
                return Onboarding4Fragment$onCreateView$1$1$1.onCreateView$lambda$3$lambda$2(this.fragment);
            default:
                return Onboarding4Fragment.viewModelFactory_delegate$lambda$1(this.fragment);
        }
    }

    public Onboarding4FragmentLambda(Onboarding4Fragment onboarding4Fragment, int classId) {
        this.classId = classId;
        this.fragment = onboarding4Fragment;
    }
}
