package com.solrivia.mobile.js

import com.solrivia.mobile.solriviaMain
import com.solrivia.mobile.js.modules.AdAttributionKit
import com.solrivia.mobile.js.modules.AdDialogModule
import com.solrivia.mobile.js.modules.AdViewController
import com.solrivia.mobile.js.modules.AppDataService
import com.solrivia.mobile.js.modules.Application
import com.solrivia.mobile.js.modules.ClosableModule
import com.solrivia.mobile.js.modules.DefaultWebViewChannel
import com.solrivia.mobile.js.modules.DeviceContextService
import com.solrivia.mobile.js.modules.DeviceDataServiceModule
import com.solrivia.mobile.js.modules.Fetch
import com.solrivia.mobile.js.modules.InAppMemoryCache
import com.solrivia.mobile.js.modules.InAppMemoryCacheCommon
import com.solrivia.mobile.js.modules.LocalStorage
import com.solrivia.mobile.js.modules.SetTimeout
import com.solrivia.mobile.js.modules.StoreKit
import com.solrivia.mobile.logger.LogContext
import com.solrivia.mobile.logger.LogService
import com.solrivia.mobile.logger.kotlinSdkEvent

import java.util.concurrent.CancellationException

import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Routes script bridge calls by method name to native modules. Ad-scoped modules can be swapped
 * per ad session, and the rest are always the shared instances passed here.
 */
