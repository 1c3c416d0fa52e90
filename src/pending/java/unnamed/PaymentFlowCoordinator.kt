/*
 * Runs SBP payments from start to result: startSbpPayment checks availability, records a
 * premium-state baseline, starts a payment through the API, adds a PendingPayment and opens the
 * payment URL. A watcher coroutine, launched at construction, waits for pending entries, polls the
 * premium state with a timeout and sorts each entry into success, failure, pending or expired.
 * Resolved entries are removed under the shared mutex, and the result becomes a message that
 * launchSbpIfNeeded hands to the SBP launcher on the current activity. The conflated channel lets
 * a new start cut short the watcher's idle wait.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lordavex.purchases.api.PaymentFlowHandledException
import com.lordavex.purchases.impl.platega.PlategaStartFailure
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException

class PaymentFlowCoordinator(
    context: Context,
    private val api: PaymentApi,
    private val paywallSettings: PaywallSettings,
    private val paywallConfig: PaywallConfig,
    private val navigator: Navigator,
    private val reporter: ErrorReporter,
    private val sbpLauncher: SbpLauncher,
    private val analytics: AnalyticsLogger,
    private val appScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val backgroundDispatcher: CoroutineDispatcher,
) {
    /**
     * The application context is used for lifecycle callbacks so that they do not depend on any
     * single activity.
     */
    private val application = context.applicationContext as Application
    /**
     * startSbpPayment holds this lock across its network calls, so the watcher's resolution step
     * waits until a start in progress has finished or failed.
     */
    private val mutex = Mutex()

    // Wakes the pending-payment watcher as soon as a new payment page is opened.
    private val eventChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * Entries are removed with the list minus operator, which matches them by equals.
     */
    private val pendingPayments = MutableStateFlow<List<PendingPayment>>(emptyList())
    /**
     * Eager sharing keeps the value current even when nothing collects it.
     */
    val sbpAvailable: StateFlow<Boolean> = pendingPayments
        .map { it.isNotEmpty() }
        .stateIn(appScope, SharingStarted.Eagerly, false)

    /**
     * Held weakly so the coordinator does not keep a finished activity alive.
     */
    var activityRef: WeakReference<Activity?> = WeakReference(null)
    /**
     * The activity that last received the current message; it is reset to null whenever a new
     * message is set, so the same activity gets that message again.
     */
    private var lastActivityRef: WeakReference<Activity?> = WeakReference(null)
    /**
     * An empty string means there is nothing to show.
     */
    private val paymentMessage = MutableStateFlow("")
    private var activeSbpFlow: SbpFlowJob? = null
    /**
     * One buffered slot lets a signal wait for a slow collector instead of suspending the watcher.
     */
    private val outcomeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val outcomes: SharedFlow<Unit> = outcomeEvents.asSharedFlow()

    /**
     * The watcher runs on ioDispatcher for as long as appScope is active.
     */
    init {
        application.registerActivityLifecycleCallbacks(PlategaActivityLifecycleObserver(this))
        appScope.launch(ioDispatcher) { watchPendingPayments() }
    }

    /**
     * Delivers the message at most once per activity instance. For example, with a message set and
     * activity A current, the first call launches on A and stores A, and a second call on A
     * returns early. The message is not cleared here; it stays until resetPendingState.
     */
    fun launchSbpIfNeeded() {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (lastActivityRef.get() === activity) return
        val message = paymentMessage.value
        if (message.isEmpty()) return
        lastActivityRef = WeakReference(activity)
        activeSbpFlow = sbpLauncher.launch(activity, message, SbpFlowJob(this, message))
    }

    /**
     * Each pair becomes a string extra, and a repeated key keeps its last value.
     */
    fun trackEvent(name: String, vararg params: Pair<String, String>) {
        val bundle = Bundle().also { bundle ->
            params.forEach { (key, value) -> bundle.putString(key, value) }
        }
        analytics.logEvent(bundle, name)
    }

    suspend fun resetPendingState() {
        mutex.withLock {
            pendingPayments.value = emptyList()
            paymentMessage.value = ""
        }
        // activeSbpFlow is cleared on backgroundDispatcher, the same dispatcher the watcher uses
        // to call launchSbpIfNeeded.
        withContext(backgroundDispatcher) { activeSbpFlow = null }
    }

    /**
     * Returns normally only when the method is not SBP. Every other path ends in
     * PaymentFlowHandledException: after an error dialog, or after the page opens successfully.
     * CancellationException is the only exception that passes through unchanged.
     */
    suspend fun startSbpPayment(
        activity: Activity,
        mediaItem: MediaItem,
        request: PaymentRequest,
        product: ProductInfo,
    ) {
        if (request.method != PaymentMethod.SBP) return
        // Suspends until availability emits at least one value.
        val profile = api.availability.first()
        // Card payment is suggested only when the CARD method is on offer.
        val supportMessage = if (paywallSettings.methods.value.contains(PaymentMethod.CARD)) {
            "Попробуйте позже или оплатите картой."
        } else {
            "Попробуйте позже."
        }
        if (!profile.isSbpEnabled()) {
            showSbpDialog(activity, "Оплата по СБП сейчас недоступна. " + supportMessage)
            throw PaymentFlowHandledException()
        }
        mutex.withLock {
            if (mediaItem.isPremium() || mediaItem.isDisabled()) {
                showSbpDialog(activity, "Предложение изменилось. Откройте список тарифов заново.")
                throw PaymentFlowHandledException()
            }
            // stage records the last step reached and is reported with any failure, so analytics
            // show where the start broke.
            var stage = "premium_state"
            try {
                if (product.deviceToken.isBlank()) {
                    throw PlategaStartFailure("no_device_token")
                }
                // This state is the baseline: its updatedAt becomes premiumUpdatedAt, or 0 when it
                // is null, and the watcher treats a later updatedAt as success.
                val status = withContext(ioDispatcher) { api.fetchPremiumState(product.merchantId) }
                if (status.state == "bad") {
                    throw PlategaStartFailure("exception")
                }
                stage = "payment_start"
                val payment = withContext(ioDispatcher) {
                    api.startPayment(profile, mediaItem, request, product)
                }
                val paymentEntry = PendingPayment(
                    premiumUpdatedAt = status.updatedAt?.time ?: 0L,
                    transactionId = payment.transactionId,
                    startedAt = System.currentTimeMillis(),
                    mode = profile.mode,
                    merchantId = product.merchantId,
                    paywall = request.paywall,
                    productId = mediaItem.productId,
                )
                stage = "track_pending"
                // The entry is added before the page opens so the watcher can track it; if opening
                // fails, it is removed again.
                pendingPayments.value = pendingPayments.value + paymentEntry
                stage = "open_page"
                try {
                    withContext(backgroundDispatcher) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payment.paymentUrl)))
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    pendingPayments.value = pendingPayments.value - paymentEntry
                    throw PlategaStartFailure("open_failed", "Не удалось открыть оплату. " + supportMessage, e)
                }
                // trySend on a conflated channel never suspends, and several signals collapse into
                // one wake-up.
                eventChannel.trySend(Unit)
                trackEvent("sbp_pay_opened", "mode" to profile.mode, "paywall" to request.paywall)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Other exceptions are wrapped with code "exception". The reported cause is the
                // wrapped or attached exception, or the failure itself when it has none, so an
                // HttpException is found in either case.
                val failure = e as? PlategaStartFailure
                    ?: PlategaStartFailure("exception", cause = e)
                val cause = failure.cause ?: failure
                val httpError = cause as? HttpException
                analytics.logError("PlategaCoordinator", "sbp_pay_failed_" + stage, failure)
                // Both values are empty strings unless the cause is an HttpException.
                val httpCode = httpError?.code()?.toString().orEmpty()
                val requestPath = httpError?.response()?.raw()?.request?.url?.encodedPath.orEmpty()
                trackEvent(
                    "sbp_pay_failed",
                    "code" to failure.code,
                    "mode" to profile.mode,
                    "reason" to failure.reason,
                    "chosen_by_user" to "true",
                    "stage" to stage,
                    "error_type" to cause::class.java.simpleName,
                    "http_code" to httpCode,
                    "request_path" to requestPath,
                )
                // A blank reason falls back to the generic unavailable message.
                val dialogMessage = failure.reason.ifBlank { "Оплата по СБП сейчас недоступна. " + supportMessage }
                showSbpDialog(activity, dialogMessage)
            }
            throw PaymentFlowHandledException()
        }
    }

    suspend fun showSbpDialog(activity: Activity, message: String) {
        withContext(backgroundDispatcher) { sbpLauncher.showMessage(activity, message) }
    }

    suspend fun watchPendingPayments() {
        while (coroutineContext.isActive) {
            // Suspends until the list is non-empty; this snapshot is used for the whole pass, and
            // later additions are seen on the next pass.
            val snapshot = pendingPayments.first { it.isNotEmpty() }
            var polledMerchantId: String? = null
            val status = try {
                // The timeout is the time left in the oldest entry's 60-second window, capped at
                // 10 s. If the oldest started 55 s ago, the poll gets 5000 ms. At 0, the block
                // never runs, so both status and polledMerchantId stay null.
                val nextTimeout = snapshot.minRemainingMillis()
                withTimeoutOrNull(nextTimeout.coerceAtMost(10_000L)) {
                    // Only the first entry's merchant is polled in each pass.
                    val merchantId = snapshot.first().merchantId
                    polledMerchantId = merchantId
                    api.fetchPremiumState(merchantId)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed poll gives a null status, so entries can then only stay pending or
                // expire.
                null
            }
            val outcomeBuffer = ArrayList<Pair<PendingPayment, PaymentOutcome>>()
            for (pending in snapshot) {
                val merchantId = polledMerchantId
                // Payments started for another merchant than the polled one are treated as expired.
                var outcome = PaymentOutcome.EXPIRED
                if (merchantId == null || merchantId == pending.merchantId) {
                    val state = status?.state
                    val updatedAt = status?.updatedAt?.time
                    val transactionId = pending.transactionId
                    val failedTransactionId = status?.lastFailedTransactionId
                    // Checks run in order: a matching failed transaction, then a newer non-"bad"
                    // updatedAt, then less than 60 s elapsed. For example, a baseline of 1000 and
                    // a poll giving state "ok" with updatedAt 1500 is a success, while the same
                    // poll 70 s after the start with updatedAt 900 is an expiry.
                    val elapsed = System.currentTimeMillis() - pending.startedAt
                    if (transactionId != null && transactionId > 0L && failedTransactionId == transactionId) {
                        outcome = PaymentOutcome.FAILED
                    } else if (state != null && state != "bad" && updatedAt != null && updatedAt > pending.premiumUpdatedAt) {
                        outcome = PaymentOutcome.SUCCESS
                    } else if (elapsed < 60_000L) {
                        outcome = PaymentOutcome.PENDING
                    }
                }
                if (outcome != PaymentOutcome.PENDING) {
                    outcomeBuffer.add(pending to outcome)
                }
            }
            if (outcomeBuffer.isEmpty()) {
                // With nothing resolved, it waits up to 2 s, or less if a window ends sooner, for
                // a new start before polling again.
                withTimeoutOrNull(snapshot.minRemainingMillis().coerceAtMost(2000L)) {
                    eventChannel.receive()
                }
            } else {
                val resolved = mutex.withLock {
                    // Filtered against the current list because resetPendingState or an earlier
                    // pass may have removed entries since the snapshot.
                    val resolved = outcomeBuffer.filter { pendingPayments.value.contains(it.first) }
                    if (resolved.isNotEmpty()) {
                        pendingPayments.value = pendingPayments.value - resolved.map { it.first }.toSet()
                        val succeeded = resolved.firstOrNull { it.second == PaymentOutcome.SUCCESS }?.first
                        val anyFailed = resolved.any { it.second == PaymentOutcome.FAILED }
                        // Success takes priority over failure; if every entry expired, the message
                        // is empty and the previous message stays.
                        val message = if (succeeded != null) {
                            "Оплата прошла успешно. Премиум активирован."
                        } else if (anyFailed) {
                            "Оплата не прошла. Попробуйте ещё раз или оплатите картой."
                        } else {
                            ""
                        }
                        if (message.isNotEmpty()) {
                            paymentMessage.value = message
                            // Clearing this lets launchSbpIfNeeded deliver the new message even to
                            // the activity that saw the old one.
                            lastActivityRef = WeakReference(null)
                        }
                        if (succeeded != null) {
                            trackEvent(
                                "payment_purchase_success",
                                "payment_provider" to "platega",
                                "paywall" to succeeded.paywall,
                                "product_id" to succeeded.productId,
                            )
                        }
                        resolved.forEach { (pending, outcome) ->
                            trackEvent(
                                "sbp_pay_watch_result",
                                "outcome" to outcome.name.lowercase(Locale.ROOT),
                                "mode" to pending.mode,
                            )
                        }
                    }
                    resolved
                }
                // The signal and the launch happen after the lock is released.
                if (resolved.isNotEmpty()) {
                    outcomeEvents.emit(Unit)
                    withContext(backgroundDispatcher) { launchSbpIfNeeded() }
                }
            }
        }
    }

    /**
     * Returns the time left in the oldest entry's 60-second window, never below 0; minOf throws on
     * an empty list, and the callers pass only the non-empty snapshot.
     */
    fun List<PendingPayment>.minRemainingMillis(): Long {
        return (minOf { it.startedAt } + 60_000L - System.currentTimeMillis())
            .coerceAtLeast(0L)
    }
}
