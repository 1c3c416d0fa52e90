/*
 * A set of suspend routines, each driving one asynchronous step of the app: waiting on ads,
 * streaming stored configuration, Firebase sign-in, copying and splitting byte channels, billing
 * purchases, choosing a paywall screen, stepping an animation, re-emitting observed reads,
 * connecting the VPN service, and timing sessions. The routines share no state of their own. Each
 * one works only on the objects passed to it, writing its results into their fields, flows,
 * channels or deferred values. Several depend on a fixed order: a busy flag is cleared in a
 * finally block, a channel is drained until closed before its close cause is checked, and an old
 * job is cancelled and joined before a new one replaces it.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.monotonicFrameClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.room.coroutines.createFlow
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuthMultiFactorException
import com.lordavex.authenticator.FirebaseSignInActivity
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import io.ktor.utils.io.*
import io.ktor.utils.io.pool.ByteArrayPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.io.Buffer
import kotlinx.io.readByteArray
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong

/**
 * Has no fields, so its methods can be called on any instance and in any order; all state lives in
 * the arguments.
 */
class ConnectFlowCoroutine2 {

    // Starts both ad checks in parallel; the second one only gets a short grace period.
    suspend fun loadAds(scope: CoroutineScope, adManager: AdManager, activity: Activity): Boolean {
        // Both waits are started before prepare runs, so they progress while prepare executes on
        // the main dispatcher.
        val primary = scope.async { adManager.awaitPrimaryAd() }
        val secondary = scope.async { adManager.awaitSecondaryAd() }
        withContext(adManager.mainDispatcher) { adManager.prepare(activity) }
        // When the primary check reports true, the method returns at once and the secondary job
        // keeps running in the given scope.
        if (primary.await()) {
            return true
        }
        // withTimeout throws after 1000 ms, and runCatching turns that or any failure of the
        // secondary job into a failed result. For example, a secondary result of true after 400 ms
        // returns true, while one still pending at 1000 ms cancels the job and returns false.
        val result = runCatching { withTimeout(1000L) { secondary.await() } }
        if (result.exceptionOrNull() != null) {
            secondary.cancel()
        }
        return result.getOrDefault(false)
    }

    suspend fun emitAppConfig(collector: FlowCollector<AppConfig>, repository: AppConfigRepository, logger: Logger6) {
        // Room's createFlow re-runs the query outside a transaction whenever the Config table is
        // invalidated. A missing row maps to null and filterNotNull drops it, distinctUntilChanged
        // suppresses equal repeats, and flowOn moves the query and mapping onto the IO dispatcher.
        val configs = createFlow(repository.configDao.database, false, arrayOf("Config")) { connection ->
            repository.configDao.readConfig(connection)
        }.map { entity -> entity?.toAppConfig() }
            .flowOn(repository.ioDispatcher)
            .filterNotNull()
            .distinctUntilChanged()
        // Waits at most 2000 ms for the first non-null stored config and yields null on timeout.
        var config = withTimeoutOrNull(2000L) { configs.first() }
        if (config == null) {
            // The fallback is marked isDefault so consumers can tell it apart from a stored row,
            // and its use is logged.
            config = AppConfig(3, 0, true, true, false, false, "", false, true)
            config.isDefault = true
            logger.event("AppConfigRepositoryThroughoutCache", "usedDefaultAppConfig", true)
        }
        collector.emit(config)
        // emitAll starts a new collection, so when the first value came from the table the
        // collector receives that value again before any later changes.
        collector.emitAll(configs)
    }

    suspend fun showAppOpenAd(handler: AppOpenAdHandler, activity: Activity?) {
        val adManager = handler.adManager
        val format = AdFormat.OPEN
        // When ads are disabled, availability is not queried and the method returns early.
        val isAvailable = if (!adManager.isAdsDisabled()) adManager.availability.isAvailable(format) else false
        if (!isAvailable) return
        if (activity == null) return
        // The load is awaited before the activity and showing checks below, so it happens even
        // when nothing is shown afterwards.
        adManager.load(format)
        val mainActivity = activity as? MainActivity
        // Because && binds tighter than ||, this returns when a MainActivity refuses ads or the
        // handler is already showing; an activity of another type passes the first check.
        if (mainActivity != null && !mainActivity.canShowAds() || handler.isShowing()) return
        handler.adManager.show(format, activity)
    }

