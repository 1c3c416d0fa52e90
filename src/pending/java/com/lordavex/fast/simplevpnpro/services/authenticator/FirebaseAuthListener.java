/*
 * Passes each FirebaseAuth received through a() to Authenticator$fbUserFlow$1.emitCurrentUser,
 * along with the final scope fixed at construction, so every call uses the same scope.
 */
package com.lordavex.fast.simplevpnpro.services.authenticator;

import com.google.firebase.auth.FirebaseAuth;

import n7.c;

import sk.c0_2;

public final class FirebaseAuthListener implements c {
    public final c0_2 scope;

    public FirebaseAuthListener(c0_2 scope) {
        this.scope = scope;
    }

    // Forwards auth state changes to the user flow
    @Override
    public final void a(FirebaseAuth auth) {
        Authenticator$fbUserFlow$1.emitCurrentUser(scope, auth);
    }
}
