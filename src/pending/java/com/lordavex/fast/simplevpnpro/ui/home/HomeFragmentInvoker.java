/*
 * Wraps four HomeFragment static functions as a no-argument Kotlin Function0, so they can be
 * passed where a lambda is expected. Indexes 0, 1 and 2 pick createViewModelFactory,
 * openTelegramChat and createProtocolSwitcherListener; any other index picks onSendClick. invoke
 * returns each function's result unchanged.
 */
package com.lordavex.fast.simplevpnpro.ui.home;

import kotlin.jvm.functions.Function0;

public final class HomeFragmentInvoker implements Function0 {
    public final int index;
    public final HomeFragment fragment;

    public HomeFragmentInvoker(HomeFragment homeFragment, int i) {
        this.index = i;
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return HomeFragment.createViewModelFactory(this.fragment);
            case 1:
                return HomeFragment.openTelegramChat(this.fragment);
            case 2:
                return HomeFragment.createProtocolSwitcherListener(this.fragment);
            default:
                return HomeFragment.onSendClick(this.fragment);
        }
    }
}
