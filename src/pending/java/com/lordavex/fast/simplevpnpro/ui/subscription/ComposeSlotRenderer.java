/*
 * Wraps one of three composable bodies as a two-argument function so that a caller holding only a
 * Function2 can run it later. invoke casts the first argument to the Composer and unboxes the
 * second as an int, then dispatches on kind. Kind 0 renders an InfoPack, kind 1 renders a list of
 * time packages, and any other kind passes a nested Function2 to recomposeAppTheme.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription;

import androidx.compose.runtime.Composer;

import com.lordavex.fast.simplevpnpro.ui.theme.ThemeKt;

import java.util.List;

import functions.Function2;

// Shared composable callback; kind selects which body runs.
public final class ComposeSlotRenderer implements Function2 {
    public final int kind;
    public final Object target;
    /**
     * flags is fixed at construction and passed next to the per-call int, so the target function
     * receives both values.
     */
    public final int flags;

    public ComposeSlotRenderer(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // The second argument must be a non-null Integer, because a null fails on unboxing and any
        // other type fails the cast.
        int intValue = ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0:
                return SubscriptionsManageScreenKt.subscriptionInfoContent((InfoPack) this.target, this.flags, composer, intValue);
            case 1:
                return SubscriptionsManageScreenKt.timePackagesInfoContent((List) this.target, this.flags, composer, intValue);
            default:
                return ThemeKt.recomposeAppTheme((Function2) this.target, this.flags, composer, intValue);
        }
    }
}
