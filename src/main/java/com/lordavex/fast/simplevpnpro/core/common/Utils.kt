/*
 * Helpers shared by the VPN screens: connecting and disconnecting around interstitial ads, a
 * radio-group listener that switches protocol, turning millisecond durations into an amount plus a
 * localized unit label, logging API errors and navigation, per-app tunnel rules for four tunnel
 * configuration types, app-bar customization tied to a fragment's view lifecycle, and OK/Cancel
 * dialogs. The per-app functions share one SharedPreferences file named after the package, with
 * the key "app_available_apply_to_all" and one "app_available_" key per package. An app counts as
 * marked only when its key exists and holds false. The duration functions return an (amount,
 * label) pair that adaptToDurationText turns into display text.
 */
package com.lordavex.fast.simplevpnpro.core.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDestination

import com.github.shadowsocks.database.Profile
import com.google.android.material.appbar.AppBarLayout
import com.lordavex.common.capitalizeLocal
import com.lordavex.common.getFragmentClassName
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import com.lordavex.fast.simplevpnpro.services.vpn.AllowedAppSetter
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.logger.api.LogService

import de.ixvetix.openvpn.VpnProfile

import java.time.Duration

import java.lang.reflect.Proxy
import java.util.Locale

import kotlin.math.max
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

import retrofit2.Retrofit

import com.wireguard.config.Interface

/**
 * Any failure, including a null activity hitting the non-null assertion, is swallowed by
 * runCatching, so the call may end without connecting. When shouldShowAndWaitInterstitialAd(true)
 * is true, the ad is shown and awaited before connect; otherwise the connection starts first and
 * the ad is shown after it.
 */
suspend fun connectWithAd(adsService: AdsService, vpnService: VPNServiceInterface, activity: Activity?) {
    runCatching {
        coroutineScope {
            adsService.initInterstitialAd(AppAdType.CONNECT, activity!!)
            if (adsService.shouldShowAndWaitInterstitialAd(true)) {
                adsService.showAndWaitInterstitialAd(AppAdType.CONNECT, activity)
                vpnService.connect(activity)
            } else {
                vpnService.connect(activity)
                adsService.showInterstitialAd(AppAdType.CONNECT, activity)
            }
        }
    }
}

/**
 * Returns a RadioGroup change callback. Each change launches its own coroutine in scope, so errors
 * stay inside that coroutine and are dropped by runCatching.
 */
fun createProtocolSwitcherOnChangeistener(
    scope: CoroutineScope,
    activity: Activity?,
    adsService: AdsService,
    vpnService: VPNServiceInterface,
    forceConnect: Boolean = false
): (RadioGroup, Int) -> Unit {
    return { radioGroup: RadioGroup, id: Int ->
        scope.launch {
            runCatching {
                // The state is read once, before switching, and decides whether to reconnect
                // afterwards.
                val isDisconnected = vpnService.state.first() == ConnectionState.disconnected
                // Switching the protocol must not be interrupted halfway
                withContext(NonCancellable) {
                    if (!isDisconnected) {
                        disconnectWithAd(adsService, vpnService, activity)
                    }
                    // disconnectWithAd swallows its own errors, so the state is read again and
                    // disconnect is called directly if the tunnel is still not disconnected.
                    if (vpnService.state.first() != ConnectionState.disconnected) {
                        vpnService.disconnect()
                    }
                    val selectedProtocol: ServiceType = id.protocolSwitcherItemToServiceType()
                    vpnService.selectProtocol(selectedProtocol)
                }
                // Runs outside NonCancellable, so if scope is cancelled during the switch the new
                // protocol stays selected but no connection is started.
                if (forceConnect || !isDisconnected) {
                    // A null activity throws here and runCatching drops it, leaving the new
                    // protocol selected and disconnected.
                    vpnService.connect(activity!!)
                }
            }
        }
    }
}

/**
 * The ad is shown only when the state is exactly connected. Any throw in the ad steps, such as a
 * null activity on the non-null assertion, skips the disconnect call.
 */
suspend fun disconnectWithAd(adsService: AdsService, vpnService: VPNServiceInterface, activity: Activity?) {
    runCatching {
        if (vpnService.state.first() == ConnectionState.connected) {
            adsService.initInterstitialAd(AppAdType.DISCONNECT, activity!!)
            if (adsService.shouldShowAndWaitInterstitialAd(false)) {
                adsService.showAndWaitInterstitialAd(AppAdType.DISCONNECT, activity)
            } else {
                adsService.showInterstitialAd(AppAdType.DISCONNECT, activity)
            }
        }
        vpnService.disconnect()
    }
}

