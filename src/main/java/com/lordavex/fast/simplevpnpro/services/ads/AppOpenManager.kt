/*
 * Shows an OPEN interstitial when the app as a whole comes to the foreground. Per-activity
 * callbacks record the current activity and whether the last stopped activity was an ad screen.
 * The process-wide onStart then checks these flags and launches a coroutine that checks the OPEN
 * setting, loads the ad and shows it.
 */
package com.lordavex.fast.simplevpnpro.services.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.lordavex.common.isAnyFragmentVisible
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdActivity
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.yandex.mobile.ads.common.AdActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppOpenManager(
    app: Context,
) : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    private val adIgnoreFragments =
        com.lordavex.fast.simplevpnpro.ui.getAdIgnoredFragments()
    private var currentActivity: Activity? = null
    private var isPrevAdActivity = false
    private var isPrevSystemActivity = false

    /**
     * Throws ClassCastException unless the given Context is a MyApplication.
     */
    private val app: MyApplication = app as MyApplication

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    @IoDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var adsService: AdsService

    init {
        // onStart uses the injected coroutineScope, ioDispatcher and adsService, so injection must
        // happen before the observers are registered.
        this.app.appComponent.inject(this)
        this.app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun mainActivityHasOpenedDialog(): Boolean {
        return if (currentActivity is MainActivity) {
            (currentActivity as MainActivity).isAnyFragmentVisible(adIgnoreFragments)
        } else {
            false
        }
    }

    private fun showAdIfAvailable() {
        // Skips the ad over ad or loading screens, right after an ad screen stopped, while
        // MainActivity reports a visible fragment, or on return from a flagged system activity.
        if (currentActivity is AdActivity || currentActivity is LoadingActivity || isPrevAdActivity || mainActivityHasOpenedDialog() || isPrevSystemActivity) {
            return
        }
        // Captured so the coroutine is not affected by later activity changes
        val activity = currentActivity

        coroutineScope.launch(ioDispatcher) {
            if (!adsService.adEnabled(AppAdType.OPEN)) return@launch
            activity ?: return@launch

            // Both calls run in turn in one coroutine, so showing starts only after
            // initInterstitialAd returns.
            adsService.initInterstitialAd(AppAdType.OPEN, activity)
            adsService.showInterstitialAd(AppAdType.OPEN, activity)
        }
    }

    /**
     * Lasts for one foreground check only, because onStart clears it right after calling
     * showAdIfAvailable.
     */
    fun notifyNextActivityIsSystem() {
        isPrevSystemActivity = true
    }

    override fun onStart(owner: LifecycleOwner) {
        showAdIfAvailable()
        isPrevSystemActivity = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    /**
     * Overwritten on every stop, so it reflects only the activity stopped most recently.
     */
    override fun onActivityStopped(activity: Activity) {
        isPrevAdActivity =
            activity is AdActivity || activity is AdActivity || activity is InterstitialAdActivity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    /**
     * Cleared on any destroy, even of a non-current activity; showAdIfAvailable may then capture
     * null, and its coroutine returns early.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}
