/*
 * Routes a click to one of three static handlers on RecomendedAppsFragment, chosen by an int fixed
 * at construction. The handler receives both the fragment and the clicked view, so one listener
 * class can serve several buttons.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps;

import android.view.View;

public final class RecomendedAppsClickListener implements View.OnClickListener {
    public final int type;
    public final RecomendedAppsFragment fragment;

    public RecomendedAppsClickListener(RecomendedAppsFragment recomendedAppsFragment, int type) {
        this.type = type;
        this.fragment = recomendedAppsFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        RecomendedAppsFragment recomendedAppsFragment = this.fragment;
        switch (type) {
            // A type of 0 means install and 1 means remind later. Any other value, such as 2 or
            // -1, falls through to dismiss.
            case 0:
                RecomendedAppsFragment.onInstallClicked(recomendedAppsFragment, view);
                return;
            case 1:
                RecomendedAppsFragment.onRemindLaterClicked(recomendedAppsFragment, view);
                return;
            default:
                RecomendedAppsFragment.onDismissClicked(recomendedAppsFragment, view);
                return;
        }
    }
}