/**
 * Maps a duration to an (amount, label) pair, testing whole-day bands in order, e.g. 366 days
 * gives (1, year), 200 days gives (6, months), 30 days gives (1, month), 7 days gives (1, week),
 * 10 days gives (10, day suffix), 1 day gives (1, day). Counts not matched by any band, such as 0,
 * 32 to 59 or over 366 days, go to the hour/minute formatter.
 */
fun getHumanReadableDuration(
    resources: Resources,
    durationInMillis: Long,
    isAdjective: Boolean = false,
    isTimeFrequency: Boolean = false,
    inPluralFormDay: Boolean = false
): Pair<Long, String> {
    try {
        // Truncates toward zero, so 47 hours counts as 1 day.
        val durationInDays = durationInMillis.milliseconds.inWholeDays

        if (durationInDays in 365..366) {
            return Pair(
                1,
                resources.getString(
                    when {
                        isTimeFrequency -> R.string.per_year
                        isAdjective     -> R.string.year_adj
                        else            -> R.string.year
                    }
                )
            )
        }

        if (durationInDays in 60..364) {
            // Integer division by 30, e.g. 90 days gives 3 and 364 days gives 12.
            val durationInMonths = max((durationInDays / 30), 1L)
            return Pair(
                durationInMonths,
                resources.getString(R.string.months)
            )
        }

        if (durationInDays in 28..31) {
            return Pair(
                1,
                resources.getString(
                    when {
                        isTimeFrequency -> R.string.per_month
                        isAdjective     -> R.string.month_adj
                        else            -> R.string.month
                    }
                )
            )
        }

        if (durationInDays == 7L) {
            return Pair(
                1,
                resources.getString(
                    when {
                        isTimeFrequency -> R.string.per_week
                        isAdjective     -> R.string.week_adj
                        else            -> R.string.week
                    }
                )
            )
        }

        // Seven is already taken by the week branch above, so this handles 2 to 6 and 8 to 27.
        if (durationInDays in 2..27) {
            return Pair(
                durationInDays,
                resources.getString(getDaySuffixResId(durationInDays, inPluralFormDay))
            )
        }

        // Day has no per-frequency form, so isTimeFrequency is not consulted here.
        if (durationInDays == 1L) {
            return Pair(
                1,
                resources.getString(
                    when {
                        isAdjective -> R.string.day_adj
                        else        -> R.string.day
                    }
                )
            )
        }

        // Example: 45 days reaches this call and becomes (1080, hours), since hours are tried
        // before minutes.
        return getHumanReadableDurationInMinutesOrHours(resources, durationInMillis, isAdjective)
    } catch (exception: Exception) {
        // Any exception, such as a missing string resource, yields (0, ""), which
        // adaptToDurationText renders as empty text.
        return Pair(0L, "")
    }
}

fun getHumanReadableDurationInDays(resources: Resources, durationInMillis: Long): Pair<Long, String> {
    try {
        // toDays truncates, so 30 hours gives 1 and anything under a day gives 0, which takes the
        // last suffix branch.
        val duration = Duration.ofMillis(durationInMillis)
        return Pair(
            duration.toDays(),
            resources.getString(getDaySuffixResId(duration.toDays()))
        )
    } catch (exception: Exception) {
        return Pair(0L, "")
    }
}

/**
 * Whole hours win over minutes: 90 minutes gives (1, hour), and only durations under an hour use
 * minutes.
 */
