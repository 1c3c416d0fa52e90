/*
 * Maps remote values to a start paywall. Variant 0 matches the default-flow tag against
 * defaultFlowPaywalls and emits an id. Any other variant matches the every-start tag against
 * everyStartPaywalls and emits a StartPaywall.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class PaywallFlowEmitter(
    val downstream: FlowCollector<Any?>,
    val state: PaywallState,
    val variant: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant.toInt()) {
            0 -> {
                val currentTag = (value as RemoteValues).getString("start_paywall_tag_for_default_flow")
                val restricted = isPaywallRestricted()

                // The first entry in list order whose tag matches wins. Its Boolean lets it match
                // even when restricted; with restricted true, (tag "a", false) is skipped and (tag
                // "a", true) is picked.
                val matched = state.defaultFlowPaywalls.firstOrNull { entry ->
                    val paywallConfig = entry.first as PaywallConfig
                    ((entry.second as Boolean) || !restricted) && paywallConfig.tag == currentTag
                }
                // With no match, defaultPaywallId is emitted.
                val matchedPaywallId = (matched?.first as PaywallConfig?)?.id ?: state.defaultPaywallId

                downstream.emit(matchedPaywallId)
            }
            else -> {
                val currentTag = (value as RemoteValues).getString("start_paywall_tag_for_every_start")
                val restricted = isPaywallRestricted()

                val matched = state.everyStartPaywalls.firstOrNull { entry ->
                    val startPaywall = entry.first as StartPaywall
                    ((entry.second as Boolean) || !restricted) && startPaywall.config.tag == currentTag
                }
                // With no match, defaultEveryStartPaywall is emitted.
                val matchedPaywall = (matched?.first as StartPaywall?) ?: (state.defaultEveryStartPaywall as StartPaywall)

                downstream.emit(matchedPaywall)
            }
        }
    }
}
