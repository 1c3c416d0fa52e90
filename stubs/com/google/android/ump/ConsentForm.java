// Stand-in for Google's User Messaging Platform (user-messaging-platform), served by no registry.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