fun getHumanReadableDurationInMinutesOrHours(
    resources: Resources,
    durationInMillis: Long,
    isAdjective: Boolean = false
): Pair<Long, String> {
    try {
        val duration = durationInMillis.milliseconds
        val hoursDuration = duration.inWholeHours
        if (hoursDuration > 0) {
            val hoursDurationLastTwoDigits = (hoursDuration % 100).toInt()
            val hoursDurationLastDigit = (hoursDuration % 10).toInt()
            // Form is chosen by the last two digits, then the last digit: 12 and 112 give hours,
            // 21 gives hour, 23 gives hours_2_4, 25 gives hours.
            val hoursSuffixResId = when {
                hoursDurationLastTwoDigits in 11..14  -> R.string.hours
                hoursDurationLastDigit == 1           -> when {
                    isAdjective -> R.string.hour_adj
                    else        -> R.string.hour
                }

                hoursDurationLastDigit in 2..4        -> R.string.hours_2_4
                else                                  -> R.string.hours
            }

            return Pair(
                hoursDuration,
                resources.getString(hoursSuffixResId)
            )
        }

        val minutesDuration = duration.inWholeMinutes
        if (minutesDuration > 0) {
            val minutesDurationLastTwoDigits = (minutesDuration % 100).toInt()
            val minutesDurationLastDigit = (minutesDuration % 10).toInt()
            val minutesSuffixResId = when {
                minutesDurationLastTwoDigits in 11..14 -> R.string.minutes
                // Minutes have no adjective form, so isAdjective is not consulted here.
                minutesDurationLastDigit == 1          -> R.string.minute
                minutesDurationLastDigit in 2..4       -> R.string.minutes_2_4
                else                                   -> R.string.minutes
            }

            return Pair(
                minutesDuration,
                resources.getString(minutesSuffixResId)
            )
        }

        // Under one minute, zero, or negative durations end here as (0, "").
        return Pair(0L, "")
    } catch (exception: Exception) {
        return Pair(0L, "")
    }
}

/**
 * Unlike the hour and minute rules, this treats the whole teen range 11 to 19 as the last form.
 * Examples: 1 and 21 give appendix_1, 3 gives appendix_2_to_4, 15, 112 and 0 give appendix_4_to_9.
 * Negative counts give negative remainders and fall to the last branch.
 */
fun getDaySuffixResId(days: Long, inPluralFormDay: Boolean = false): Int {
    val daysLastTwoDigits = days % 100
    if (daysLastTwoDigits in 11..19) {
        return when {
            inPluralFormDay -> R.string.days_appendix_4_to_9_plural
            else            -> R.string.days_appendix_4_to_9
        }
    }
    val daysLastDigit = days % 10
    return when {
        daysLastDigit == 1L -> when {
            inPluralFormDay -> R.string.days_appendix_1_plural
            else            -> R.string.days_appendix_1
        }

        daysLastDigit in 2..4 -> when {
            inPluralFormDay -> R.string.days_appendix_2_to_4_plural
            else            -> R.string.days_appendix_2_to_4
        }

        else -> when {
            inPluralFormDay -> R.string.days_appendix_4_to_9_plural
            else            -> R.string.days_appendix_4_to_9
        }
    }
}

fun getAppNameInCurrentLocale(context: Context): String {
    return context.getString(R.string.app_name)
}

fun getEnglishAppName(context: Context): String {
    // The configuration is copied so the English locale applies only to the new context, not to
    // the caller's.
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(Locale.ENGLISH)
    return context.createConfigurationContext(configuration)
        .getString(R.string.app_name)
}

private fun getRetrofitBaseUrl(retrofitService: Any): String {
    return runCatching {
        // When no Retrofit instance is found, the safe call yields null and toString turns it into
        // the text "null". An empty string is returned only when something throws.
        getRetrofitFromProxy(retrofitService)?.baseUrl().toString()
    }.getOrElse { "" }
}

// Retrofit service proxies keep their Retrofit instance in a field of the invocation handler
private fun getRetrofitFromProxy(service: Any): Retrofit? {
    try {
        // Throws IllegalArgumentException for objects that are not proxies, which the catch turns
        // into null.
        val invocationHandler = Proxy.getInvocationHandler(service)
        val declaredFields = invocationHandler.javaClass.declaredFields

        // Only fields declared on the handler's own class are scanned, not inherited ones, and the
        // first Retrofit-typed value found is returned.
        for (field in declaredFields) {
            // Needed to read private fields reflectively.
            field.isAccessible = true
            val fieldValue = field.get(invocationHandler)
            if (fieldValue is Retrofit) {
                return fieldValue
            }
        }
    } catch (exception: Exception) {
    }
    return null
}

fun logApiFetchError(
    tag: String,
    error: Throwable,
    retrofit: Any,
    isRetryCountExceeded: Boolean?,
    logger: (String, Bundle) -> Unit
) {
    // The key isRetryCountExceeded is omitted when the flag is null, and message may be stored as
    // null. The event is passed to logger under the name "api_fetch_error".
    Bundle().apply {
        putString("tag", tag)
        putString("url", getRetrofitBaseUrl(retrofit))
        putString("errorType", error::class.java.simpleName)
        putString("message", error.message)
        isRetryCountExceeded?.let { putBoolean("isRetryCountExceeded", it) }
    }.also { logger("api_fetch_error", it) }
}

