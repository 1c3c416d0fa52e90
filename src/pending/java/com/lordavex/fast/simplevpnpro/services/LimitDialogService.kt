/*
 * Shows Android alert dialogs about the connection time limit, using limit settings read from a
 * config repository. An ads-disabled flag is loaded from shared preferences when the object is
 * built and can be replaced later through updateAdsDisableState. Each dialog method logs an
 * analytics event and reads three config flows once. It shows a dialog only if the limit is
 * enabled, both durations are positive and ads are not disabled. The dialog is built in a
 * coroutine on the main dispatcher, and only while the activity is at least STARTED.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle

import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import com.lordavex.fast.simplevpnpro.utils.MainDispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LimitDialogService(
    context: Context,
    private val logService: LogService,
    private val configRepository: ConfigDatastoreRepository,
    private val coroutineScope: CoroutineScope,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher
) {
    /**
     * When true, both dialog methods return after reading the config, without showing anything.
     */
    private var isDisableAds = false

    init {
        // Read only once, at construction, so later changes must be pushed in through
        // updateAdsDisableState.
        val r = context.getSharedPreferences(GlobalConst.ADS_SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)
            .getBoolean(SettingKeys.ADS_DISABLED, false)

        updateAdsDisableState(r)
    }

    // Formats a duration given in minutes using its largest non-zero unit.
    private fun durationToText(duration: Int): String {
        // Example: 1500 minutes gives days 1, hours 1 and minutes 0, so the result is "1 day". 90
        // minutes gives "1 hour", because smaller units are dropped rather than rounded.
        val days: Int = duration / 60 / 24
        val hours: Int = duration / 60 % 24
        val minutes: Int = duration % 60
        var result = ""
        when {
            days == 1 -> result = "%d day".format(days)
            days > 1 -> result = "%d days".format(days)
            else -> {
                when {
                    hours == 1 -> result = "%d hour".format(hours)
                    hours > 1 -> result = "%d hours".format(hours)
                    else -> {
                        // Zero or negative input leaves days, hours and minutes at zero or below,
                        // so it ends in "0 minute".
                        when {
                            minutes == 1 -> result = "%d minute".format(minutes)
                            minutes > 1 -> result = "%d minutes".format(minutes)
                            else -> result = "0 minute"
                        }
                    }
                }
            }
        }
        return result
    }

    suspend fun showLimitExtendDialog(
        activity: Activity,
        extendLimit: (Int) -> Unit,
    ) {
        // Logged before any check, so this event is recorded even when no dialog follows.
        logService.analyticLog("show_limit_extend_dialog_start", Bundle())
        // first() suspends until each flow emits, then uses only that one current value.
        val limitedEnabled = configRepository.connectDurationLimited().first()
        val initialLimit = configRepository.connectDurationLimitShort().first()
        val finalLimit = configRepository.connectDurationLimitLong().first()
        // A disabled limit or a zero or negative duration means no dialog.
        if (limitedEnabled && initialLimit > 0 && finalLimit > 0) {
            if (isDisableAds) return
            // Launched in the injected scope, so the suspend function returns without waiting for
            // the dialog; the dialog is built on the main dispatcher.
            coroutineScope.launch(mainDispatcher) {
                // The activity must be a MainActivity, or this cast throws.
                val isActive = (activity as MainActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                // No dialog is shown while the activity is below STARTED.
                if (!isActive) {
                    return@launch
                }
                // The message template takes the short limit, then the long limit, both formatted
                // from minutes.
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.dialog_limit_min_title))
                    .setMessage(
                        activity.getString(
                            R.string.dialog_limit_min_message_template,
                            durationToText(initialLimit),
                            durationToText(finalLimit),
                        )
                    )
                    .setPositiveButton(activity.getString(R.string.ok)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        logService.analyticLog("show_limit_extend_dialog_click_ok", Bundle())
                    }
                    .setNeutralButton(
                        activity.getString(
                            R.string.dialog_limit_extend_limit_button_template, durationToText(finalLimit)
                        )
                    ) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // This handler only logs and shows MainActivity's progress bar; this class
                        // does not itself extend the limit.
                        logService.analyticLog("show_limit_extend_dialog_click_reward", Bundle())
                        (activity as MainActivity).showProgressbar()
                    }
                    .setIcon(R.drawable.ok_button)
                    .create().show()
                // Logged right after show() returns, so it marks display, not dismissal.
                logService.analyticLog("show_limit_extend_dialog_shown", Bundle())
            }
        }
    }

    suspend fun showLimitExtendedDialog(
        activity: Activity,
        extendLimit: (Int) -> Unit,
    ) {
        // Invoked with 0 before any check, so it runs even when the dialog is skipped.
        extendLimit(0)
        logService.analyticLog("show_limit_extended_dialog_start", Bundle())
        val limitedEnabled = configRepository.connectDurationLimited().first()
        val initialLimit = configRepository.connectDurationLimitShort().first()
        val finalLimit = configRepository.connectDurationLimitLong().first()
        if (limitedEnabled && initialLimit > 0 && finalLimit > 0) {
            if (isDisableAds) return
            // Uses the same config and ads gating as showLimitExtendDialog.
            coroutineScope.launch(mainDispatcher) {
                val isActive = (activity as MainActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                if (!isActive) {
                    return@launch
                }
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.dialog_limit_reached_title))
                    .setMessage(activity.getString(R.string.dialog_limit_reached_message))
                    .setPositiveButton(activity.getString(R.string.ok)) { dialogInterface, which ->
                        dialogInterface.dismiss()
                        logService.analyticLog("show_limit_extended_dialog_click_ok", Bundle())
                    }
                    .setNeutralButton(activity.getString(R.string.dialog_limit_extend_limit_button_template, durationToText(finalLimit))) { dialogInterface, which ->
                        dialogInterface.dismiss()
                        // Like the other neutral button, this one only logs and shows the progress
                        // bar.
                        logService.analyticLog("show_limit_extended_dialog_click_rewarded", Bundle())
                        (activity as MainActivity).showProgressbar()
                    }
                    .setIcon(R.drawable.ok_button)
                    .create().show()
                logService.analyticLog("show_limit_extended_dialog_shown", Bundle())
            }
        }
    }

    /**
     * Affects only dialog calls that check the flag after this assignment.
     */
    fun updateAdsDisableState(isDisabled: Boolean) {
        isDisableAds = isDisabled
    }
}
