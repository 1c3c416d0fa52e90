/*
 * Implements one suspend function object whose invoke chooses a body by caseId: sending packets,
 * showing a server message dialog, writing messages, servers and ad state to storage, logging
 * paywall errors, and collecting view-model events. firstArg and secondArg hold the objects each
 * case casts to, and value is the argument given at call time, often a CoroutineScope from a
 * coroutine builder. Several cases build a new instance with another caseId and hand it on, so
 * pairs such as 10 and 9, 22 and 21, or 6 and 5 run as an outer step that starts an inner step. A
 * caseId built with the wrong argument types surfaces only as a ClassCastException when invoke
 * runs.
 */
package unnamed

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.british.PaywallBritishFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

// One suspend block shared by several call sites; caseId selects which body runs.
class MultiStepSuspendLambda(
    private val caseId: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val flag: Boolean = false
) : suspend (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Any? {
        // Most cases end with Unit, but cases 11, 17, 18 and 20 end on an expression whose value
        // becomes the result, such as the awaited value in 17 or the inserted list in 18.
        return when (caseId) {
            0 -> {
                val packet = secondArg as OutgoingPacket
                (firstArg as BufferedOutgoingChannel).send(packet)
                // Release comes after the suspending send, so the packet stays held while that
                // send is pending.
                packet.release()
                Unit
            }
            1 -> {
                (firstArg as ActivityFlowHost).flowRunner.start(secondArg as FragmentActivity)
                Unit
            }
            2 -> {
                val activity = secondArg as MainActivity
                val message = value as String?
                if (message == null || activity.isMessageDialogShown) {
                    return Unit
                }
                // Suspends until startupState emits a value the predicate accepts, so the dialog
                // can only appear once startup reaches that state.
                activity.getMainViewModel().startupState.first(StatePredicateLambda(2, null, 2))
                // The shown flag is checked again because another invocation may have set it while
                // this one was suspended in first.
                if (activity.getSessionViewModel().session.user.value != null && !activity.isMessageDialogShown) {
                    // Setting the flag before building the dialog makes later calls return early
                    // at the first check.
                    activity.isMessageDialogShown = true
                    val view: View = activity.layoutInflater.inflate(2131558702, null)
                    view.findViewById<TextView>(2131363048).text = message
                    // The dialog is not cancelable, so the button listener set up below is the way
                    // it is closed.
                    val dialog = AlertDialog.Builder(activity, 2132083014).setView(view)
                        .setCancelable(false).create()
                    view.findViewById<Button>(2131362112).setOnClickListener(DialogClickListener(dialog, activity, 1))
                    CommonUtils.showDialog(dialog)
                }
                Unit
            }
            3 -> {
                (firstArg as UriActionHandler).uriProcessor.process(secondArg as Uri)
                Unit
            }
            4 -> {
                val dao = (firstArg as MessageRepository).messageDao
                // An empty list still reaches the write call, carrying no entities.
                val messages = secondArg as ArrayList<RemoteMessage>
                // Stores every message with its last flag set to true
                val entities = messages.map { message ->
                    MessageEntity(message.timestamp, message.id, message.title, message.body, message.sender, true)
                }
                DatabaseCalls.performSuspending(dao.database, false, true, ListWriteBlock(dao, entities, 16))
                Unit
            }
            5 -> {
                // value is a list from the source collected in case 6; it goes into the channel of
                // the producer carried in secondArg.
                val list = value as List<*>
                (secondArg as ProducerChannelImpl).channel.send(list)
                Unit
            }
            6 -> {
                val source = firstArg as ListSource
                // The inner case-5 instance gets this case's secondArg, so each list the source
                // emits is sent to the same producer.
                FlowCollectors.collectWith(source, MultiStepSuspendLambda(5, null, secondArg))
                Unit
            }
            7 -> {
                val list = value as List<*>
                (secondArg as MessageRepository).saveMessages(list)
                Unit
            }
            8 -> {
                val dao = (firstArg as MessageRepository).messageDao
                val id = (secondArg as MessageEntity).id
                // Only the entity's id reaches the write block; its other fields play no part
                // here.
                DatabaseCalls.performSuspending(dao.database, false, true, IdWriteBlock(6, id))
                Unit
            }
            9 -> {
                val fragment = secondArg as MessagesFragment
                // value is the scope supplied by repeatOnLifecycle in case 10, so this collector
                // stops when that scope is cancelled.
                val scope = value as CoroutineScope
                val messages = (fragment.viewModelLazy.value as MessagesViewModel).messages
                FlowCollectors.collectWith(messages, MessagesCollectLambda(scope, fragment, null, 7))
                Unit
            }
            10 -> {
                val lifecycle = (firstArg as MessagesFragment).viewLifecycleOwner.lifecycle
                val block = MultiStepSuspendLambda(9, null, secondArg as MessagesFragment)
                // repeatOnLifecycle starts the case-9 block each time the view lifecycle reaches
                // RESUMED, cancels it when the lifecycle drops below, and suspends this case until
                // the lifecycle is destroyed; invoke receives the receiver scope as its value.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, block as suspend CoroutineScope.() -> Unit)
                Unit
            }
            11 -> {
                val flow = firstArg as SharedFlow<Any?>
                // Collecting a SharedFlow never completes normally, so this case ends only through
                // cancellation or an exception.
                flow.collect(EventCollector(secondArg as StateObserver, 15))
            }
            12 -> {
                val task = firstArg as ActiveTask
                // A null pending skips straight to removal; if await throws, the task is not
                // removed.
                task.pending?.await()
                (secondArg as TaskRegistry).remove(task)
                Unit
            }
            13 -> {
                val timeout = (firstArg as NetworkConstraintTracker).timeoutMs
                // If this coroutine is still running after timeoutMs, it logs and offers a not-met
                // state; with timeoutMs 5000 that happens five seconds after the case starts.
                CommonUtils.delayMillis(timeout)
                WorkLogger.get().debug(
                    NetworkConstraintLog.TAG,
                    "NetworkRequestConstraintController didn't receive neither  onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after $timeout ms"
                )
                (secondArg as ProducerChannelImpl).offer(ConstraintsNotMetState(7))
                Unit
            }
            14 -> {
                val store = firstArg as NewUserAdStateStore
                // The state is read from the reference when invoke runs, not when the instance was
                // built.
                val state = (secondArg as StateRef).value as NewUserAdState
                store.save(state)
                Unit
            }
            15 -> {
                val storage = (firstArg as NewUserAdStateStore).storage
                val state = secondArg as NewUserAdState
                // The state is stored as JSON text under the new_user_ad_state key.
                val encoded = Json.encodeToString(NewUserAdState.serializer(), state)
                storage.putString("new_user_ad_state", encoded)
                Unit
            }
            16 -> {
                val mutex = (firstArg as MutexHolder).mutex
                mutex.mutate(MutationPriority.UserInput, secondArg as suspend (Any?) -> Any?)
                Unit
            }
            17 -> {
                val scope = value as CoroutineScope
                // Keeps a helper job running only while the value is awaited
                val job = scope.launch(block = BackgroundLambda(2, null, 6))
                try {
                    (secondArg as AsyncValue).await()
                } finally {
                    // Cancelling in finally stops the helper job whether await returns, throws or
                    // is cancelled.
                    job.cancel(null)
                }
            }
            18 -> {
                val dao = (firstArg as ServerSync).serverDao
                // A first blocking database call runs before the servers are mapped and inserted
                // in a second one.
                DatabaseCalls.performBlocking(dao.database, false, true, DatabaseBlock(21))
                val servers = secondArg as List<RemoteServer>
                // Each entity gets id 0L, its tags copied into tag entities, and the constructor's
                // flag; a server with two tags yields one entity holding two tag entities.
                val entities = servers.map { server ->
                    val tags = server.tags.map { tag -> ServerTagEntity(tag.name, tag.value) }
                    ServerEntity(
                        0L, server.id, server.name, server.country, server.city, server.createdAt,
                        server.updatedAt, server.host, server.protocol, server.config, server.expiresAt,
                        server.region, server.sortOrder, tags, flag
                    )
                }
                // The insert call's result is cast to a list and returned as this case's value.
                DatabaseCalls.performBlocking(dao.database, false, true, ListInsertBlock(dao, entities, 7)) as List<*>
            }
            19 -> {
                // Only the message's payload is sent; the wrapper itself is dropped.
                val message = value as ChannelMessage
                (firstArg as BufferedOutgoingChannel).send(message.payload)
                Unit
            }
            20 -> {
                // Calls the stored block with secondArg, ignoring value, and returns whatever the
                // block returns.
                val block = firstArg as suspend (Any?) -> Any?
                block(secondArg)
            }
            21 -> {
                val fragment = secondArg as PaywallBritishFragment
                fragment.getViewModel().events.collect(EventCollector(fragment, 16))
                Unit
            }
            22 -> {
                val lifecycle = (firstArg as PaywallBritishFragment).viewLifecycleOwner.lifecycle
                val block = MultiStepSuspendLambda(21, null, secondArg as PaywallBritishFragment)
                // Same lifecycle pattern as case 10, restarting case 21 on each return to RESUMED.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, block as suspend CoroutineScope.() -> Unit)
                Unit
            }
            23 -> {
                val fragment = secondArg as PaywallCupFragment
                fragment.getViewModel().events.collect(EventCollector(fragment, 17))
                Unit
            }
            24 -> {
                val lifecycle = (firstArg as PaywallCupFragment).viewLifecycleOwner.lifecycle
                val block = MultiStepSuspendLambda(23, null, secondArg as PaywallCupFragment)
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, block as suspend CoroutineScope.() -> Unit)
                Unit
            }
            25 -> {
                val error = secondArg as Throwable
                val reporter = firstArg as PaywallMetricsReporter
                // The reporter's base bundle gets the error's simple class name and message; an
                // IllegalStateException with message "x" logs error_type IllegalStateException and
                // error_msg x, and a null message is stored as null.
                val params = reporter.baseParams() as Bundle
                params.putString("error_type", error::class.java.simpleName)
                params.putString("error_msg", error.message)
                reporter.analytics.logEvent("PaywallMetrics", params, "paywall_buy_error")
                Unit
            }
            26 -> {
                val fragment = secondArg as PaywallQuickOfferFragment
                fragment.getViewModel().events.collect(EventCollector(fragment, 18))
                Unit
            }
            27 -> {
                val lifecycle = (firstArg as PaywallQuickOfferFragment).viewLifecycleOwner.lifecycle
                val block = MultiStepSuspendLambda(26, null, secondArg as PaywallQuickOfferFragment)
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, block as suspend CoroutineScope.() -> Unit)
                Unit
            }
            28 -> {
                val fragment = secondArg as PaywallShieldFragment
                fragment.getViewModel().events.collect(EventCollector(fragment, 19))
                Unit
            }
            else -> {
                // else catches 29 and any other unmatched id, so an unexpected caseId ends up here
                // and fails at the cast unless firstArg is a PaywallShieldFragment.
                val lifecycle = (firstArg as PaywallShieldFragment).viewLifecycleOwner.lifecycle
                val block = MultiStepSuspendLambda(28, null, secondArg as PaywallShieldFragment)
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, block as suspend CoroutineScope.() -> Unit)
                Unit
            }
        }
    }
}
