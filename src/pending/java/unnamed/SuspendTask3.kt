/*
 * Bundles nine unrelated suspending routines behind one class, and caseId picks which one run
 * executes. Each routine casts its inputs out of the untyped slots, and each case reads the slots
 * in its own way. Case 2 fetches active time packages for DelayedEmitter. Case 6 builds a case 5
 * task and restarts it on every resume of a fragment view. The others handle channel fan-out,
 * phone verification, purchase updates, sign-in, lifecycle waiting and starting the tunnel
 * strategy.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The slot positions must match what the chosen case casts. For example, case 2 reads only slot4
 * to slot6, and a wrong type there fails with a ClassCastException at run time.
 */
class SuspendTask3(
    private var caseId: Byte,
    private var slot1: Any?,
    private var slot2: Any?,
    private var slot3: Any?,
    private var slot4: Any?,
    private var slot5: Any?,
    private var slot6: Any?,
) {

    /**
     * Any caseId outside 0 to 7 falls through to case 8. Only cases 0, 1 and 3 use receiver, as a
     * scope.
     */
    suspend fun run(receiver: Any?): Any? = when (caseId.toInt()) {
        0 -> runCase0(receiver)
        1 -> runCase1(receiver)
        2 -> runCase2()
        3 -> runCase3(receiver)
        4 -> runCase4()
        5 -> runCase5()
        6 -> runCase6()
        7 -> runCase7()
        else -> runCase8()
    }

    private suspend fun runCase0(receiver: Any?): Any {
        val source = slot3 as ReceiveChannel<Any?>
        val scope = receiver as CoroutineScope
        // The loop suspends between items and ends only when the channel closes. Each launch runs
        // concurrently in the receiver scope.
        for (item in source) {
            // Prefer the newest queued value over the one just received
            val latest = source.tryReceive().getOrNull() ?: item
            scope.launch(
                block = ChannelItemTask(latest, slot4, slot5, slot6, null, 1) as suspend CoroutineScope.() -> Unit
            )
        }
        return Unit
    }

    private suspend fun runCase1(receiver: Any?): Any {
        val producer = receiver as ProducerScope<Any?>
        // Fills the options built from the FirebaseAuth in slot1, using the phone string from
        // slot3.
        val options = m50(slot1 as FirebaseAuth)
        options.e = slot3 as String
        options.c = false
        options.f = 60L
        // The callbacks are given the producer scope so they can send into this channel.
        options.g = PhoneVerificationCallbacks(producer)
        val activity = slot4 as Activity?
        val resend = slot5 as go7?
        val session = slot6 as ktc?
        if (activity != null) options.i = activity
        if (resend != null) options.j = resend
        if (session != null) options.k = session
        val built = options.a()
        FirebaseAuth.m(built)
        // Keeps the producer open until the channel is closed or the collector cancels, then runs
        // AwaitCloseAction(20).
        producer.awaitClose(AwaitCloseAction(20))
        return Unit
    }

    private suspend fun runCase2(): Any {
        val billing = slot4 as QuasaViaBilling
        val query = slot5 as String
        val items = slot6 as List<PackageUsage>
        // Any throwable from the block, including CancellationException, ends in the default
        // Failure. Only non-cancellation errors are logged.
        return runCatching {
            val service = billing.paymentGateway
            // Each usage becomes a request carrying just its id and amount.
            val requests = items.map { PackageUsageRequest(it.id, it.amount) }
            val response = service.requestActiveTimePackages(query, requests)
            val list = response.map { o -> VipTimePackage(o.id, o.name, o.duration, o.startedAt, o.expiresAt) }
            val bundle = Bundle()
            // Both lists are logged as comma-joined strings under fixed keys.
            bundle.putString("response", list.joinToString())
            bundle.putString("package_usages", items.joinToString())
            billing.logger.log("BillingQuasavia", bundle, "request_active_time_packages")
            Success(list)
        }.onFailure { e ->
            if (e !is CancellationException) {
                billing.logger.error("BillingQuasavia", "request_timePackages_error", e)
            }
        }.getOrDefault(Failure(null, Exception("Unknown error")))
    }

    private suspend fun runCase3(receiver: Any?): Any {
        val sq = slot4 as GoogleBillingManager
        val result = slot5 as BillingResult
        val list = slot6 as List<Purchase>?
        val logger = sq.logger
        val channel = sq.purchaseEvents
        val scope = receiver as CoroutineScope
        try {
            logger.d("BillingGoogle", "purchases_updated_listener_call", "BillingResult: ${result.responseCode}, Purchases: ${list?.size ?: 0}")
            // Counts as a failed update either when the response is not OK or when there are no
            // purchases. For example, OK with 0 purchases sets false.
            if (result.responseCode != BillingClient.BillingResponseCode.OK || list.isNullOrEmpty()) {
                logger.d("BillingGoogle", "purchases_updated_listener_failed", "BillingResult: ${result.responseCode}, Purchases: ${list?.size ?: 0}")
                channel.value = false
            } else {
                for (purchase in list) {
                    // Checks for cancellation before each acknowledgement. The
                    // CancellationException it throws is caught below, which sets false.
                    scope.coroutineContext.ensureActive()
                    sq.acknowledgeAndSyncPurchase(purchase)
                }
                scope.coroutineContext.ensureActive()
                // True if at least one purchase is PURCHASED. If every purchase is pending, the
                // value is false.
                val hasPurchased = list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (hasPurchased) {
                    logger.d("BillingGoogle", "purchases_updated_listener_success_made_purchase", "Purchases: ${list.size}")
                    channel.value = true
                } else {
                    logger.e("BillingGoogle", "purchases_updated_listener_no_purchases", true)
                    channel.value = false
                }
            }
            // Reached only when nothing above threw, so an error leaves updatesHandled untouched.
            sq.updatesHandled.value = Unit
        } catch (e: Throwable) {
            logger.error("BillingGoogle", "purchases_updated_listener_error", e)
            channel.value = false
        }
        return Unit
    }

    private suspend fun runCase4(): Any {
        val signIn = slot1 as com.firebase.ui.auth.b
        val context = slot2 as Context
        val callback = slot3 as AuthCallback
        val loading = slot5 as MutableStateRef
        val state = slot6 as MutableStateRef
        try {
            // An exception here is wrapped together with the slot4 context and passed to the
            // callback. The finally block resets both refs to null on success as well.
            signIn.c(context)
        } catch (e: Exception) {
            callback.invoke(com.firebase.ui.auth.a.b(e, slot4 as AuthUiContext))
        } finally {
            loading.setValue(null)
            state.setValue(null)
        }
        return Unit
    }

    private suspend fun runCase5(): Any {
        val fragment = slot1 as HomeFragment
        val flow = fragment.viewModel.state.updates
        val holder = ViewHolderFlowCollector(slot3 as View, slot4 as View, slot5 as View, slot6 as TextView, 3)
        // Suspends for as long as the state flow keeps emitting, pushing each update into the four
        // views.
        flow.collect(holder)
        return Unit
    }

    private suspend fun runCase6(): Any {
        val fragment = slot1 as Fragment
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // The new task's slot1 is this task's slot2, so slot2 must hold the HomeFragment while
        // slot1 supplies the view lifecycle.
        val task = SuspendTask3(5, slot2, null, slot3, slot4, slot5, slot6)
        // Starts the block on reaching RESUMED, cancels it when the view drops below that state,
        // restarts it on the next resume, and returns once the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { task.run(this) }
        return Unit
    }

    private suspend fun runCase7(): Any {
        val owner = slot3 as Lifecycle
        // An already destroyed lifecycle returns at once and never registers an observer.
        if (owner.currentState == Lifecycle.State.DESTROYED) {
            return Unit
        }
        val job = Ref.ObjectRef<Job?>()
        val observer = Ref.ObjectRef<LifecycleObserver?>()
        try {
            val state = slot4 as Lifecycle.State
            val scope = slot5 as CoroutineScope
            val block = slot6 as suspend CoroutineScope.() -> Unit
            // Stays suspended until the observer resumes it
            suspendCancellableCoroutine<Unit> { continuation ->
                val startEvent = tn5.b(state)
                val cancelEvent = tn5.a(state)
                val lock = cs6()
                val created = xo8(startEvent, job, scope, cancelEvent, continuation, lock, block)
                observer.element = created
                owner.addObserver(created)
            }
        } finally {
            // Runs on both normal resumption and cancellation, so the launched job never outlives
            // this call and the observer is always removed.
            job.element?.cancel(null)
            observer.element?.let { owner.removeObserver(it) }
        }
        return Unit
    }

    private suspend fun runCase8(): Any {
        val manager = slot1 as V2rayServiceManager
        val core = manager.v2rayPoint
        // When the core is stopped, nothing runs except a diagnostic log.
        if (!core.isRunning) {
            manager.diagnostics.d("V2RayServiceManager", "bydpi_skip", "core not running")
        } else {
            val strategy = manager.youtubeStrategy
            val config = slot2 as DpiConfig
            val pool = slot3 as WorkerPool
            val settings = slot4 as ProxySettings
            val params = slot5 as TunnelParams
            val action = CoreConfigAction(manager, config, 26)
            val listener = slot6 as StatusListener
            // Runs the strategy on the pool's context and suspends until it finishes.
            withContext(
                Dispatching.contextOf(pool),
                StrategyRunTask(action, strategy, config, settings, params, listener, null) as suspend CoroutineScope.() -> Unit
            )
        }
        return Unit
    }
}
