package com.lordavex.fast.simplevpnpro.services.support.push;

import kotlin.jvm.functions.Function0;

// Returns one of the helper's lazily computed values, chosen by call site.
public final class SupportNotificationHelperFunction implements Function0 {
    public final int callSite;
    /**
     * Fixed at construction, so every invoke reads from the same helper.
     */
    public final SupportNotificationHelper helper;

    public SupportNotificationHelperFunction(SupportNotificationHelper helper, int callSite) {
        this.callSite = callSite;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // Any callSite other than 0 or 1 falls through to the pending intent, so an unknown index
        // never throws.
        switch (this.callSite) {
            case 0:
                return SupportNotificationHelper.createNotificationManager(this.helper);
            case 1:
                return SupportNotificationHelper.createOpenSupportIntent(this.helper);
            default:
                return SupportNotificationHelper.createOpenSupportPendingIntent(this.helper);
        }
    }
}