public class JavaScriptModules constructor(
    private val setTimeout: SetTimeout = SetTimeout(),
    private val fetch: Fetch = Fetch(),
    private val inAppMemoryCache: InAppMemoryCache = InAppMemoryCacheCommon,
    private val appDataService: AppDataService,
    private val deviceDataService: DeviceDataServiceModule,
    private val adDialog: AdDialogModule,
    private val localStorage: LocalStorage,
    private val deviceContextService: DeviceContextService,
    private val adViewController: AdViewController? = null,
    private val application: Application,
    private val webViewChannel: DefaultWebViewChannel,
    private val storeKit: StoreKit,
    private val adAttributionKit: AdAttributionKit,
    /**
     * Optional per-ad session registry. When non-null, requests carrying an
     * `adId` are routed to that session's modules; modules the session does
     * not provide, and requests without an `adId`, use the ones passed above.
     */
    private val adSessionRegistry: AdSessionRegistry? = null,
    /**
     * Receives a `bridge-stale-ad-id` event when a request names an ad
     * session that is no longer live. `null` drops those events.
     */
    private val logService: LogService? = null,
    /**
     * Context attached to events sent to [logService]. Defaults to an empty
     * [LogContext].
     */
    private val logContextProvider: () -> LogContext = { LogContext() },
) {
    /**
     * Convenience constructor using the default timer, in-app cache and no
     * session registry or logging.
     */
    public constructor(
        fetch: Fetch,
        appDataService: AppDataService,
        deviceDataService: DeviceDataServiceModule,
        adDialog: AdDialogModule,
        localStorage: LocalStorage,
        deviceContextService: DeviceContextService,
        adViewController: AdViewController? = null,
        application: Application,
        webViewChannel: DefaultWebViewChannel,
        storeKit: StoreKit,
        adAttributionKit: AdAttributionKit
    ) : this(
        setTimeout = SetTimeout(),
        fetch = fetch,
        inAppMemoryCache = InAppMemoryCacheCommon,
        appDataService = appDataService,
        deviceDataService = deviceDataService,
        adDialog = adDialog,
        localStorage = localStorage,
        deviceContextService = deviceContextService,
        adViewController = adViewController,
        application = application,
        webViewChannel = webViewChannel,
        storeKit = storeKit,
        adAttributionKit = adAttributionKit,
    )

    /**
     * Convenience constructor without an ad view controller.
     */
    public constructor(
        fetch: Fetch,
        appDataService: AppDataService,
        deviceDataService: DeviceDataServiceModule,
        adDialog: AdDialogModule,
        localStorage: LocalStorage,
        deviceContextService: DeviceContextService,
        application: Application,
        webViewChannel: DefaultWebViewChannel,
        storeKit: StoreKit,
        adAttributionKit: AdAttributionKit
    ) : this(
        fetch,
        appDataService,
        deviceDataService,
        adDialog,
        localStorage,
        deviceContextService,
        null,
        application,
        webViewChannel,
        storeKit,
        adAttributionKit,
    )

    // Each close is wrapped on its own, so one failing module does not stop the others from
    // closing. Session failures are dropped silently, while shared-module failures are printed.
    public fun close() {
        // Tear down per-session modules first.
        adSessionRegistry?.liveSessions()?.forEach { (_, modules) ->
            runCatching { modules.close() }
        }
        // Services whose declared type has no close are closed only when the runtime instance
        // implements ClosableModule. Otherwise they are skipped.
        listOf<() -> Unit>(
            setTimeout::close,
            fetch::close,
            deviceDataService::close,
            webViewChannel::close,
            { (appDataService as? ClosableModule)?.close() },
            { (adDialog as? ClosableModule)?.close() },
            { (localStorage as? ClosableModule)?.close() },
            { (deviceContextService as? ClosableModule)?.close() },
        ).forEach { action ->
            runCatching { action() }.onFailure(Throwable::printStackTrace)
        }
    }

    /**
     * Reads the optional `adId` from a request envelope; `null` when it is
     * absent or JSON null.
     */
    private fun adIdOf(props: JsonElement?): String? =
        props?.jsonObject?.get("adId")?.jsonPrimitive?.let { p ->
            if (p is JsonNull) null else p.content
        }

    /**
     * Dispatch entry point. [props] is `null` for calls with no payload
     * (e.g. `adViewController.dismiss`). Handlers that need a request body
     * pull it via [decodeParams].
     *
     * When [adSessionRegistry] is wired, a non-null `adId` that doesn't
     * resolve to a live session is answered with an error payload to
     * [onPayload] instead of falling back to the global modules.
     */
    public suspend fun callMethod(
        method: String?,
        props: JsonElement?,
        onPayload: suspend (String) -> Unit,
        evaluateJavaScript: suspend (String) -> Unit,
    ) {
        // jsonObject throws when props is non-null but not a JSON object. Such a request fails
        // here, before any routing or reply.
        val adId = adIdOf(props)
        // With no registry, or no adId, this stays null and every call uses the shared modules.
        val adModules = adId?.let { id -> adSessionRegistry?.modules(id) }
        // Stale-adId guard: only when the registry is wired and the caller
        // named an adId. The event is reported to `logService` before the
        // error payload is sent back to the script.
        if (adId != null && adSessionRegistry != null && adModules == null) {
            // The event is sent before the script is told, so it is recorded even if the reply
            // fails.
            logService?.send(
                kotlinSdkEvent(
                    "bridge-stale-ad-id",
                    ctx = logContextProvider(),
                    msg = "adId=$adId method=$method",
                ),
            )
            // Replies are delivered on the main dispatcher. The immediate variant runs in place
            // when the caller is already there.
            withContext(solriviaMain.immediate) {
                onPayload(errorPayload("ad session '$adId' is destroyed"))
            }
            // Returning here keeps a request for a dead session from reaching the shared modules.
            return
        }
        // Only adDialog, webViewChannel, adViewController, storeKit and adAttributionKit are taken
        // from the session. Each falls back to the shared instance when the session has none, or
        // when no adId or registry is present.
        val adDialog = adModules?.adDialog ?: this.adDialog
        val webViewChannel = adModules?.webViewChannel ?: this.webViewChannel
        // This can still be null when neither the session nor the constructor supplied a
        // controller. The adViewController cases then reply with NO_AD_VIEW_CONTROLLER.
        val adViewController = adModules?.adViewController ?: this.adViewController
        val storeKit = adModules?.storeKit ?: this.storeKit
        val adAttributionKit = adModules?.adAttributionKit ?: this.adAttributionKit
        // A null or unknown method falls to the else branch, so the script gets an error payload
        // rather than silence.
        when (method) {
            "application.openUrl" -> application.openUrl(props, onPayload)
            "deviceDataService.getDeviceData" -> deviceDataService.getDeviceData(onPayload)
            "appDataService.getAppData" -> appDataService.getAppData(onPayload)
            "setTimeout" -> setTimeout.setTimeout(props, onPayload)
            "fetch" -> fetch.fetch(props, onPayload)
            "inAppMemoryCache.setItem" -> inAppMemoryCache.setItem(props, onPayload)
            "inAppMemoryCache.getItem" -> inAppMemoryCache.getItem(props, onPayload)
            "adDialog.dismiss" -> adDialog.dismiss(onPayload)
            "adDialog.switchScene" -> adDialog.switchScene(props, onPayload)
            "adDialog.load" -> adDialog.load(props, onPayload, evaluateJavaScript)
            "adDialog.show" -> adDialog.show(props, onPayload, evaluateJavaScript)
            "adViewController.dismiss" -> adViewController?.dismiss(onPayload) ?: replyNoController(onPayload)
            "adViewController.switchScene" -> adViewController?.switchScene(props, onPayload) ?: replyNoController(onPayload)
            "storeKit.showProductPage" -> bridgeCall(onPayload) { storeKit.showProductPage(props.decodeParams()) }
            "storeKit.dismissProductPage" -> bridgeCall(onPayload) { storeKit.dismissProductPage() }
            "storeKit.showOverlay" -> bridgeCall(onPayload) { storeKit.showOverlay(props.decodeParams()) }
            "storeKit.dismissOverlay" -> bridgeCall(onPayload) { storeKit.dismissOverlay() }
            "storeKit.trackImpression" -> bridgeCall(onPayload) { storeKit.trackImpression(props.decodeParams()) }
            "adAttributionKit.beginView" -> bridgeCall(onPayload) { adAttributionKit.beginView(props.decodeParams()) }
            "adAttributionKit.endView" -> bridgeCall(onPayload) { adAttributionKit.endView() }
            "adAttributionKit.handleTap" -> bridgeCall(onPayload) { adAttributionKit.handleTap(props.decodeParams()) }
            "localStorage.getItem" -> localStorage.getItem(props, onPayload)
            "localStorage.setItem" -> localStorage.setItem(props, onPayload)
            "deviceContextService.getDeviceContext" -> deviceContextService.getDeviceContext(onPayload)
            "webViewChannel.subscribe" -> webViewChannel.subscribe(onPayload, evaluateJavaScript)
            "webViewChannel.sendCommand" -> webViewChannel.sendCommand(props, onPayload)
            else -> withContext(solriviaMain.immediate) { onPayload(errorPayload("method '$method' is not found")) }
        }
    }

    /**
     * Decode a typed `parameters` sub-object out of the request props.
     * Null props, a missing `parameters` entry or a null decode result all
     * surface as [IllegalArgumentException].
     */
    private inline fun <reified T : Any> JsonElement?.decodeParams(): T =
        this?.jsonObject?.get("parameters")
            ?.let { defaultJson.decodeFromJsonElement<T?>(it) }
            ?: throw IllegalArgumentException("params is empty or invalid")

    /**
     * Runs [action] on the main dispatcher, replying `{}` on success and an
     * error payload on failure. Cancellation is rethrown.
     */
    private suspend fun bridgeCall(
        onPayload: suspend (String) -> Unit,
        action: () -> Unit,
    ) {
        try {
            // The action is a plain non-suspending lambda. Its exception leaves this block before
            // "{}" is sent, so a failed call never sends a success reply.
            withContext(solriviaMain.immediate) {
                action()
                onPayload("{}")
            }
        } catch (e: CancellationException) {
            // This must stay ahead of the Exception catch. CancellationException is itself an
            // Exception, so swapping the order would turn coroutine cancellation into an error
            // payload sent to the script.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(solriviaMain.immediate) {
                // A null exception message becomes "unknown error", so the script always gets a
                // non-empty error string.
                onPayload(errorPayload(e.message ?: "unknown error"))
            }
        }
    }

    /**
     * Replies with an error for `adViewController.*` calls when no
     * controller is available.
     */
    private suspend fun replyNoController(
        onPayload: suspend (String) -> Unit,
    ) {
        // The reply uses the same main-dispatcher delivery as the other error replies.
        withContext(solriviaMain.immediate) {
            onPayload(errorPayload(NO_AD_VIEW_CONTROLLER))
        }
    }

    // This gives internal callers read-only access to the registry. It is null when none was
    // wired.
    internal val sessionRegistry: AdSessionRegistry? get() = adSessionRegistry

    private companion object {
        /**
         * This text reaches the script inside the error payload.
         */
        const val NO_AD_VIEW_CONTROLLER = "adViewController is not available"
    }
}
