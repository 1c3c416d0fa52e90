/*
 * Screen ad that can load through the DIRECT mediation network when the registry has no unit for
 * the request's format. getDirectLoader builds that unit only when the registry's direct config
 * contains a slash, and it stores that config as the request's unit id. The load callbacks only
 * null-check their argument before delegating to ScreenAd.
 */
package com.velvovik.internal.content.screen;

import android.content.Context;

import com.velvovik.internal.AdTypes;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.main.AdRegistry;
import com.velvovik.internal.mediation.AdapterStatus;
import com.velvovik.internal.mediation.MediationNetwork;
import com.velvovik.internal.mediation.MediationUnit;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.AdContent;

import unnamed.AdError2;
import unnamed.StringUtils2;

public final class DirectScreenAd extends ScreenAd {

    @Override
    public final MediationUnit getDirectLoader(AdRegistry adRegistry) {
        // Throws NullPointerException for a null registry before any lookup.
        adRegistry.getClass();

        AdContentRequest adContent = (ScreenAdContent) this.request;
        int format = adContent.format;

        if (format == 0) throw null;

        // A unit already registered for this format takes precedence, and the direct path then
        // returns null.
        if (adRegistry.units[AdTypes.indexOf(format)] == null) {
            String mediationConfig = adRegistry.directConfig;
            if (mediationConfig != null && StringUtils2.contains(mediationConfig, '/')) {
                MediationNetwork mediation = MediationNetwork.DIRECT;
                // When the adapter status is MISSING, the error below is logged and null is
                // returned.
                if (mediation.getStatus(true) != AdapterStatus.MISSING) {
                    MediationUnit unit = new MediationUnit(mediation, "Direct", 12);
                    adContent.unitId = mediationConfig;
                    return unit;
                }
                AdsService.log(6, this, "Ads configuration requires integration of " + mediation.name + " adapter version " + mediation.version + ". Please contact your account manager for support.");
            }
        }

        return null;
    }

    @Override
    public final void onContentLoaded(AdContent ad) {
        ad.getClass();
        super.onContentLoaded(ad);
    }

    @Override
    public final void onContentError(AdError2 error) {
        error.getClass();
        super.onContentError(error);
    }

    public DirectScreenAd(Context context, String contextId, int format) {
        super(context, contextId, format);
    }
}
