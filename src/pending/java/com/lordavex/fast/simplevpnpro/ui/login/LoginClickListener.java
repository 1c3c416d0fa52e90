/*
 * Sends a view click to one of two static handlers on LoginFragment, chosen by the type number
 * fixed in the constructor, and passes the fragment and the clicked view through unchanged.
 */
package com.lordavex.fast.simplevpnpro.ui.login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    // Selects which click handler of the fragment is called
    public final int type;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment loginFragment, int i) {
        this.type = i;
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LoginFragment.onFirstButtonClick(this.fragment, view);
                return;
            // Every type other than 0 goes to the second button's handler, including negative
            // values.
            default:
                LoginFragment.onSecondButtonClick(this.fragment, view);
                return;
        }
    }
}
