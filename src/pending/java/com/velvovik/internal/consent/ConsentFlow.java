/*
 * Holds the state shared by the consent dialogs: the current dialogTask that each dialog compares
 * itself against, the chosen consentPlatform, and the privacy policy URL. finishFlow clears the
 * task and the showing flag, then posts a ConsentResultTask carrying the status to the background
 * handler, so results are delivered off the caller's thread. Remote settings may override the
 * platform and the URL, and logStatus turns status codes into log text.
 */
package com.velvovik.internal.consent;

import android.util.Log;

import com.velvovik.internal.main.RemoteSettings;
import com.velvovik.internal.main.RemoteSettingsListener;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.LogTagProvider;
import com.velvovik.sdk.base.CASThreads;

import org.json.JSONObject;

import unnamed.ConsentFormConfig;
import unnamed.ConsentResultTask;
import unnamed.StringUtils2;

public final class ConsentFlow implements LogTagProvider, RemoteSettingsListener {

    public ConsentFormConfig consentForm;
    public BaseConsentDialog dialogTask;
    public String privacyPolicyUrl;
    public byte status;
    public int consentPlatform;
    public boolean dialogShowing;

    public ConsentFlow() {
    }

    public final void finishFlow(int status) {
        // Clearing dialogTask first makes any still-pending retry or callback of the old dialog
        // fail its identity check and do nothing.
        dialogTask = null;
        dialogShowing = false;
        CASThreads.backgroundHandler.post(new ConsentResultTask(status, this));
    }

    public final void logStatus(int status) {
        String whatStatus;
        switch (status) {
            case 3: whatStatus = "obtained"; break;
            case 5: whatStatus = "unavailable"; break;
            case 4: whatStatus = "not required"; break;
            case 12: whatStatus = "failed without UI Context"; break;
            case 11: whatStatus = "no internet connection"; break;
            case 13: whatStatus = "failed due to another dialog already shown"; break;
            default: whatStatus = "failed internal"; break;
        }
        AdsService.log(Log.DEBUG, this, "Status: " + whatStatus);
    }

    @Override
    public final String getLogTag() {
        return "Consent Flow";
    }

    @Override
    public final void onRemoteSettings(RemoteSettings settings) {
        JSONObject content = settings.config.json;
        if (content != null) {
            // optInt keeps the current platform when the key is missing or is not a number.
            consentPlatform = content.optInt("consentPlatform", consentPlatform);

            Object value = content.opt("privacyPolicyUrl");
            String defaultUrl = value != null ? value.toString() : null;
            if (defaultUrl != null) {
                // Only the trimmed URL is stored; the log line shows the value as received.
                privacyPolicyUrl = StringUtils2.trim(defaultUrl).toString();
                AdsService.log(Log.DEBUG, this, "Default privacy policy URL: " + defaultUrl);
            }
        }
    }
}
