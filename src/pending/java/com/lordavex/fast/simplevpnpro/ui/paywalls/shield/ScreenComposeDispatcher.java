/*
 * Dispatches recomposition of fourteen preview composables, across the Shield, TimePackFirst, V4,
 * subscription-management and test-config screens, through one Function2 class. The kind picks the
 * target. The stored changed value, together with the Composer and the int passed to invoke, is
 * forwarded to that target unchanged.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.shield;

import androidx.compose.runtime.Composer;

import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.TimePackFirstScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.V4ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionsManageScreenKt;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigFragmentKt;

import kotlin.jvm.functions.Function2;

public final class ScreenComposeDispatcher implements Function2 {
    // Selects which preview composable this lambda recomposes.
    public final int kind;
    /**
     * Captured at construction and passed as each target's first argument, kept apart from the int
     * given to invoke, which is passed last.
     */
    public final int changed;

    /**
     * The constructor takes changed first and kind second. For example, new
     * ScreenComposeDispatcher(0, 3) stores changed 0 and kind 3, which routes to
     * V4ScreenKt.reinvokeRuPreview.
     */
    public ScreenComposeDispatcher(int i, int i2) {
        this.kind = i2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = this.changed;
        Composer composer = (Composer) obj;
        // The first invoke argument must be a Composer and the second a boxed Integer; anything
        // else throws ClassCastException before any target runs.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ShieldScreenKt.recomposeScreenPreviewEnglish(i2, composer, intValue);
            case 1:
                return TimePackFirstScreenKt.updatePreviewM200Ru(i2, composer, intValue);
            case 2:
                return TimePackFirstScreenKt.updatePreviewRu(i2, composer, intValue);
            case 3:
                return V4ScreenKt.reinvokeRuPreview(i2, composer, intValue);
            case 4:
                return V4ScreenKt.reinvokeOfferBtnPreview2(i2, composer, intValue);
            case 5:
                return V4ScreenKt.reinvokeBroPaywallPreviewEnglish(i2, composer, intValue);
            case 6:
                return V4ScreenKt.reinvokeOfferBtnPreview(i2, composer, intValue);
            case 7:
                return V4ScreenKt.reinvokeOffersPreview(i2, composer, intValue);
            case 8:
                return V4ScreenKt.reinvokeScreenPreviewEnglish(i2, composer, intValue);
            case 9:
                return SubscriptionsManageScreenKt.invokePreviewM200Ru(i2, composer, intValue);
            case 10:
                return SubscriptionsManageScreenKt.invokePreviewRu(i2, composer, intValue);
            case 11:
                return TestConfigFragmentKt.previewError(i2, composer, intValue);
            case 12:
                return TestConfigFragmentKt.previewLoading(i2, composer, intValue);
            // Kind 13 lands here, but so does any value outside 0 to 12, so an out-of-range kind
            // silently renders TestConfigFragmentKt.previewDefault.
            default:
                return TestConfigFragmentKt.previewDefault(i2, composer, intValue);
        }
    }
}