    suspend fun startAuthorize(scope: CoroutineScope, state: AuthTokenManager, credential: AuthCredential, data: Uri?) {
        // The timeout watcher runs beside the sign-in attempt. It is cancelled as soon as a user
        // is obtained and again in finally, so it never outlives this call.
        val progressJob = scope.launch { state.watchSignInTimeout() }
        try {
            // A network error gets exactly one retry after a short pause.
            val tokenProfile = try {
                state.firebaseAuth.signInWithCredential(credential).await()
            } catch (error: FirebaseNetworkException) {
                state.logger.event("Authenticator", "retryGoogleSignInAfterNetworkError", true)
                delay(1_000)
                // A failure of this second attempt is not retried and falls through to the outer
                // catch clauses.
                state.firebaseAuth.signInWithCredential(credential).await()
            }
            // A missing user throws IllegalArgumentException, which the generic Exception handler
            // logs before reporting status 0.
            val user = requireNotNull(tokenProfile.user)
            progressJob.cancel()
            // The link pairs the user id with the incoming Uri; without a Uri any earlier link is
            // cleared.
            state.signInLink.value = if (data != null) SignInLink(Objects.requireNonNull(user.uid), data) else null
            state.logger.event("Authenticator", "loginCompleted_onGoogleSignInUi_success", true)
            withContext(state.signInContext) { state.onSignedIn(user) }
        } catch (e: FirebaseAuthMultiFactorException) {
            // The resolver is forwarded to the sign-in activity; if either the activity or the
            // launcher is null, nothing is launched and the error is dropped.
            state.mainActivity?.let { activity->
                state.launcher?.let { launcher ->
                    val intent = Intent(activity, FirebaseSignInActivity::class.java).putExtra("mfaResolver", e.resolver)
                    launcher.launch(intent, null)
                }
            }
        } catch (cause: CancellationException) {
            // Cancellation is rethrown so that it is not reported as a sign-in failure by the
            // generic handler below.
            throw cause
        } catch (error: Exception) {
            state.logger.error( "Authenticator", "Google sign-in failed", error)
            state.notifyStatus(0)
        } finally {
            progressJob.cancel()
            // Cleared on every exit path, including cancellation and multi-factor handoff.
            state.isLoading.value = false
        }
    }

    // Mirrors every packet to the writer while collecting the whole body into the result.
    suspend fun copyAndCollect(writer: WriterScope, body: ChannelBody, result: ByteResult) {
        val bytes = result.deferred
        val buffer = Buffer()
        try {
            // The loop ends only when the channel is closed and fully read, so the buffer ends up
            // holding every byte of the body.
            while (!body.channel.isClosedForRead) {
                if (body.channel.availableForRead == 0) {
                    // Suspends until at least one byte arrives or the channel closes; after a
                    // close with nothing left, an empty packet is read and the loop ends.
                    body.channel.awaitContent(1)
                }
                val packet = body.channel.readPacket(body.channel.availableForRead)
                try {
                    if (!writer.channel.isClosedForWrite) {
                        // peek() gives a reader over the packet that does not consume it, so the
                        // same bytes are still there for the transfer into the buffer below.
                        writer.channel.writePacket(packet.peek())
                        writer.channel.flush()
                    }
                } catch (ignored: Exception) {
                    // A failing mirror must not stop collecting the body.
                }
                buffer.transferFrom(packet)
            }
            val cause = body.channel.closedCause
            // A channel closed with an error fails the deferred instead of completing it with a
            // partial body.
            if (cause != null) throw cause
            bytes.complete(buffer.readByteArray())
        } catch (error: Throwable) {
            buffer.close()
            bytes.completeExceptionally(error)
            throw error
        }
    }

