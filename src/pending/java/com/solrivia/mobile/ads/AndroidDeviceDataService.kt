/*
 * Collects display, build, locale, network and advertising-identifier values into one DeviceData
 * for ad requests. getDeviceData looks up the advertising ID and then the app set ID, each inside
 * its own withContext(ek2.f) block, and then reads the user agent, connection type and telephony
 * values. As a side effect it stores the advertising ID, or null, in InitParamsHolder.ifa. When an
 * identifier cannot be obtained, reportIdUnavailable logs a session event, deduplicated through a
 * set in the companion that every instance shares for the life of the process.
 */
package com.solrivia.mobile.ads

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebSettings

import com.solrivia.ktx.nullIfEmpty
import com.solrivia.mobile.SolriviaMobileInternal
import com.solrivia.mobile.InitParamsHolder
import com.solrivia.mobile.SdkPlugin
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.Tasks

import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.withContext

import unnamed.ek2
import unnamed.nc7

public class AndroidDeviceDataService(
    private val context: Context,
    private val sdkPlugin: SdkPlugin,
) : DeviceDataService {

    /**
     * The locals below are written inside the withContext blocks and read after them; the blocks
     * run one after another, so both lookups are done before DeviceData is built. If a lookup
     * fails, its defaults remain: null ids and limited tracking true.
     */
    override suspend fun getDeviceData(): DeviceData {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var ifa: String? = null
        var isLimitTrackingEnabled = true
        var appSetId: String? = null
        var appSetScope: Int? = null

        // Advertising ID from Google Play services; a missing or unusable ID counts as limited tracking.
        withContext(ek2.f) {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                ifa = realAdIdOrNull(adInfo.id)
                // A null result from realAdIdOrNull counts as limited tracking even when the
                // device setting reports false.
                isLimitTrackingEnabled = ifa == null || adInfo.isLimitAdTrackingEnabled

                // Written on every call, so a later call can overwrite a previously stored ID; the
                // catch below sets it to null.
                InitParamsHolder.ifa = ifa
                if (ifa == null) {
                    reportIdUnavailable(
                        "gaid",
                        detail = "limitAdTracking=${adInfo.isLimitAdTrackingEnabled}",
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that the generic Exception catch below does not
                // swallow coroutine cancellation.
                throw e
            } catch (e: Exception) {
                InitParamsHolder.ifa = null
                reportIdUnavailable("gaid", e)
            }
        }
        // App set ID and its scope.
        withContext(ek2.f) {
            try {
                // Tasks.await blocks the current thread until the task completes and throws if the
                // task fails.
                val appSetIdInfo = Tasks.await(AppSet.getClient(context).appSetIdInfo)
                appSetId = appSetIdInfo.id
                appSetScope = appSetIdInfo.scope
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                reportIdUnavailable("app_set_id", e)
            }
        }

        // If WebSettings throws, a minimal user agent built from the OS release is used instead.
        val userAgent = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE})"
        }
        val connectionType = getConnectionType()

        return DeviceData(
            deviceDensity = context.resources.displayMetrics.density,
            deviceWidth = context.resources.displayMetrics.widthPixels,
            deviceHeight = context.resources.displayMetrics.heightPixels,
            hardwareManufacturer = Build.MANUFACTURER,
            hardwareModel = Build.MODEL,
            hardwareType = Build.HARDWARE,
            platformType = "android",
            platformVersion = Build.VERSION.RELEASE,
            language = Locale.getDefault().language,
            userAgent = userAgent,
            mccMnc = getMccMnc(telephonyManager)?.nullIfEmpty(),
            networkOperatorName = telephonyManager.networkOperatorName,
            connectionType = connectionType,
            ifa = ifa,
            ifaLimitTrackingEnabled = isLimitTrackingEnabled,
            appSetId = appSetId,
            mediationSource = sdkPlugin.mediationSource,
            appSsoId = appSetId,
            appSsoScope = appSetScope,
        )
    }

    /**
     * Hands the configuration's screen width and height, in dp, to the nc7 constructor.
     */
    public override fun getScreenVirtualWidthAndHeight(): nc7 {
        val configuration = context.resources.configuration
        return nc7(configuration.screenWidthDp, configuration.screenHeightDp)
    }

    /**
     * Returns null when ACCESS_NETWORK_STATE is not granted or there is no connected network.
     * Every connected network maps to one of the two companion constants: the mobile types map to
     * 3, while Wi-Fi and any other type, such as Ethernet, map to 2.
     */
    private fun getConnectionType(): Int? {
        val connectivityManager = context.applicationContext.getSystemService(
            Context.CONNECTIVITY_SERVICE,
        ) as ConnectivityManager

        val info = if (
            context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            connectivityManager.activeNetworkInfo
        } else {
            null
        }

        return if (info?.isConnected == true) {
            when(info.type) {
                ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_HIPRI -> CONNECTION_TYPE_CELL_UNKNOWN_G
                ConnectivityManager.TYPE_MOBILE_MMS, ConnectivityManager.TYPE_MOBILE_SUPL -> CONNECTION_TYPE_CELL_UNKNOWN_G
                ConnectivityManager.TYPE_WIFI -> CONNECTION_TYPE_WIFI
                ConnectivityManager.TYPE_MOBILE_DUN -> CONNECTION_TYPE_CELL_UNKNOWN_G
                else -> CONNECTION_TYPE_WIFI
            }
        } else {
            null
        }
    }

    private fun getMccMnc(telephonyManager: TelephonyManager): String? {
        @Suppress("DEPRECATION")
        val networkOperator = telephonyManager.networkOperator
        // Splits after the first three characters, for example "12345" becomes "123-45". Strings
        // of three characters or fewer yield null.
        return if (networkOperator.isNotEmpty() && networkOperator.length > 3) {
            val mcc = networkOperator.substring(0, 3)
            val mnc = networkOperator.substring(3)
            "$mcc-$mnc"
        } else {
            null
        }
    }

    /**
     * Logs a session event when a device identifier is unavailable,
     * once per identifier and failure kind.
     *
     * @param identifier "gaid" (advertising id) or "app_set_id" (app-set id).
     * @param error the failure, or `null` when the provider responded but gave no id.
     * @param detail optional extra context (e.g. the limit-ad-tracking setting for GAID).
     */
    private fun reportIdUnavailable(
        identifier: String,
        error: Exception? = null,
        detail: String = "",
    ) {
        // With no SDK instance the method returns before the key is recorded, so the same failure
        // can still be reported by a later call.
        val sdk = SolriviaMobileInternal.getInstance() ?: return
        // For example "gaid:true" for an exception and "gaid:false" when the provider answered
        // without an ID, so each identifier produces at most two events per process.
        val key = "$identifier:${error != null}"
        if (!reportedIdFailureSet.add(key)) return
        // Any exception from the permission check or from logging is swallowed, and the key stays
        // in the set even if logging failed.
        runCatching {
            val adIdPermission = context.checkCallingOrSelfPermission(AD_ID_PERMISSION) ==
                PackageManager.PERMISSION_GRANTED
            // The debug string is trimmed so that an empty detail leaves no trailing space; an
            // error code is attached only when there is an exception.
            sdk.logSessionEvent(
                message = "device-id-unavailable",
                errorMessage = error?.toString(),
                debug = "identifier=$identifier adIdPermission=$adIdPermission $detail".trim(),
                errorCode = if (error != null) 70002 else null,
            )
        }
    }

    /**
     * The connection-type values are public, and the failure set lives here so that it is shared
     * by all instances.
     */
    public companion object {
        public const val CONNECTION_TYPE_WIFI = 2
        public const val CONNECTION_TYPE_CELL_UNKNOWN_G = 3
        private const val AD_ID_PERMISSION = "com.google.android.gms.permission.AD_ID"

        // Identifier/failure-kind keys already reported in this process.
        private val reportedIdFailureSet: MutableSet<String> =
            Collections.synchronizedSet(mutableSetOf())
    }

}
