/*
 * Sends a dialog button press to one of five handlers chosen by the type number fixed in the
 * constructor. The target is cast to the class the chosen handler expects, and the dialog and the
 * button index i are passed on unchanged.
 */
package com.lordavex.fast.simplevpnpro.ui.login;

import android.content.DialogInterface;

import com.tapjoy.TJSplitWebView;
import com.vungle.ads.internal.presenter.f;

import de.ixvetix.openvpn.core.PasswordDialogFragment;

public final class LoginDialogListener implements DialogInterface.OnClickListener {
    // Selects which dialog handler the target is passed to
    public final int type;
    /**
     * Its class must match type: LoginFragment for 0, RegistrationFragment for 1, f for 2,
     * PasswordDialogFragment for 3 and TJSplitWebView otherwise; a mismatch throws
     * ClassCastException when the button is pressed.
     */
    public final Object target;

    public LoginDialogListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                LoginFragment.onDialogClick((LoginFragment) this.target, dialogInterface, i);
                return;
            case 1:
                RegistrationFragment.onDialogClick((RegistrationFragment) this.target, dialogInterface, i);
                return;
            case 2:
                f.a((f) this.target, dialogInterface, i);
                return;
            case 3:
                PasswordDialogFragment.onDialogClick((PasswordDialogFragment) this.target, dialogInterface, i);
                return;
            // Any type outside 0 to 3 ends up here, so a mistyped number is routed to this
            // instance call rather than rejected.
            default:
                ((TJSplitWebView) this.target).b(dialogInterface, i);
                return;
        }
    }
}
