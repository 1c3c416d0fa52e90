/*
 * Handles view clicks for privacy-related links by routing to one of three static handlers on
 * HelperShowPrivacy. It holds the helper and the Activity given at construction and passes both,
 * with the clicked view, to the handler that the selector picks.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.app.Activity;
import android.view.View;

public final class PrivacyClickListener implements View.OnClickListener {
    public final Activity activity;
    public final HelperShowPrivacy helper;
    public final int selector;

    public PrivacyClickListener(HelperShowPrivacy helperShowPrivacy, Activity activity, int selector) {
        this.selector = selector;
        this.helper = helperShowPrivacy;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 0 calls onTermsLinkClick and 1 calls onPrivacyPolicyTextClick. Any other value,
        // such as 2, calls onPrivacyLinkClick.
        switch (this.selector) {
            case 0:
                HelperShowPrivacy.onTermsLinkClick(this.helper, this.activity, view);
                return;
            case 1:
                HelperShowPrivacy.onPrivacyPolicyTextClick(this.helper, this.activity, view);
                return;
            default:
                HelperShowPrivacy.onPrivacyLinkClick(this.helper, this.activity, view);
                return;
        }
    }
}
