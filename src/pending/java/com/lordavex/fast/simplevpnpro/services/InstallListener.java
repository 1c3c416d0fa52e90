/*
 * Handles a broadcast by copying its "referrer" string extra and a text form of all its extras
 * into Bundles, doing each only when the value is present. Any exception raised along the way is
 * printed, then logged and recorded through Crashlytics, so failures never escape onReceive.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class InstallListener extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        try {
            final String stringExtra = intent.getStringExtra("referrer");
            if (stringExtra != null) {
                new Bundle().putString("rawReferrer", stringExtra);
            }
            if (intent.getExtras() != null) {
                // String.valueOf turns the extras Bundle into its toString text.
                new Bundle().putString("intentData", String.valueOf(intent.getExtras()));
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log("event_code_25029");
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
