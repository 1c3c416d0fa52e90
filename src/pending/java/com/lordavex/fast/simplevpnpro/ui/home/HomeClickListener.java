/*
 * Lets one listener class serve seventeen different buttons. The index fixed at construction picks
 * which HomeFragment static handler receives the fragment and the clicked view.
 */
package com.lordavex.fast.simplevpnpro.ui.home;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final int index;
    /**
     * The fragment reference is kept for as long as the view holds this listener.
     */
    public final HomeFragment fragment;

    /**
     * The index is not checked, so the pairing between a view and its handler depends only on the
     * number passed here; for example, new HomeClickListener(fragment, 13) calls
     * onConnectButtonClick.
     */
    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.index = i;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indexes 0 to 15 each map to one handler. Any other value, including 16 or a negative
        // number, falls to onOfferAfterBannerClick, so a mistyped index still runs a handler
        // instead of failing.
        switch (this.index) {
            case 0:
                HomeFragment.onFabToggleClick(this.fragment, view);
                return;
            case 1:
                HomeFragment.onMessagesFabClick(this.fragment, view);
                return;
            case 2:
                HomeFragment.onTelegramFabClick(this.fragment, view);
                return;
            case 3:
                HomeFragment.onFabCloseClick(this.fragment, view);
                return;
            case 4:
                HomeFragment.onMoviesAppsClick(this.fragment, view);
                return;
            case 5:
                HomeFragment.onPaywallClick(this.fragment, view);
                return;
            case 6:
                HomeFragment.onPermissionLinkClick(this.fragment, view);
                return;
            case 7:
                HomeFragment.onSupportBannerClick(this.fragment, view);
                return;
            case 8:
                HomeFragment.onStaticReplaceClick(this.fragment, view);
                return;
            case 9:
                HomeFragment.onStaticInfoClick(this.fragment, view);
                return;
            case 10:
                HomeFragment.onSocialAppsClick(this.fragment, view);
                return;
            case 11:
                HomeFragment.onGamingAppsClick(this.fragment, view);
                return;
            case 12:
                HomeFragment.onBrowsingAppsClick(this.fragment, view);
                return;
            case 13:
                HomeFragment.onConnectButtonClick(this.fragment, view);
                return;
            case 14:
                HomeFragment.onNoAdsClick(this.fragment, view);
                return;
            case 15:
                HomeFragment.onOfferBannerClick(this.fragment, view);
                return;
            default:
                HomeFragment.onOfferAfterBannerClick(this.fragment, view);
                return;
        }
    }
}
