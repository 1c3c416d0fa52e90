/*
 * Adapts three static log methods of AuthenticatorWebserviceRetrier to a two-argument invoke,
 * choosing one of them by the index set at construction.
 */
package com.lordavex.fast.simplevpnpro.services.authenticator;

import android.os.Bundle;

import wh.l;

public final class RetrierCallback implements l {
    public final AuthenticatorWebserviceRetrier retrier;
    public final int index;

    public RetrierCallback(AuthenticatorWebserviceRetrier authenticatorWebserviceRetrier, int index) {
        this.index = index;
        this.retrier = authenticatorWebserviceRetrier;
    }

    // The index selects which retrier callback this instance stands for
    @Override
    public final Object invoke(Object first, Object second) {
        int which = this.index;
        // The casts require a String name and a Bundle, and any other type throws
        // ClassCastException, while null passes both casts.
        String name = (String) first;
        Bundle params = (Bundle) second;
        switch (which) {
            case 0:
                return AuthenticatorWebserviceRetrier.logPrimaryEvent(this.retrier, name, params);
            case 1:
                return AuthenticatorWebserviceRetrier.logSecondaryEvent(this.retrier, name, params);
            default:
                // Any index other than 0 or 1, for example 2 or -1, reaches this branch.
                return AuthenticatorWebserviceRetrier.logFallbackEvent(this.retrier, name, params);
        }
    }
}
