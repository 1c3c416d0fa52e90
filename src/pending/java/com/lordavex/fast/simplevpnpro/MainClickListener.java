/*
 * Sends clicks to MainActivity's static handlers based on the type chosen at construction. Type 0
 * goes to onLoginClick and every other value to onActionClick, each given the stored activity and
 * the clicked view.
 */
package com.lordavex.fast.simplevpnpro;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        int i = this.type;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                MainActivity.onLoginClick(mainActivity, view);
                return;
            default:
                MainActivity.onActionClick(mainActivity, view);
                return;
        }
    }
}
