/*
 * Runs the Google User Messaging Platform consent flow as a BaseConsentDialog. prepare() requests
 * a consent info update, and its success callback switches to show(), which reads the stored
 * consent status and either completes at once or loads and presents the consent form. Each
 * callback ends by calling complete() with a flow status. SDK errors go through handleFormError,
 * which maps them to a status or falls back to the simple GDPR dialog. consentForm keeps a loaded
 * form that could not be presented yet, so a later show() can present it.
 */
package com.velvovik.internal.consent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velvovik.internal.services.AdsService;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.ConnectionCallback;
import unnamed.FormDismissedListener;
import unnamed.FormLoadFailureListener;
import unnamed.FormLoadSuccessListener;
import unnamed.InfoUpdateSuccessListener;
import unnamed.IntegerUtils;
import unnamed.Intrinsics;
import unnamed.Preconditions;
import unnamed.UmpConsentInfo;
import unnamed.UmpConsentInfoImpl;
import unnamed.UmpDebugSettingsBuilder;
import unnamed.UmpForm;
import unnamed.UmpFormError;
import unnamed.UmpRequestParams;

public final class UmpConsentDialog extends BaseConsentDialog
        implements FormLoadSuccessListener, FormLoadFailureListener, InfoUpdateSuccessListener,
        ConnectionCallback, FormDismissedListener {

    public final UmpConsentInfo consentInformation;
    public UmpForm consentForm;
    /**
     * Set while an info update request is pending, so a repeated prepare() does not send a second
     * one. Both update callbacks clear it.
     */
    public boolean updateInProgress;

    public UmpConsentDialog(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public final void handleFormError(UmpFormError error) {
        ConsentFlow consentFlow = AdsService.consentFlow;
        String whatError = (String) error.message;
        byte code = error.code;
        AdsService.log(Log.ERROR, consentFlow, whatError + " | Code " + (int) code);
        int status;
        // Codes 2 and 4 become status 11, which complete() may retry. Code 3 with the exact
        // message "Activity is destroyed." becomes 12. The two message prefixes below switch to
        // the simple GDPR dialog, and everything else becomes 10.
        switch (code) {
            case 1:
                if (IntegerUtils.startsWith(whatError, "Invalid response from server", false)) {
                    fallbackToSimpleGdpr();
                    return;
                } else {
                    status = 10;
                }
                break;
            case 2:
                status = 11;
                break;
            case 3:
                if (Intrinsics.areEqual(whatError, "Activity is destroyed.")) {
                    status = 12;
                } else if (IntegerUtils.startsWith(whatError, "Publisher misconfiguration: ", false)) {
                    fallbackToSimpleGdpr();
                    return;
                } else {
                    status = 10;
                }
                break;
            case 4:
                status = 11;
                break;
            default:
                status = 10;
                break;
        }
        complete(status);
    }

    @Override
    public final void prepare() {
        if (updateInProgress) return;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        AdsService.log(Log.VERBOSE, AdsService.consentFlow, "Request Consent info update");

        UmpRequestParams newRequest = new UmpRequestParams();
        newRequest.underAgeOfConsent = AdsService.settings.isUnderAgeOfConsent();

        HashSet<String> testDeviceIds = Preconditions.shared.testDeviceIds;
        // Debug settings are attached only when consent is forced or test devices are registered.
        // consentRequired sets both the geography flag and the forced-testing flag.
        if (consentRequired || !testDeviceIds.isEmpty()) {
            UmpDebugSettingsBuilder builder = new UmpDebugSettingsBuilder(activity);
            builder.eeaGeography = consentRequired;
            builder.forceTesting = consentRequired;
            Iterator<String> iterator = testDeviceIds.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                ((ArrayList<String>) builder.testDeviceIds).add(id);
            }
            newRequest.debugSettings = builder.build();
        }
        updateInProgress = true;
        UmpRequestParams params = new UmpRequestParams(newRequest);
        ((UmpConsentInfoImpl) consentInformation).requestUpdate(activity, params, this, this);
    }

    @Override
    public final void onInfoUpdateSuccess() {
        AdsService.log(Log.VERBOSE, AdsService.consentFlow, "Update Consent info success");
        updateInProgress = false;
        // shouldShow makes a later run(), such as a retry or a resume, go straight to show()
        // instead of requesting the update again.
        shouldShow = true;
        try {
            show();
        } catch (Throwable e) {
            AdsService.log(Log.WARN, AdsService.consentFlow, "Show failed " + Log.getStackTraceString(e));
            complete(10);
        }
    }

    @Override
    public final void onFormDismissed(UmpFormError error) {
        UmpConsentInfoImpl info = (UmpConsentInfoImpl) consentInformation;
        // Stored consent status 3 means the consent is obtained.
        if ((info.isStatusAvailable() ? info.store.preferences.getInt("consent_status", 0) : 0) == 3) {
            if (error != null) {
                AdsService.log(Log.ERROR, AdsService.consentFlow, "Dismissed with error: " + (String) error.message);
            }
            complete(3);
            return;
        }
        // Without obtained consent, a dismissal with no error counts as not required (4), and a
        // dismissal with an error is mapped like any other form error.
        if (error == null) {
            complete(4);
        } else {
            handleFormError(error);
        }
    }

    @Override
    public final void onFormLoadFailure(UmpFormError error) {
        handleFormError(error);
    }

    @Override
    public final void onInfoUpdateFailure(UmpFormError error) {
        updateInProgress = false;
        handleFormError(error);
    }

    @Override
    public final void onFormLoaded(UmpForm form) {
        // The form is stored before the Activity check. If no Activity is available, getActivity()
        // reports 12, and the kept form is presented by the show() that runs on resume.
        consentForm = form;
        Activity activity = getActivity();
        if (activity != null) {
            consentForm = null;
            AdsService.log(Log.DEBUG, AdsService.consentFlow, "Show Google UMP form");
            form.present(activity, this);
        }
    }

    @Override
    public final void show() {
        UmpConsentInfoImpl info = (UmpConsentInfoImpl) consentInformation;
        int status = 0;
        if (info.isStatusAvailable()) {
            status = info.store.preferences.getInt("consent_status", 0);
        }
        // Status 1 completes as not required (4) and status 3 as obtained (3), without loading a
        // form.
        if (status == 1) {
            complete(4);
            return;
        }
        if (status == 3) {
            complete(3);
            return;
        }
        // The form path runs only while the info's form reference is set; otherwise the flow ends
        // as unavailable (5).
        if (info.formHolder.formReference.get() != null) {
            UmpForm form = consentForm;
            if (form != null) {
                Activity activity = getActivity();
                if (activity != null) {
                    consentForm = null;
                    AdsService.log(Log.DEBUG, AdsService.consentFlow, "Show Google UMP form");
                    form.present(activity, this);
                }
                // Returning here when no Activity is found leaves the cached form for the next
                // show().
                return;
            }
            AdsService.log(Log.VERBOSE, AdsService.consentFlow, "Load Consent form");
            UserMessagingPlatform.loadConsentForm(AdsService.activityHolder.getContext(), this, this);
            return;
        }
        complete(5);
    }
}