fun LogService.logNewDestination(activityTag: String, newDestination: NavDestination) {
    val fragmentClassName = getFragmentClassName(newDestination)
    // When the destination cannot be resolved to a fragment class, the error class and message are
    // logged instead of a name.
    val destinationName = if (fragmentClassName.isSuccess) {
        fragmentClassName.getAsSuccess()
    } else {
        val error = fragmentClassName.getAsError()
        "error: ${error::class.java.simpleName}; ${error.message}"
    }
    analyticLog(activityTag, "new_destination", destinationName)
}

fun Int.protocolSwitcherItemToServiceType(): ServiceType {
    // Any unrecognized id, including -1 for a cleared group, falls back to auto.
    return when (this) {
        R.id.xray         -> ServiceType.xray
        R.id.shadowsocks  -> ServiceType.shadowsocks
        R.id.openvpn      -> ServiceType.openVPN
        R.id.wireguard    -> ServiceType.wireguard
        R.id.byedpi       -> ServiceType.byeDPI

        else              -> ServiceType.auto
    }
}

/**
 * Marked apps go to includeApplication when apply_to_all is stored as false, otherwise to
 * excludeApplication. An absent apply_to_all key counts as not set, and the hard-coded package is
 * never passed.
 */
fun setAllowedApps(context: Context, interfaceBuilder: AllowedAppSetter) {
    val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    val isApplyAllAppsEnabled = sp.contains("app_available_apply_to_all") &&
            !sp.getBoolean("app_available_apply_to_all", true)
    val apps = context.packageManager.getInstalledApplications(0)
    for (app in apps) {
        if (app.packageName != "com.simple.pro.fast.unlimited.private.vpn" &&
            sp.contains("app_available_" + app.packageName) &&
            !sp.getBoolean("app_available_" + app.packageName, true)) {
            if (isApplyAllAppsEnabled) {
                interfaceBuilder.includeApplication(app.packageName)
            } else {
                interfaceBuilder.excludeApplication(app.packageName)
            }
        }
    }
}

fun setAllowedApps(context: Context, profile: Profile) {
    val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    val shouldApplyAllApps = sp.contains("app_available_apply_to_all") &&
            !sp.getBoolean("app_available_apply_to_all", true)
    // bypass is true unless apply_to_all is stored as false.
    profile.bypass = !shouldApplyAllApps
    profile.proxyApps = true
    val excludedApps = context.packageManager.getInstalledApplications(0)
        .filter {
            it.packageName != "com.simple.pro.fast.unlimited.private.vpn" &&
                    sp.contains("app_available_" + it.packageName) &&
                    !sp.getBoolean("app_available_" + it.packageName, true)
        }
        .map { it.packageName }
        .toMutableList()
        .apply {
            if (!shouldApplyAllApps) {
                add("com.simple.pro.fast.unlimited.private.vpn")
            }
        }
    // Example: marked apps a and b with the flag unset give "a\nb\n" followed by the hard-coded
    // package, with bypass true.
    profile.individual = excludedApps.joinToString(separator = "\n")
}

fun setAllowedApps(context: Context, configInterface: Interface) {
    val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    val shouldApplyAllApps = sp.contains("app_available_apply_to_all") &&
            !sp.getBoolean("app_available_apply_to_all", true)

    // Tracks whether any app was marked, so the hard-coded package can still be added to
    // excludedApplications when none was.
    var isAtLeastOneAppExcluded = false

    context.packageManager.getInstalledApplications(0).forEach { app ->

        if (app.packageName != "com.simple.pro.fast.unlimited.private.vpn" &&
            sp.contains("app_available_" + app.packageName) &&
            !sp.getBoolean("app_available_" + app.packageName, true)
        ) {
            isAtLeastOneAppExcluded = true
            if (shouldApplyAllApps) {
                // Marked apps go to includedApplications when the flag is set, otherwise to
                // excludedApplications.
                configInterface.includedApplications.add(app.packageName)
            } else {
                configInterface.excludedApplications.add(app.packageName)
            }
        }
    }

    // Example: with the flag set but no app marked, the hard-coded package is added to
    // excludedApplications and includedApplications stays empty.
    if (!shouldApplyAllApps || !isAtLeastOneAppExcluded) {
        configInterface.excludedApplications.add("com.simple.pro.fast.unlimited.private.vpn")
    }
}

