/*
 * Implements the two-argument invoke of wh.l by passing the stored states, callback and flags,
 * plus the given composer and change value, to one of two composable lambdas. Variant 0 targets
 * the time-pack screen's update lambda, and any other variant targets the subscriptions manage
 * screen content lambda. Because the stored fields travel with the object, the same content can be
 * invoked again with a new Composer.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionsManageScreenKt;

import kotlin.jvm.functions.Function1;

import wh.l;

public final class ScreenComposable
implements l {
    public final int variant;
    public final State firstState;
    public final State secondState;
    public final Function1 callback;
    public final int flags;

    public ScreenComposable(State firstState, State secondState, Function1 callback, int flags, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            default: {
                Composer composer = (Composer)composerArg;
                // The change argument arrives boxed, so any Number is accepted and turned into an
                // int through intValue(), which truncates wider types.
                int changed = ((Number)changedArg).intValue();
                return SubscriptionsManageScreenKt.subscriptionsManageScreenContent$lambda$0(this.firstState, this.secondState, this.callback, this.flags, composer, changed);
            }
            // An empty case 0 falls through to the time-pack update call below, which unpacks the
            // composer and change value the same way as the default branch.
            case 0: 
        }
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        return TimePackFirstScreenKt.updateTimePackFirstScreen$lambda$0(this.firstState, this.secondState, this.callback, this.flags, composer, changed);
    }
}
