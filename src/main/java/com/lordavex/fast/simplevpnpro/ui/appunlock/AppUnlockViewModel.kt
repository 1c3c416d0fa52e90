/*
 * Exposes app-unlock state and actions for the unlock screen by wrapping AppUnlockManager. Unlock
 * status merges four boolean sources, so the lock lifts when any one of them is true. Reward-ad
 * unlocking runs the manager's flow on the IO dispatcher and sets isShowingAd while that flow is
 * being collected. Subscription unlocking is one suspend call on the same dispatcher. Duration
 * texts are rebuilt from string resources each time the manager's duration flow emits.
 */
package com.lordavex.fast.simplevpnpro.ui.appunlock

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.ContainerTermsBinding
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement
import com.lordavex.fast.simplevpnpro.services.appunlock.manager.AppUnlockManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

@ActivityScope
class AppUnlockViewModel(
    private val appUnlockManager: AppUnlockManager,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    private val appContext: Context,
    premiumEnforcement: PremiumEnforcement,
    private val helperShowPrivacy: HelperShowPrivacy
) : ViewModel() {

    private val _isShowingAd = MutableStateFlow(false)
    val isShowingAd = _isShowingAd.asStateFlow()

    /**
     * Recomputes whenever any source emits; premium time counts as started when
     * remainTimeIfStarted is non-null, so false, false, true, false yields unlocked.
     */
    val isAppUnlocked = combine(
        appUnlockManager.isAppUnlockedFlow,
        appUnlockManager.isRewardAdDownloadFailed,
        premiumEnforcement.remainTimeIfStarted
            .map { it != null },
        appUnlockManager.isTemporaryDisabledAppLock
    ) { appUnlocked, adFailed, timeStarted, temporaryDisabled ->
        appUnlocked || adFailed || timeStarted || temporaryDisabled
    }

    val offerResource = appUnlockManager.offerFlow

    val unlockByWatchAdDurationTextFlow = appUnlockManager.unlockDurationMillisFlow
        .map {
            val day = appContext.getString(R.string.day)
            appContext.getString(
                R.string.no_ads_for_duration,
                if (day.isNotEmpty()) {
                    // Capitalises only the first character of the day word in the default locale;
                    // the empty check returns an empty resource unchanged.
                    day.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                } else {
                    day
                }
            )
        }

    val watchAdGetAdFreeForTextFlow = appUnlockManager.unlockDurationMillisFlow
        .map { millis ->
            val day = appContext.getString(R.string.day_v2)
            appContext.getString(R.string.watch_an_ad_get_ad_free_for_a_day, day)
        }

    fun isRussiaLanguage(): Boolean {
        // Compares the default locale's language code case-insensitively, so "RU" also matches.
        return Locale.getDefault().language.equals("ru", true)
    }

    fun registerShowPrivacyOnClickListener(
        container: ContainerTermsBinding,
        activity: Activity
    ) {
        helperShowPrivacy.registerTermsOnClickListener(container, activity)
    }

    /**
     * The returned flow is cold: nothing runs and isShowingAd stays false until a caller collects
     * it.
     */
    fun unlockByRewardAd(activity: Activity): Flow<Resourcer<Boolean>> {
        return appUnlockManager.unlockByRewardAd(activity)
            .flowOn(ioDispatcher)
            .onStart {
                _isShowingAd.value = true
            }
            .onCompletion {
                // onCompletion also runs on error or cancellation, so the flag is cleared however
                // collection ends.
                _isShowingAd.value = false
            }
    }

    /**
     * Runs the whole manager call on the IO dispatcher and returns its result in the caller's
     * context.
     */
    suspend fun unlockBySubscription(
        subscriptionOffer: SubscriptionOffer,
        activity: Activity
    ): Resourcer<Boolean> = withContext(ioDispatcher) {
        appUnlockManager.unlockBySubscription(subscriptionOffer, activity)
    }
}