    // Copies the source into both channels, chunk by chunk.
    suspend fun splitChannel(scope: CoroutineScope, source: ByteReadChannel, first: ByteChannel, second: ByteChannel) {
        // The pooled array is shared by every chunk and returned to the pool in finally.
        val buffer = ByteArrayPool.borrow()
        try {
            while (!source.isClosedForRead) {
                // readAvailable returns -1 at end of input; the continue lets the loop condition
                // observe the close.
                val count = source.readAvailable(buffer, 0, buffer.size)
                if (count <= 0) continue
                // Both writes read from the same pooled array, so awaitAll must finish them before
                // the next readAvailable overwrites it.
                listOf(
                    scope.async {
                        first.writeFully(buffer, 0, count)
                        first.flush()
                    },
                    scope.async {
                        second.writeFully(buffer, 0, count)
                        second.flush()
                    },
                ).awaitAll()
            }
            val cause = source.closedCause
            if (cause != null) throw cause
        } catch (error: Throwable) {
            // An error from the source or from either write cancels all three channels and is not
            // rethrown.
            source.cancel(error)
            first.cancel(error)
            second.cancel(error)
        } finally {
            ByteArrayPool.recycle(buffer)
            // Closing in finally ends both destinations on success too, so their readers see end
            // of input.
            first.close()
            second.close()
        }
    }

    suspend fun runPurchase(activity: FragmentActivity,state: PaywallViewModel,offer: Offer) {
        // This method only clears the flag; it does not set it.
        val isProcessing = state.isProcessing
        try {
            try {
                val handler = state.purchaseHandler
                val request = offer.toRequest()
                // The cast below throws ClassCastException for any other handler type, which the
                // catch turns into the same error handling as a failed purchase.
                val subScription = state.configProvider.load(state.placement)
                (handler as BillingPurchaseHandler).makePurchase(request, activity, subScription)
            } catch (error: Throwable) {
                state.handlePurchaseError(activity)
            }
        } finally {
            isProcessing.value = false
        }
    }

    suspend fun runSubscriptionChange(activity: FragmentActivity,state: SubscriptionChangeViewModel,offerProvider: suspend () -> Offer?) {
        // Set before any work so the UI reflects processing while the offer is being fetched.
        state.isProcessing.value = true
        try {
            try {
                // A null offer is turned into an exception so that it takes the same error path as
                // a failed purchase.
                val offer = offerProvider() ?: throw Exception()
                val handler = state.purchaseHandler
                val request = offer.toRequest()
                val subScription = state.configProvider.load("subscriptionChange")
                (handler as BillingPurchaseHandler).makePurchase(request, activity, subScription)
            } catch (error: Throwable) {
                // The error UI is shown on the main dispatcher, since this coroutine may be
                // running elsewhere.
                withContext(state.mainDispatcher) { state.showPurchaseError(activity) }
            }
        } finally {
            state.isProcessing.value = false
        }
    }

    suspend fun runPaywallFlow(source: PaywallSource, holder: PaywallPresenterHolder, fragment: Fragment, navigator: PaywallNavigator, extras: Bundle?) {
        val screenResolver = holder.screenResolver
        // Each source ordinal maps to a screen and optional arguments. Ordinal 4 returns without
        // logging or opening anything, and an unknown ordinal throws.
        val selection: Pair<PaywallScreen, Bundle?> = when (source.ordinal) {
            0 -> Pair(PaywallScreen.APP_UNLOCK, null)
            1 -> Pair(screenResolver.resolveScreen(), null)
            2 -> Pair(screenResolver.resolveScreen(), null)
            3 -> holder.resolveScreenWithArgs()
            4 -> return
            5 -> Pair(PaywallScreen.V4, null)
            6 -> Pair(holder.experimentResolver.resolveScreen(), null)
            else -> throw NoWhenBranchMatchedException()
        }
        val screen = selection.first
        val screenArgs = selection.second
        // Logged before the screen is opened, with the route of the chosen screen.
        holder.analytics.logPaywallShown(source, screen.destination.route)
        // Screen arguments are added first and extras second, so an extra with the same key
        // overwrites the screen's value.
        val splitInstallFragmentArgs = Bundle()
        if (screenArgs != null) splitInstallFragmentArgs.putAll(screenArgs)
        if (extras != null) splitInstallFragmentArgs.putAll(extras)
        // A missing flag counts as false, so a post-paywall source without it gets a close
        // callback.
        val isPostPaywallFallback =
            source == PaywallSource.POST_PAYWALL && !splitInstallFragmentArgs.getBoolean("is_start_from_onboarding", false)
        // The callback lets the opened screen close the navigator; every other source passes null.
        val onClose: (() -> Unit)? = if (isPostPaywallFallback) { { navigator.close() } } else null
        val isPostPaywall = source == PaywallSource.POST_PAYWALL
        val open: suspend (Int, Bundle) -> Unit = { destinationId, args ->
            holder.openScreen(fragment, navigator, destinationId, args, isPostPaywall, onClose)
        }
        // Opens the chosen destination with the merged arguments.
        open(screen.destination.destinationId, splitInstallFragmentArgs)
    }

