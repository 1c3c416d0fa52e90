/*
 * Builds the flat parameter maps sent with ad events. buildRequestParams fills in the
 * request-level fields, and buildAdParams adds the ad's fields on top of them.
 */
package com.talmevex.adsdk.inner.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

import com.talmevex.adsdk.api.base.AdRequest2;
import com.talmevex.adsdk.inner.campaign.Ad2;
import unnamed.CoroutineExceptionUtils;

/**
 * Builds the parameter maps attached to reported events.
 */
public final class ReportParams {
    /**
     * Ad fields are put after the request fields, so a key that appears in both takes the ad's
     * value.
     */
    public static Map<String, Object> buildAdParams(@NonNull String action, @NonNull AdRequest2 request, @Nullable Ad2 ad) {
        Map<String, Object> params = buildRequestParams(action, request);
        // With no ad, only the request-level map is returned.
        if (ad == null) return params;
        params.put("bidid", ad.bidId);
        params.put("adid", ad.getAdId());
        params.put("cid", ad.campaignId);
        params.put("crid", ad.getCreativeId());
        params.put("adomain", ad.adDomain);
        // Replaces the request's placement id.
        params.put("pid", ad.placementId);
        params.put("auc_mode", ad.aucMode);
        // Replaces the request's load type with the ad type, which is also stored under ad_type.
        params.put("load_type", ad.getAdType());
        params.put("ad_type", ad.getAdType());
        params.put("adx_type", ad.getAdxType());
        params.put("dsp", ad.getDsp());
        params.put("ext", ad.extra);
        params.put("floor", ad.floorPrice);
        params.put("bp", ad.billingPolicy);
        params.put("ap", ad.adPosition);
        // Replaces the empty country set in buildRequestParams.
        params.put("country", ad.country);
        return params;
    }

    public static Map<String, Object> buildRequestParams(@NonNull String action, @NonNull AdRequest2 request) {
        // Starts from the map that CoroutineExceptionUtils.newHashMap returns for the action key
        // and value; the puts below need that map to be mutable.
        final Map<String, Object> params = CoroutineExceptionUtils.newHashMap("action", action);
        params.put("is_real_request", 1);
        params.put("code", 1);
        params.put("begin_ts", request.info.beginTs);
        // Holds the time the map is built, while begin_ts comes from the request's info.
        params.put("ts", System.currentTimeMillis());
        params.put("requestid", request.info.requestId);
        params.put("pid", request.placementId);
        // Left empty here; buildAdParams fills it in when there is an ad.
        params.put("country", "");
        final String loadType = request.getLoadType();
        params.put("load_type", loadType);
        final Object med = request.getExtra("mediation");
        // The mediation extra is added only if it is a JSONObject; values of any other type, and
        // null, are left out.
        if (med instanceof JSONObject) {
            params.put("mediation", med);
        }
        return params;
    }
}