/**
 * Uses the running app's own package name instead of the hard-coded one, and adds marked apps to
 * the same list in both modes. Only the disallowed flag changes.
 */
fun setAllowedApps(context: Context, vp: VpnProfile) {
    val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    val shouldApplyAllApps = sp.contains("app_available_apply_to_all") &&
            !sp.getBoolean("app_available_apply_to_all", true)
    vp.mAllowedAppsVpnAreDisallowed = !shouldApplyAllApps
    if (!shouldApplyAllApps) {
        // When the list is a disallow list, the app's own package is placed on it.
        vp.mAllowedAppsVpn.add(context.packageName)
    }
    // A failure while listing packages is ignored, and the list keeps whatever was added before
    // the failure.
    try {
        context.packageManager.getInstalledApplications(0).forEach { app ->
            if (context.packageName != app.packageName &&
                sp.contains("app_available_" + app.packageName) &&
                !sp.getBoolean("app_available_" + app.packageName, true)) {
                vp.mAllowedAppsVpn.add(app.packageName)
            }
        }
    } catch (e: Exception) {
        //ignore
    }
}

/**
 * Registers on viewLifecycleOwner, which throws if the fragment has no view yet, so it must be
 * called after the view exists. Each onStart hides the non-Toolbar app-bar children and installs
 * the custom views. The matching onStop restores the bar.
 */
fun Fragment.configureToolbarAndAppbarLayoutCustomViews(
    toAddAppbarChildResId: Int,
    toolbarCustomViewResId: Int,
    onComplete: (appBarLayout: AppBarLayout, toolbarCustomView: View) -> Unit
) {
    var appbarContainer: AppBarLayout? = null
    var previousToolbarBackground: Drawable? = null

    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

        // Visibility of each child present at onStart. It marks which children onStop must keep,
        // and is cleared so each start records afresh.
        val previousChildren: MutableMap<View, Int> = mutableMapOf()

        override fun onStart(owner: LifecycleOwner) {

            val activity = requireActivity() as AppCompatActivity
            // The activity must contain an AppBarLayout with this id, or the non-null assertion
            // throws.
            val appbarLayout = activity.findViewById<AppBarLayout>(R.id.appBarLayout)!!

            appbarLayout.children.forEach { child ->
                previousChildren += child to child.visibility
                if (child !is Toolbar) {
                    child.visibility = View.GONE
                }
            }

            // Inflated without a parent because setCustomView attaches it with the params built
            // below.
            val toolbarCustomView = layoutInflater.inflate(toolbarCustomViewResId, null)
            activity.supportActionBar?.apply {
                val params = ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }
                setCustomView(toolbarCustomView, params)
                setDisplayShowCustomEnabled(true)
            }

            // attachToRoot is false so the child is attached only through addView below, after the
            // background has been saved.
            val appbarNewChild = layoutInflater.inflate(toAddAppbarChildResId, appbarLayout, false)
            // Saved before onComplete runs, so changes made by the callback are undone in onStop.
            previousToolbarBackground = appbarLayout.background
            appbarLayout.addView(appbarNewChild)
            appbarContainer = appbarLayout

            onComplete(appbarLayout, toolbarCustomView)
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            appbarContainer?.let { appbarLayout ->
                previousChildren.forEach { (child, visibility) ->
                    appbarLayout.children.firstOrNull { it == child }?.visibility = visibility
                }
                // Remove every child that was added after the previous state was saved
                val allChildren = appbarLayout.children
                // If no children were recorded, every current child is removed. Otherwise only
                // those added since onStart, such as the inflated child, are removed.
                val previousChildrenSet = previousChildren.keys.toList().toSet()
                val childrenToRemove =
                    if (previousChildrenSet.isEmpty()) allChildren.iterator() else allChildren.filterNot { previousChildrenSet.contains(it) }.iterator()
                childrenToRemove.forEach(appbarLayout::removeView)

                appbarLayout.background = previousToolbarBackground
            }

            (activity as AppCompatActivity?)?.supportActionBar?.setDisplayShowCustomEnabled(false)

            // Reset so a later onStart records new state instead of mixing it with old entries.
            previousChildren.clear()
            appbarContainer = null
            previousToolbarBackground = null
            super.onStop(owner)
        }

    })
}