    suspend fun animateValue(target: Any?,animation: Animator2,transition: TransitionController) {
        val currentValue = animation.state.value
        // A new target restarts the animation from the current value: progress and play time
        // return to zero and the state is updated at once.
        if (target != currentValue) {
            animation.reset()
            animation.setValue(0f)
            transition.setTarget(target)
            transition.setPlayTime(0L)
            animation.setStart(currentValue)
            animation.state.value = target
        }
        // The pending target is read under the mutex, since other coroutines may change it.
        val pendingTarget = animation.mutex.withLock { animation.pendingTarget }
        if (target != pendingTarget) {
            // Long.MIN_VALUE marks an unset duration; in that case the frame callback runs on the
            // next frame from the coroutine's frame clock rather than being run directly.
            if (animation.totalDurationNanos == Long.MIN_VALUE) {
                coroutineContext.monotonicFrameClock.withFrameNanos(animation.frameCallback)
            } else {
                animation.runPendingFrame()
            }
            animation.syncTarget()
        }
        val targetState = animation.targetState
        val fraction = animation.fraction
        // Nothing more is needed once the target state already matches.
        if (targetState.value == target) return
        // Only a partly finished transition is rebuilt so it can continue from its current
        // fraction.
        if (fraction.floatValue < 1f) {
            val data = animation.animationData
            // Existing data without a spec is left untouched.
            if (data == null || data.animationSpec != null) {
                val spec = data?.animationSpec
                var velocity = Animator2.ZERO_VELOCITY
                if (spec != null && data != null) {
                    // When a spec exists, the velocity is taken from it at the current play time.
                    velocity = spec.velocityAt(
                        data.playTimeNanos,
                        data.start,
                        Animator2.TARGET_VALUE,
                        data.initialVelocity ?: Animator2.ZERO_VELOCITY,
                    ) as FloatVector
                } else if (data != null && data.playTimeNanos != 0L) {
                    // Without a spec, the velocity assumes the whole 0 to 1 range is covered in
                    // the duration. For example, 500_000_000 ns gives 0.5 s and a velocity of 2.
                    val duration = data.durationNanos
                    val seconds = (if (duration == Long.MIN_VALUE) animation.durationNanos else duration) / 1E9F
                    // A zero or negative duration leaves the velocity at zero instead of dividing
                    // by it.
                    if (!(seconds <= 0f)) {
                        velocity = FloatVector(1f / seconds)
                    }
                }
                val newData = data ?: AnimationData()
                val start = newData.start
                newData.animationSpec = null
                newData.isComplete = false
                newData.value = fraction.floatValue
                start.update(fraction.floatValue, 0)
                newData.durationNanos = animation.durationNanos
                newData.playTimeNanos = 0L
                newData.initialVelocity = velocity
                // For example, a fraction of 0.25 and a duration of 400_000_000 ns leaves
                // 300_000_000 ns to run.
                newData.remainingNanos = ((1.0 - fraction.floatValue) * newData.durationNanos).roundToLong()
                animation.animationData = newData
            }
        }
        // Runs the rest of the transition, then resets the start to the reached target and its
        // progress to zero after one more frame.
        animation.animateRemaining()
        animation.setStart(target)
        animation.awaitFrame()
        animation.setValue(0f)
    }

