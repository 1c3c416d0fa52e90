/*
 * Binds a Flexible offer and a callback so that invoke() later runs an hour-adjust handler.
 * Variant 0 calls onRemoveHourClick, and every other variant calls onAddHourClick with the same
 * offer and callback.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlexibleOfferThunk
implements Function0 {
    public final int variant;
    public final OfferData.Flexible offer;
    public final Function1 callback;

    public FlexibleOfferThunk(OfferData.Flexible offer, Function1 callback, int variant) {
        this.variant = variant;
        this.offer = offer;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                return TimePackFirstScreenKt.onAddHourClick(this.offer, this.callback);
            }
            // An empty case 0 drops out of the switch to the remove-hour call. That makes add-hour
            // the result for every nonzero variant, including negative ones.
            case 0: 
        }
        return TimePackFirstScreenKt.onRemoveHourClick(this.offer, this.callback);
    }
}
