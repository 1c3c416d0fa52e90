/*
 * Captures an item or label, a boolean, a callback and a flags int. On invoke, it passes them
 * together with the Composer and Integer it receives to the composable picked by tag.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2;

import androidx.compose.runtime.Composer;

import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigFragmentKt;

import functional.TwoArgFunction;

import kotlin.jvm.functions.Function1;

/**
 * Restarts one of two composables, selected by tag, with its captured arguments.
 */
public final class PaywallFlow4ConfigLambda implements TwoArgFunction {

    public final int tag;
    public final Object first;
    public final boolean state;
    public final Function1 callback;
    public final int flags;

    /**
     * tag comes last among the constructor parameters, so call sites must pass it as the fifth
     * argument.
     */
    public PaywallFlow4ConfigLambda(Object first, boolean state, Function1 callback, int flags, int tag) {
        this.tag = tag; this.first = first; this.state = state; this.callback = callback; this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (tag) {
            case 0: {
                PaywallFlow4V2OfferData item = (PaywallFlow4V2OfferData) first;
                Composer composer = (Composer) a;
                // b must be a non-null Integer, because a null would throw NullPointerException on
                // unboxing.
                int changed = ((Integer) b).intValue();
                Function1 onItemClick = callback;
                return PaywallFlow4V2ScreenKt.callOfferCard(item, state, onItemClick, flags, composer, changed);
            }
            // Any tag other than 0 lands here, so first must then be a String. A wrong pairing of
            // tag and first fails with a ClassCastException.
            default: {
                String text = (String) first;
                Composer composer = (Composer) a;
                int changed = ((Integer) b).intValue();
                Function1 onClick = callback;
                return TestConfigFragmentKt.controlItemContent(text, state, onClick, flags, composer, changed);
            }
        }
    }
}
