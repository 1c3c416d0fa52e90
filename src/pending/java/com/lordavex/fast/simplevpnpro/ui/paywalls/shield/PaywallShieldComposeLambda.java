/*
 * Fits an ad-row composable call into Kotlin's two-argument function shape. It captures the
 * modifier, text and flag values so the row can be run again later with just a Composer and an
 * int. The kind chosen at construction picks either the Shield screen's row or the V4 screen's
 * row.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.shield;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.V4ScreenKt;

import kotlin.jvm.functions.Function2;

public final class PaywallShieldComposeLambda implements Function2 {
    // Selects which composable this lambda recomposes.
    public final int kind;
    public final String text;
    public final int changed;
    public final Modifier modifier;
    public final int defaults;

    /**
     * The last int argument becomes kind, while the first two are stored as changed and defaults;
     * for example, (m, s, 5, 0, 1) routes to V4ScreenKt.callAdRow.
     */
    public PaywallShieldComposeLambda(Modifier modifier, String str, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.text = str;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ShieldScreenKt.recomposeAdRow(this.modifier, this.text, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return V4ScreenKt.callAdRow(this.modifier, this.text, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
