/*
 * Holds three ints and two strings given at construction and, when invoked with a Composer and a
 * boxed int, passes them all to rowItemContent. The constructor takes the ints first, but the call
 * puts both strings right after the first int, so reordering either parameter list must keep the
 * field names matched.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription;

import androidx.compose.runtime.Composer;

import functions.Function2;

public final class ManageScreenContent implements Function2 {
    public final int leadingValue;
    public final int middleValue;
    public final int trailingValue;
    public final String primaryText;
    public final String secondaryText;

    public ManageScreenContent(int leadingValue, int middleValue, int trailingValue, String primaryText, String secondaryText) {
        this.leadingValue = leadingValue;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.middleValue = middleValue;
        this.trailingValue = trailingValue;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        return SubscriptionsManageScreenKt.rowItemContent(this.leadingValue, this.primaryText, this.secondaryText, this.middleValue, this.trailingValue, (Composer) composerArg, ((Integer) flagsArg).intValue());
    }
}
