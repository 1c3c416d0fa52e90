package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.navigation.fragment.findNavController
import com.lordavex.fast.simplevpnpro.ui.RejectBuySubsDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

// Runs one of several deferred UI actions, selected by kind.
class DeferredUiAction(
	val target: Any,
	val kind  : Byte
) {
	suspend fun run() {
		// Each kind casts target to its own type, so a mismatched pair throws ClassCastException.
		when (kind) {

			// Endless loop: wait for the signal, then update the frame target on the next frame.
			0.toByte() -> {
				val element = target as AnimatedElement
				element.signal?.await()
				// Never exits normally; only cancellation or a throwing call ends it.
				while (true) {
					if (element.frameTarget != null) {
						FrameClocks.of(coroutineContext).awaitFrame(
							FrameAdapter(FrameAction(4.toByte()), 1.toByte())
						)
						// Re-read after the frame, since frameTarget may have become null while
						// waiting.
						element.frameTarget?.let { (it as FrameTargetImpl).onFrame() }
					}
					element.signal?.await()
				}
			}

			// Wait for the first matching status, then switch to the local tunnel.
			1.toByte() -> {
				val controller = target as TunnelController
				ConditionFlow(
					controller.state.status,
					10.toByte()
				).first()
				// If the status flow completes without a match, first() throws and no switch
				// happens.
				controller.switchTo(TunnelMode.LocalTunnel, false)
			}

			// Switch back to the default flow and navigate on.
			2.toByte() -> {
				val fragment = target as RejectBuySubsDialog
				fragment.logService.logEvent(fragment.screenName, "switch_to_default_flow", true)
				fragment.flowSaver.saveDefaultFlow()
				val enforcer = fragment.premiumEnforcement
				// Navigation waits until this task finishes on the enforcer's dispatcher.
				withContext(
					enforcer.dispatcher,
					SuspendTask(
						enforcer,
						null,
						14.toByte()
					)
				)
				fragment.findNavController()
					.navigate(2131363182, null, null)
			}

			// Run the pointer input handler on the node.
			3.toByte() -> {
				val node = target as PointerInputNode
				val handler: PointerInputEventHandler = node.eventHandler
				with(handler) { node.invoke() }
			}

			// Scroll to the current index after a short pause.
			4.toByte() -> {
				delay(200L)
				val pager = target as PagerController
				pager.scrollTo(
					pager.state.currentIndex()
				)
			}

			// Check the blocked filters, then update the filter store.
			5.toByte() -> {
				val repository = target as VpnFilterRepository
				// The blocked check finishes before the store is edited.
				repository.checkBlocked()
				StoreUpdates.update(
					repository.filterStore.dataStore,
					false,
					true,
					StoreEdit(7.toByte(), true)
				)
			}

			// After a delay, record that the connection is stable.
			6.toByte() -> {
				val flags = target as ConnectionFlags
				// Already set returns at once, skipping the delay.
				if (flags.stableConnectionSet) return
				delay(TimeIntervals.toMillis(10))
				val stable = StableConnectionCheck(flags, 0.toByte())
				flags.updateFlag(
					"HAS_STABLE_CONNECTION",
					stable,
					"has_stable_connection"
				)
			}
		}
	}
}
