/*
 * Routes a view click to one of two static GetPremiumV3Fragment handlers, chosen by kind.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v3;

import android.view.View;

public final class GetPremiumV3ClickListener implements View.OnClickListener {
    public final int kind;

    public final GetPremiumV3Fragment fragment;

    public GetPremiumV3ClickListener(GetPremiumV3Fragment getPremiumV3Fragment, int kind) {
        this.kind = kind;
        this.fragment = getPremiumV3Fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 reaches onPrimaryViewClick. Any other value, such as 1 or -1, falls to
        // onSecondaryViewClick.
        switch (this.kind) {
            case 0:
                GetPremiumV3Fragment.onPrimaryViewClick(this.fragment, view);
                return;
            default:
                GetPremiumV3Fragment.onSecondaryViewClick(this.fragment, view);
                return;
        }
    }
}