    // Emits the block's value and re-emits it whenever an observed change produces a different one.
    suspend fun collectAndEmit(collector: FlowCollector<Any?>, block: () -> Any?): Nothing {
        val manager = SnapshotReadManager()
        manager.registration = SnapshotObserverRegistry()
        // The channel is registered as the change observer for each read; each received element
        // means something read by the block has changed.
        val channelState = Channel<Any>(1)
        try {
            var lastValue = manager.readObserving(channelState, block)
            collector.emit(lastValue)
            while (true) {
                // Suspends until an observed change is signalled, then reads again with fresh
                // observation.
                channelState.receive()
                val newValue = manager.readObserving(channelState, block)
                // An equal result is not emitted again.
                if (newValue != lastValue) {
                    collector.emit(newValue)
                    lastValue = newValue
                }
            }
        } catch (cause: Throwable) {
            (manager.registration as ObserverRegistration?)?.unregister(channelState)
            val registration = manager.registration as ObserverRegistration?
                ?: error("Called dispose on a manager that has been disposed of")
            registration.dispose()
            manager.registration = null
            throw cause
        }
    }

    suspend fun runRetentionOffer(fragment: Fragment,state: PremiumViewModel) {
        val source = state.tag
        val logger = state.logger
        // Set before the purchase starts.
        state.busy.value = true
        try {
            val handler = state.purchaseHandler
            val offer = Offer(
                name = "cancel_retention_offer",
                offerId = "survey_and_paywall_week_50",
                vatRate = "",
                price = 50_000_000L,
                purchaseOption = null,
                referenceCurrency = "RUB",
                offerToken = "",
                basePlanId = "",
                offerPeriod = null,
                offerDuration = "week",
                countryCode = "",
                products = emptyList(),
            ).toRequest()
            // requireActivity throws when the fragment is not attached, and the catch below
            // handles that like a failed purchase.
            val activity = fragment.requireActivity()
            val subScription = state.configProvider.load("subscription_change")
            val result = (handler as BillingPurchaseHandler).makePurchase(offer, activity, subScription)
            // Only a ResultSuccess with value true counts as success; any other result is logged
            // as not successful but still emits purchaseCompleted.
            val flag = result is ResultSuccess && result.value == true
            logger.event(source, if (flag) "retention_offer_purchase_success" else "retention_offer_purchase_not_success",
                withDeveloperLog = true)
            state.purchaseCompleted.emit(Unit)
        } catch (error: Throwable) {
            logger.error(source, "retention_offer_purchase", error)
            // Any failure, including a failed config load, emits true on purchaseFailed instead of
            // purchaseCompleted.
            state.purchaseFailed.emit(true)
        }
    }

