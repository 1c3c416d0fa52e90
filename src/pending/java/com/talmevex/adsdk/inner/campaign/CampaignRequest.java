/*
 * Sends the campaign request for one AdRequest2 and reports the result to a RequestListener as an
 * Ad2 or an error code. The constructor copies the trace, span and channel ids that BaseRequest
 * generated into the request's LoadContext. buildParams fills the query, onResponse parses the
 * body with Ad2.fromJson and rejects a null result or a mismatched ad type, and onError rewrites
 * timeouts and unknown codes before failing. Both outcomes go through the same listener along with
 * getTag.
 */
package com.talmevex.adsdk.inner.campaign;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdRequest2;
import com.talmevex.adsdk.base.common.http.RequestHandler;
import com.talmevex.adsdk.base.common.utils.StringUtils;
import com.talmevex.adsdk.base.network.NetErrors;
import com.talmevex.adsdk.base.network.endpoint.Endpoint;
import com.talmevex.adsdk.base.network.handler.Handlers;
import com.talmevex.adsdk.engine.load.LoadContext;
import com.talmevex.adsdk.engine.net.BaseRequest;
import com.talmevex.adsdk.engine.net.RequestListener;
import com.talmevex.adsdk.inner.SdkContext;
import com.talmevex.adsdk.inner.config.AdConfig;

import java.util.Map;

import org.json.JSONObject;

public final class CampaignRequest
        extends BaseRequest
{
    protected final AdConfig adConfig;
    protected final AdRequest2 adRequest;
    protected final RequestListener<AdRequest2, Ad2> listener;

    /**
     * country is always sent empty. om is "1" when context.settings reports OM enabled and "2"
     * otherwise. The "mediation" extra is forwarded only when it is a JSONObject.
     */
    @Override
    public final void buildParams(@NonNull BaseRequest.Params para)
    {
        para.put("pid", this.adRequest.placementId);
        para.put("load_type", Integer.valueOf(this.adRequest.getLoadType()));
        para.put("requestid", this.adRequest.loadContext.requestId);
        String str;
        para.put("country", "");
        if (context.settings.isOmEnabled()) {
            str = "1";
        } else {
            str = "2";
        }
        para.put("om", str);
        Object mediation = this.adRequest.getExtra("mediation");
        if ((mediation instanceof JSONObject)) {
            para.put("mediation", mediation);
        }
    }

    /**
     * A timeout becomes 706 with the message "campaign api connection timed out,<code>,<msg>". A
     * code that is neither a server error code nor has a message in AdError becomes 714 with a
     * "request error," prefix. Any other code and message pass through unchanged.
     */
    @Override
    public final void onError(int errorCode, String errorMsg)
    {
        if (listener != null)
        {
            StringBuilder localStringBuilder = new StringBuilder(errorMsg);
            if (NetErrors.isTimeout(errorCode)) {
                localStringBuilder.replace(0, localStringBuilder.length(), "campaign api connection timed out,").append(errorCode).append(',').append(errorMsg);
                errorCode = 706;
            } else if ((!AdError.isServerErrorCode(errorCode)) && (TextUtils.isEmpty(AdError.getMessage(errorCode)))) {
                localStringBuilder.replace(0, localStringBuilder.length(), "request error,").append(errorCode).append(',').append(errorMsg);
                errorCode = 714;
            }
            listener.onFailure(getTag(), errorCode, localStringBuilder.toString(), this.adRequest);
        }
    }

    @Override
    @NonNull
    public final StringBuilder buildLog(long startTime, String message)
    {
        return super.buildLog(startTime, message).append(',').append(StringUtils.orEmpty(this.adRequest.placementId));
    }

    /**
     * A body that fromJson cannot parse yields 718, and an ad whose ad_type differs from the
     * request's load type yields 709. Only an ad passing both checks reaches onSuccess.
     */
    @Override
    public final void onResponse(@NonNull String responseBody, @NonNull Map<String, Object> headers)
    {
        if (listener != null)
        {
            headers.get("logid");
            Ad2 ad = Ad2.fromJson(this.adRequest.loadContext, responseBody);
            if (ad == null)
            {
                notifyError(718, AdError.getMessage(718));
                return;
            }
            if (ad.getAdType() != this.adRequest.getLoadType())
            {
                notifyError(709, AdError.getMessage(709));
                return;
            }
            listener.onSuccess(getTag(), this.adRequest, ad);
        }
    }

    /**
     * super must run first, because the trace, span and channel ids read here come from the
     * BaseRequest constructor.
     */
    public CampaignRequest(@NonNull AdConfig adConfig, @NonNull SdkContext sdkContext, @NonNull AdRequest2 adRequest, @NonNull RequestListener<AdRequest2, Ad2> paramc)
    {
        super(sdkContext, AdConfig.getRequestConfig());
        this.adConfig = adConfig;
        this.adRequest = adRequest;
        this.listener = paramc;
        String str1 = this.traceId;
        String str2 = this.spanId;
        String str3 = this.channelId;
        LoadContext loadContext = this.adRequest.loadContext;
        loadContext.traceId = str1;
        loadContext.spanId = str2;
        loadContext.channelId = str3;
    }

    /**
     * Fails with the fixed code and message, without the rewriting that onError applies.
     */
    private void notifyError(int paramInt, String paramString)
    {
        if (listener != null) {
            listener.onFailure(getTag(), paramInt, paramString, adRequest);
        }
    }

    @Override
    @Nullable
    public final RequestHandler getHandler()
    {
        return Handlers.getDefault();
    }

    @Override
    @NonNull
    public final Endpoint getEndpoint()
    {
        return new Endpoint("https://api.ads-service.example/sdk/campaign");
    }
}
