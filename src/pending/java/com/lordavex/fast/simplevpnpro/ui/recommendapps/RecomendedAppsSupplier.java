/*
 * A Kotlin Function0 that, when invoked, returns one of two values from static
 * RecomendedAppsFragment helpers, selected by the stored type.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps;

import kotlin.jvm.functions.Function0;

public final class RecomendedAppsSupplier implements Function0 {
    public final int type;
    public final RecomendedAppsFragment fragment;

    public RecomendedAppsSupplier(RecomendedAppsFragment recomendedAppsFragment, int type) {
        this.type = type;
        this.fragment = recomendedAppsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int type = this.type;
        RecomendedAppsFragment recomendedAppsFragment = this.fragment;
        switch (type) {
            // Only 0 yields createSelectorValue. Every other type, 1 included, returns
            // provideFragmentCallbackValue.
            case 0:
                return RecomendedAppsFragment.createSelectorValue(recomendedAppsFragment);
            default:
                return RecomendedAppsFragment.provideFragmentCallbackValue(recomendedAppsFragment);
        }
    }
}