    suspend fun startVpnConnect(scope: CoroutineScope, state: VPNCommonService, previousJob: Job) {
        state.connectionStatus().updateState(ConnectionState3.connecting)
        // The loop repeats only when the server address or the protocol is missing, each time
        // after one second; every other path returns.
        while (scope.isActive) {
            val bundle = Bundle()
            bundle.putInt("connectTries", state.connectTries)
            state.logger().eventWithParams(state.logTag, bundle, "startConnect")
            val config = try {
                // If reading the config throws, a failure named after the previous job's class is
                // reported and the attempt ends.
                state.serverConfigFlow.value.first()
            } catch (error: Exception) {
                state.reportFailure("startConnect_" + previousJob::class.simpleName, false)
                state.lastConnectTime = System.currentTimeMillis()
                return
            }
            if (config.serverAddress == null) {
                state.logger().error(state.logTag, "startConnect_bad_location_text", null)
                delay(1000L)
                continue
            }
            if (config.turnflowRoom != null) {
                state.turnflowCredsStore.load()
                // Seconds, to compare with the credentials' expiry.
                val now = System.currentTimeMillis() / 1000L
                val creds = state.turnflowCredsStore.credentials
                // Fresh signaling is needed when the credentials are missing or expire within an hour.
                if (creds == null || creds.expiresAt - now < 3600L) {
                    state.logger().event(state.logTag, "turnflow_signaling_required", true)
                    val coordinator = state.turnflowSignalingCoordinator
                    val room = config.turnflowRoom.toString()
                    val serverId = config.serverId
                    val token = state.turnflowCredsStore.credentials?.token
                    val signaling = coordinator.requestSignaling(room, serverId, token, 300000L)
                    // A null signaling result ends the attempt as cancelled.
                    if (signaling == null) {
                        state.logger().event(state.logTag, "turnflow_signaling_cancelled", true)
                        state.reportFailure("turnflow_signaling_cancelled", false)
                        state.lastConnectTime = System.currentTimeMillis()
                        return
                    }
                }
            }
            // Any other protocol code, including null, selects WireGuard.
            val protocolType = when (config.protocol) {
                "xr" -> ProtocolType.xray
                "ss" -> ProtocolType.shadowsocks
                "bd" -> ProtocolType.byeDPI
                "openvpn" -> ProtocolType.openVPN
                else -> ProtocolType.wireguard
            }
            // A protocol type with no registered implementation is logged and retried after one
            // second.
            val protocol = state.protocolManager.protocolFor(protocolType)
            if (protocol == null) {
                state.logger().eventWithValue(state.logTag, "startConnect_protocol_is_null_for", config.protocol.toString())
                delay(1000L)
                continue
            }
            state.logger().eventWithPairs(
                state.logTag,
                "startConnect_protocol",
                arrayOf(
                    Pair("initProtocol", protocol.getType().code),
                    Pair("configProtocol", config.protocol.toString()),
                    Pair("configWhitelist", config.whitelist),
                ),
            )
            // The config and protocol are published before the previous protocol is stopped and
            // the network is awaited, so observers see the new protocol while the connection is
            // being prepared.
            protocol.prepare()
            state.currentConfig.set(config)
            state.activeProtocol.emit(protocol)
            state.connectionStatus().protocolTypes.emit(protocol.getType())
            state.prepareConnection()
            state.stopPreviousProtocol()
            state.resetStatistics()
            state.updateNotification()
            state.applyExclusions()
            state.awaitNetwork()
            // Not null here, because a null address continued the loop above.
            val serverAddress = config.serverAddress!!
            val params = ConnectParams(
                state,
                serverAddress,
                config.expiresAt,
                config.credentials ?: "",
                config.isPremium(),
                config.dnsServers?.split(",")?.first(),
                state.turnflowCredsStore.credentials?.username,
                state.sessionId,
            )
            protocol.connect(params)
            // The done event is logged only when markEvent returns false.
            if (!state.markEvent("protocol_connect_finished", true)) {
                state.logger().event(state.logTag, "startConnect_done", true)
            }
            state.lastConnectTime = System.currentTimeMillis()
            return
        }
        // Reached only when the scope becomes inactive before any attempt returns.
        state.lastConnectTime = System.currentTimeMillis()
    }

    suspend fun onSessionStateChanged(
        states: Triple<Boolean, Boolean, Boolean>,
        activeJob: Ref.ObjectRef<Job?>,
        startedAt: Ref.ObjectRef<Long?>,
        scope: CoroutineScope,
        tracker: SessionTracker,
    ) {
        val isRunning = states.first
        val isPaused = states.second
        val isForeground = states.third
        // Paused or not running: tracking stops and the start time is dropped without a report.
        if (isPaused || !isRunning) {
            activeJob.element?.cancelAndJoin()
            activeJob.element = null
            startedAt.element = null
            return
        }
        if (!isForeground) {
            activeJob.element?.cancelAndJoin()
            activeJob.element = null
            // The start time is captured before clearing so that the report gets it; it may be
            // null.
            val start = startedAt.element
            // The report is launched in the tracker's own scope, so cancelling this caller does
            // not cancel it.
            tracker.scope.launch(tracker.context) { tracker.reportSession(start) }
            startedAt.element = null
            return
        }
        // Foreground: a new start time is recorded before the new tracking job starts.
        startedAt.element = System.currentTimeMillis()
        // cancelAndJoin waits for the old job to finish, so two tracking jobs never run at once.
        activeJob.element?.cancelAndJoin()
        // The Ref itself is passed, so the tracker sees later changes to the start time.
        activeJob.element = scope.launch { tracker.trackSession(startedAt) }
    }
}
