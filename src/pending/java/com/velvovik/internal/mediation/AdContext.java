/*
 * Pairs an app id or Application with two holder objects and provides an activity for showing ads
 * or opening links. The app-id constructor builds an interstitial and a rewarded ad that share one
 * UnityTokenHelper event handler. The no-argument constructor uses two plain UnityTokenHelper
 * holders instead. getActivity reads the activities the holders keep through weak references.
 * openUrl starts a VIEW intent from that activity or, when there is none, from the Application.
 */
package com.velvovik.internal.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import com.velvovik.adapters.unity.UnityTokenHelper;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.content.screen.ScreenAdBase;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.ActivityProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.ContextProvider;

public final class AdContext implements ContextProvider, ActivityProvider {

    public final Object primaryHolder;
    public final Object secondaryHolder;
    /**
     * getAppId reads this as a String, while getApplication and openUrl read it as an Application.
     */
    public Object context;

    public AdContext(String appId) {
        this.context = appId;
        InterstitialAd2 ad = new InterstitialAd2(null, appId, 5);
        ad.minInterval = -1;
        primaryHolder = ad;
        secondaryHolder = new RewardedAd2(null, appId);
        UnityTokenHelper eventHandler = new UnityTokenHelper((byte) 3);
        ((ScreenAdBase) primaryHolder).eventHandler = eventHandler;
        ((ScreenAdBase) secondaryHolder).eventHandler = eventHandler;
    }

    @Override
    public final String getAppId() {
        return (String) context;
    }

    /**
     * Uses the primary holder's activity only while it is neither finishing nor destroyed.
     * Otherwise it returns whatever the secondary holder references, which may be null and is not
     * checked for finishing.
     */
    public final Activity getActivity() {
        Reference primaryRef = (WeakReference) ((UnityTokenHelper) primaryHolder).holder;
        Activity activity = (Activity) (primaryRef != null ? primaryRef.get() : null);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
        }

        Reference secondaryRef = (WeakReference) ((UnityTokenHelper) secondaryHolder).holder;
        return (Activity) (secondaryRef != null ? secondaryRef.get() : null);
    }

    public final Application getApplication() {
        Application application = (Application) context;
        if (application == null) {
            // getApplication never returns null; a missing context surfaces as
            // ActivityNotFoundException.
            throw new ActivityNotFoundException();
        } else {
            return application;
        }
    }

    public final void openUrl(String url) {
        // An empty url is ignored without any log.
        if (url.length() != 0) {
            AdsService logger = AdsService.instance;
            try {
                ContextWrapper context = getActivity();
                if (context == null) {
                    context = (Application) this.context;
                    if (context == null) return;
                }

                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // The extra flag is added only when starting from the Application, not from an
                // Activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent, null);
            } catch (AssertionError error) {
                throw error;
            } catch (Throwable error) {
                AdTypes.logError("Open url failed ", error, logger, 6);
            }
        }
    }

    public AdContext() {
        primaryHolder = new UnityTokenHelper(null, (byte) 2);
        secondaryHolder = new UnityTokenHelper(null, (byte) 2);
    }
}