/**
 * onCancel is reused for errors and for closing without a button, so any outcome other than OK
 * calls onCancel once.
 */
fun Activity.showOkCancelDialog(
    msgResId: Int,
    onCancel: () -> Unit = {},
    onOk: () -> Unit
) {
    showOkCancelDialog(
        msg = getString(msgResId),
        onError = { onCancel() },
        onCancel = onCancel,
        onOk = onOk,
        onDismiss = onCancel
    )
}

fun Activity.showOkCancelDialog(
    msg: String,
    onError: (error: Throwable) -> Unit = {},
    onCancel: () -> Unit = {},
    onOk: () -> Unit,
    onDismiss: () -> Unit = {}
) = runCatching {
    val dialogView = layoutInflater.inflate(R.layout.dialog_ok_cancel, null)
    dialogView.findViewById<TextView>(R.id.dialog_message).text = msg
    // Calling dismiss from a button also fires the dismiss listener. This flag keeps onDismiss
    // from running after onOk or onCancel.
    var clicked = false
    val dialog = AlertDialog.Builder(this, R.style.CustomDialog)
        .setView(dialogView)
        .setCancelable(true)
        .create()
    dialogView.findViewById<Button>(R.id.btn_ok).setOnClickListener {
        clicked = true
        // The dialog is closed before the callback runs, so the callback may open another dialog.
        dialog.dismiss()
        onOk()
    }
    dialogView.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
        clicked = true
        dialog.dismiss()
        onCancel()
    }
    // Dismissal without pressing a button
    dialog.setOnDismissListener {
        if (!clicked) {
            onDismiss()
        }
    }
    // Failures in inflating or showing are returned as a failed Result and also passed to onError.
    dialog.show()
}.onFailure(onError)

/**
 * If the fragment is not attached, requireActivity throws and the failure is returned as a Result
 * without calling any callback.
 */
fun Fragment.showOkCancelDialog(
    msgResId: Int,
    onCancel: () -> Unit = {},
    onOk: () -> Unit
) = runCatching {
    requireActivity().showOkCancelDialog(
        msgResId = msgResId,
        onCancel = onCancel,
        onOk = onOk
    )
}

fun adaptToDurationText(
    amountAndTimeUnit: Pair<Number, String>,
    alwaysWithAmount: Boolean = false,
    separator: String = " ",
    lowerCase: Boolean = true
): String {
    // Fractions are truncated, so 2.7 becomes 2.
    val amountLong = amountAndTimeUnit.first.toLong()
    val timeUnit = amountAndTimeUnit.second
    return when {
        // Example: (0, "Days") gives "", (1, "Month") gives "month", (1, "Month") with
        // alwaysWithAmount gives "1 month", and (3, "Days") with lowerCase false gives "3 "
        // followed by the capitalized label.
        amountLong == 0L       -> return ""
        amountLong == 1L && !alwaysWithAmount -> when {
            lowerCase -> timeUnit.lowercase(Locale.getDefault())
            else      -> timeUnit.capitalizeLocal()
        }
        else -> when {
            lowerCase -> "$amountLong$separator${timeUnit.lowercase(Locale.getDefault())}"
            else      -> "$amountLong$separator${timeUnit.capitalizeLocal()}"
        }
    }
}

// The forms the screens call: on the duration pair itself, and with the case named lowercase or
// capitalize (the opposite of lowerCase).
fun adaptToDurationText(
    amountAndTimeUnit: Pair<Number, String>,
    alwaysWithAmount: Boolean = false,
    separator: String = " ",
    lowercase: Boolean = true,
    capitalize: Boolean = !lowercase
): String = adaptToDurationText(amountAndTimeUnit, alwaysWithAmount, separator, lowerCase = !capitalize)

/**
 * This extension and the top-level overload above compile to the same JVM signature, so a distinct
 * JVM name is required. When both case flags are passed, capitalize decides.
 */
@JvmName("adaptPairToDurationText")
fun Pair<Number, String>.adaptToDurationText(
    alwaysWithAmount: Boolean = false,
    separator: String = " ",
    lowercase: Boolean = true,
    capitalize: Boolean = !lowercase
): String = adaptToDurationText(this, alwaysWithAmount, separator, lowerCase = !capitalize)
