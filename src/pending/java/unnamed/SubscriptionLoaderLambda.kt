/*
 * Collects one of two flows into the received collector, chosen by `variant`. Variant 0 runs a VPN
 * task for the view model, and variant 1 picks a flow based on the received offer state. `invoke`
 * always builds a fresh instance with the same variant and view model, stores the collector and
 * value on it, and starts it. `invoked` separates the first run, which builds the flow and calls
 * `FlowCombiner.collectWith`, from a resume, which only handles the result.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.ui.subscription.OfferEligibilityFlow

class SubscriptionLoaderLambda(
    @JvmField val variant: Byte,
    completion: y22,
    @JvmField val viewModel: SubscriptionViewModel
) : u4a(3, completion), v14 {
    @JvmField
    var invoked = false

    @JvmField
    var collector: pq3? = null

    @JvmField
    var value: Any? = null

    /**
     * Any variant other than 0 produces a variant 1 instance.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val variant = this.variant
        val unit = uva.a
        val viewModel = this.viewModel
        val collector = p1 as pq3?
        val completion = p3 as y22
        when (variant.toInt()) {
            0 -> {
                val lambda = SubscriptionLoaderLambda(0, completion, viewModel)
                lambda.collector = collector
                lambda.value = p2
                return lambda.invokeSuspend(unit)
            }
            else -> {
                val lambda = SubscriptionLoaderLambda(1, completion, viewModel)
                lambda.collector = collector
                lambda.value = p2
                return lambda.invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        var outcome: Any? = uva.a
        val viewModel = this.viewModel
        val suspended = a52.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        m7g.D(result)
                    } else {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    // Variant 0 does not read the received value.
                    val collector = this.collector
                    val task = VpnTaskLambda(viewModel, null, 0)
                    val flow = ActionFlow(task, 19)
                    this.collector = null
                    this.value = null
                    this.invoked = true
                    if (FlowCombiner.collectWith(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        m7g.D(result)
                    } else {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = this.collector
                    // A non-null value that is not an OfferState makes this cast throw.
                    val state = this.value as OfferState?
                    val flow: ActionFlow
                    // An InitialOfferState becomes a fresh empty one, and an OfferStateWithValue
                    // is rebuilt keeping only its `value`; both go into ActionFlow with 5.
                    // Everything else, including null (since `is` fails on null), goes to
                    // OfferEligibilityFlow.
                    if (state is InitialOfferState) {
                        val initial = InitialOfferState(null, null)
                        flow = ActionFlow(initial, 5)
                    } else if (state is OfferStateWithValue) {
                        val carried = OfferStateWithValue(null, state.value)
                        flow = ActionFlow(carried, 5)
                    } else {
                        val eligibility = OfferEligibilityFlow(state, viewModel, null)
                        flow = ActionFlow(eligibility, 19)
                    }
                    // Fields are cleared once copied, and `invoked` is set before collection so
                    // that a resume does not rebuild the flow.
                    this.collector = null
                    this.value = null
                    this.invoked = true
                    if (FlowCombiner.collectWith(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
