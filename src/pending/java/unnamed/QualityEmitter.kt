/*
 * Runs one of several small suspend actions chosen by id, casting the untyped argument to the type
 * that action expects, so a mismatched argument fails with ClassCastException. The public
 * constructors fix the id: a Boolean selects 5, an EventSource selects 7, and a Byte chooses any
 * id directly. Most actions emit a fixed default value to a FlowCollector and return Unit. Actions
 * 10 and 11 return the DataSource call's result, and ids outside 0 to 12 wait for a session.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

// Several small suspend steps share this class; id selects the step that runs.
class QualityEmitter private constructor(private val id: Byte, private val flag: Boolean) {

    constructor(flag: Boolean) : this(5, flag)

    constructor(source: EventSource) : this(7, false)

    constructor(id: Byte) : this(id, false)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(arg: Any?): Any? {
        when (id.toInt()) {
            0, 1 -> {
                (arg as FlowCollector<Any?>).emit(Unit)
                return Unit
            }
            2 -> {
                (arg as FlowCollector<Any?>).emit(InitialStatus.DEFAULT)
                return Unit
            }
            3 -> {
                (arg as FlowCollector<Any?>).emit(EmptyResult(null, null))
                return Unit
            }
            4 -> {
                (arg as FlowCollector<Any?>).emit(EmptyDetails(null, null, null))
                return Unit
            }
            5 -> {
                (arg as PropertyReceiver).properties.set(PropertyKeys.TOGGLED, ToggleValue(0, flag))
                return Unit
            }
            6 -> {
                val scope = arg as CoroutineScope
                // Waits one frame per pass until the scope's job is cancelled, so this call does
                // not return while the scope stays active.
                while (scope.coroutineContext.isActive) {
                    withFrameNanos(FrameCallback(19))
                }
                return Unit
            }
            7 -> {
                (arg as EventProducer).channel
                // This step always fails
                throw NullPointerException()
            }
            8 -> {
                (arg as FlowCollector<Any?>).emit(DefaultValue())
                return Unit
            }
            9 -> {
                (arg as FlowCollector<Any?>).emit(EmptySelection(null, null))
                return Unit
            }
            10 -> return (arg as DataSource).load()
            11 -> return (arg as DataSource).refresh()
            12 -> {
                val scope = arg as CoroutineScope
                ScopeRegistry.dispatcher.register(ScopeEntry(scope))
                return Unit
            }
            else -> {
                val session = arg as SessionHandle
                // Returns null if awaitReady does not finish within 1000 ms, otherwise its result.
                return withTimeoutOrNull(1000L) {
                    session.awaitReady()
                }
            }
        }
    }
}
