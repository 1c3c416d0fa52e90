/*
 * Turns app-start, main-screen and onboarding callbacks into analytics events sent through
 * LogService, and also sends the onboarding-flow start to Firebase Analytics directly. Shown,
 * completed and exit events run on the injected scope with the IO dispatcher, because they suspend
 * to read the current user flow from UserFlowSaver and put it in a Bundle with the onboarding tag.
 * The first-start event uses two guards: an in-memory flag under a mutex, and a boolean kept in
 * ConfigStore, so the event is not logged again once that stored flag is true. The other methods
 * log right away on the caller's thread.
 */
package com.lordavex.fast.simplevpnpro.services.metrics

import android.os.Bundle
import app.config.ConfigStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.ui.UserFlowType
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AppMetricsCollector(
    private val logService: LogService,
    private val settings: ConfigStore,
    private val scope: CoroutineScope,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    private val userFlowSaver: UserFlowSaver,
    private val firebaseAnalytics: FirebaseAnalytics,
) {

    private companion object {
        private const val KEY_FIRST_APP_START = "KEY_FIRST_APP_START"

        private const val EVENT_APP_START = "app_start"
        private const val EVENT_FIRST_APP_START = "app_first_start"
        private const val EVENT_ONBOARDING_COMPLETED = "onboarding_completed"
        private const val EVENT_ONBOARDING_EXIT = "onboarding_exit"
        private const val EVENT_ONBOARDING_SHOWN = "onboarding_shown"
        private const val EVENT_ENTER_MAIN_SCREEN = "main_screen_entered"

        private const val START_ONBOARDING_FLOW = "start_onboarding_flow"
        private const val START_ONBOARDING_FLOW_FB = "start_user_flow"
    }

    private val tag = "AppMetrics"

    private val appStartMutex = Mutex()
    /**
     * Read and written only while holding appStartMutex; once true, later loading-screen calls on
     * this instance skip the ConfigStore read.
     */
    private var hasLoggedAppStart = false

    fun onEnterMainScreen() =
        logService.analyticLog(tag, EVENT_ENTER_MAIN_SCREEN)

    fun onAppCreate() =
        logService.analyticLog(tag, EVENT_APP_START)

    fun onOnboardingShown(onboardingTag: String) {
        // This is launched, not run inline, so it may reach LogService after events that other
        // methods log synchronously.
        scope.launch(ioDispatcher) {
            logService.analyticLog(
                tag = tag,
                event = EVENT_ONBOARDING_SHOWN,
                payload = Bundle().apply {
                    putString("onboarding_tag", onboardingTag)
                    putString("user_flow", getUserFlowName())
                }
            )
        }
    }

    fun onOnboardingCompleted(onboardingTag: String) {
        scope.launch(ioDispatcher) {
            logService.analyticLog(
                tag = tag,
                event = EVENT_ONBOARDING_COMPLETED,
                payload = Bundle().apply {
                    putString("onboarding_tag", onboardingTag)
                    putString("user_flow", getUserFlowName())
                }
            )
        }
    }

    fun onOnboardingExit(onboardingTag: String) {
        scope.launch(ioDispatcher) {
            logService.analyticLog(
                tag = tag,
                event = EVENT_ONBOARDING_EXIT,
                payload = Bundle().apply {
                    putString("onboarding_tag", onboardingTag)
                    putString("user_flow", getUserFlowName())
                }
            )
        }
    }

    fun onStartOnboardingFlow(type: UserFlowType) {
        // For UNKNOWN, originalName is appended so different unknown sources stay apart; flowName
        // "a" with originalName "b" gives "a_b".
        val flowName = if (type == UserFlowType.UNKNOWN) {
            "${type.meta.flowName}_${type.meta.originalName}"
        } else {
            type.meta.flowName
        }
        // LogService gets the plain name as payload, while Firebase gets it inside a Bundle under
        // "flow".
        logService.analyticLog(
            tag = tag,
            event = START_ONBOARDING_FLOW,
            payload = flowName
        )
        val bundle = Bundle().apply {
            putString("flow", flowName)
        }
        firebaseAnalytics.logEvent(START_ONBOARDING_FLOW_FB, bundle)
        // The name is also built into the event name, so flow "a_b" is logged as "usfl_a_b", and
        // each flow shows up as its own Firebase event.
        firebaseAnalytics.logEvent("usfl_$flowName", bundle)
    }


    fun onLoadingScreenInit() {
        scope.launch(ioDispatcher) {
            // Serialising the calls makes only one coroutine at a time read and write the stored
            // key, so two concurrent calls cannot both see false and log twice.
            appStartMutex.withLock {
                if (!hasLoggedAppStart) {
                    logOnce(
                        key = KEY_FIRST_APP_START,
                        flagSetter = { hasLoggedAppStart = true },
                        event = EVENT_FIRST_APP_START
                    )
                }
            }
        }
    }

    // Logs the event only if the stored flag for the key is not set yet; flagSetter runs in any case.
    private suspend fun logOnce(key: String, flagSetter: () -> Unit, event: String) {
        // first() takes the current stored value and stops collecting; false is the default when
        // the key was never written.
        val alreadyHappened = settings.getBoolean(key, false).first()
        if (!alreadyHappened) {
            // The flag is stored before logging, so the key stays set even if analyticLog throws.
            settings[key] = true
            logService.analyticLog(tag, event)
        }
        flagSetter()
    }

    private suspend fun getUserFlowName(): String {
        // Suspends until startedFlow emits; callers run this inside launched coroutines so they
        // are not blocked.
        return userFlowSaver.startedFlow.first()
    }

}
