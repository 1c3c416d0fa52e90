/*
 * Sends a slide button click to the static handler of one of three onboarding fragments, chosen by
 * the type number. The stored adapter and fragment are both cast to that fragment's own classes,
 * so they must be a matching pair: for type 1 the adapter must be
 * Onboarding3Fragment.ScreenSlidePagerAdapter and the fragment an Onboarding3Fragment.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class OnboardingClickListener implements View.OnClickListener {
    // Selects which onboarding fragment handles the click
    public final int type;
    public final Fragment fragment;
    /**
     * Kept as the base FragmentStateAdapter type and narrowed to the chosen fragment's nested
     * pager adapter only at click time.
     */
    public final FragmentStateAdapter adapter;

    public OnboardingClickListener(FragmentStateAdapter fragmentStateAdapter, Fragment fragment, int i) {
        this.type = i;
        this.adapter = fragmentStateAdapter;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Onboarding2Fragment.onSlideButtonClick((Onboarding2Fragment.ScreenSlidePagerAdapter) this.adapter, (Onboarding2Fragment) this.fragment, view);
                return;
            case 1:
                Onboarding3Fragment.onSlideButtonClick((Onboarding3Fragment.ScreenSlidePagerAdapter) this.adapter, (Onboarding3Fragment) this.fragment, view);
                return;
            // Every type other than 0 or 1 reaches OnboardingFragment, so a wrong number or
            // mismatched pair fails with ClassCastException at click time.
            default:
                OnboardingFragment.onSlideButtonClick((OnboardingFragment.ScreenSlidePagerAdapter) this.adapter, (OnboardingFragment) this.fragment, view);
                return;
        }
    }
}
