/*
 * Runs one of twelve suspend actions, picked by `kind` when the lambda is invoked: values 0 to 10
 * each have their own branch, and any other value takes the last one. Each branch casts `primary`
 * and `secondary` to the types it needs. A kind paired with values of the wrong type therefore
 * fails with ClassCastException only at invoke time, not at construction. The secondary
 * constructor fixes `kind` to 9.
 */
package unnamed

import android.os.Looper
import android.os.ParcelFileDescriptor
import android.system.ErrnoException
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class BranchingSuspendLambda(
    private val primary: Any?,
    private val secondary: Any?,
    private val kind: Byte,
) : suspend () -> Any? {

    constructor(holder: ConnectConfigHolder, items: List<*>) : this(holder, items, 9)

    override suspend fun invoke(): Any? = when (kind.toInt()) {
        0 -> {
            val host = primary as TaskHost
            runObserved(
                TaskHostCallback(host, 2),
                TaskRequestBlock(secondary as TaskRequest, host, null, 3)
            )
            Unit
        }

        1 -> {
            val host = primary as ResolverHost
            val view = host.view
            val signal = DismissSignal()
            val bounds = secondary as AnchorBounds
            var callback = ToolbarCallback(
                signal,
                ToolbarAction(host, bounds, 0),
                ToolbarAction(host, bounds, 1),
                view
            )
            // A non-null result from the transform replaces the callback, while a null result
            // keeps the original.
            host.callbackTransform?.invoke(callback)?.let { callback = it }
            // the action mode has to be started on the view's own thread
            if (Looper.myLooper() != view.handler?.looper) {
                // Off the view's thread, the show runnable is stored on `host` so that the finally
                // block can remove it if it has not run yet.
                val show = ToolbarRunnable(host, callback, signal, 1)
                    .also { host.showRunnable = it }
                view.post(show)
            } else {
                // If no action mode starts, this returns Unit before the try block, so no cleanup
                // runs and the signal is never awaited.
                val mode = view.startActionMode(FloatingCallbackAdapter(callback), 1) ?: return Unit
                host.actionMode = mode
            }
            try {
                // Suspends until the dismiss signal completes, and cancellation here still goes
                // through the finally block.
                signal.done.await()
            } finally {
                host.menuState.reset()
                // Teardown takes the same thread check as setup: it posts a hide runnable, cached
                // on `host` and reused, or it finishes the mode directly.
                if (Looper.myLooper() != view.handler?.looper) {
                    val hide = host.hideRunnable
                        ?: HostRunnable(host, 5).also { host.hideRunnable = it }
                    view.post(hide)
                } else {
                    host.actionMode?.finish()
                }
                // Removing a still-queued show runnable keeps the toolbar from appearing after
                // teardown has run.
                host.showRunnable?.let { view.removeCallbacks(it) }
                host.actionMode = null
            }
            Unit
        }

        2 -> (primary as RequestRunner).execute(secondary as RunnerRequest)

        3 -> {
            val action = secondary as PendingAction
            val current = (primary as EmptyHolder).current
            try {
                // `current` holds the action only while its completion is awaited, and the finally
                // block clears it even on cancellation.
                current.value = action
                action.completion.await()
            } finally {
                current.value = null
            }
            Unit
        }

        4 -> {
            // If the loader throws, `items` is left untouched, and otherwise the loaded result is
            // returned after the list is emptied.
            val loaded = (primary as PremiumLoader).invoke()
            (secondary as PremiumViewModel).items.value = emptyList()
            loaded
        }

        5 -> {
            val database = primary as SqlDatabase
            database.useConnection(
                false,
                ConnectionBlock(database, null, secondary as Function1<*, *>, 0)
            )
        }

        6 -> {
            val pending = secondary as PendingValue
            val value = pending.value
            // a stored null is kept as a marker object and unwrapped before emitting
            (primary as FlowCollector<Any?>).emit(if (value === NULL_MARKER) null else value)
            // Cleared only after a successful emit, so a value whose emit throws stays pending.
            pending.value = null
            Unit
        }

        7 -> {
            val model = primary as OfferSelectionModel
            try {
                val target = secondary as Offer
                val result = withTimeLimit(5000L, OfferFetch(model, target, null, 18))
                // A null result becomes an empty list, and `first` then throws
                // NoSuchElementException; the finally block still resets `isLoading`.
                val offers = result.valueOrNull() ?: emptyList()
                val match = offers.first { it.matches(target) }
                model.selectedOffer.value = match
                match
            } finally {
                model.isLoading = false
            }
        }

        8 -> ((primary as VaultHolder).client as SessionClient).request(secondary as String)

        9 -> (primary as ConnectConfigHolder).store.submitAll(secondary as List<*>)

        10 -> {
            (primary as BatchWriter).writeAll(secondary as ArrayList<*>)
            Unit
        }

        else -> {
            val holder = primary as ParcelableHolder
            try {
                // Only ErrnoException is reported through `reportError`, and any other exception
                // propagates to the caller.
                holder.readFrom((secondary as ParcelFileDescriptor).fileDescriptor)
            } catch (e: ErrnoException) {
                holder.reportError(e.message)
            }
            Unit
        }
    }
}
