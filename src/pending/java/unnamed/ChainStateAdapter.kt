/*
 * Describes a Compose modifier node of type ChainState by seven arguments: create builds a fresh
 * node, and update copies them onto a reused node. Compose compares old and new elements with
 * equals to decide whether update runs, so equals and hashCode must cover the same arguments.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ChainStateAdapter(
    val mode: AnimatableState,
    val primaryEndpoint: Endpoint?,
    val secondaryEndpoint: Endpoint?,
    val probe: ProbeSettings,
    val retryPolicy: RetryPolicy,
    val status: ConnectionStatus2,
    val config: ProxyConfig,
) : ModifierNodeElement<ChainState>() {

    override fun create(): ChainState =
        ChainState(
            mode = mode,
            primaryEndpoint = primaryEndpoint,
            secondaryEndpoint = secondaryEndpoint,
            probe = probe,
            retryPolicy = retryPolicy,
            status = status,
            config = config,
        )

    /**
     * Assigns all seven properties so a reused node carries exactly the current arguments; a
     * property left out here would keep its value from an earlier composition.
     */
    override fun update(node: ChainState) {
        node.mode = mode
        node.primaryEndpoint = primaryEndpoint
        node.secondaryEndpoint = secondaryEndpoint
        node.probe = probe
        node.retryPolicy = retryPolicy
        node.status = status
        node.config = config
    }

    /**
     * Uses the usual 31-multiplier combination, where a null endpoint adds 0, so elements
     * differing only in which endpoint is null can collide.
     */
    override fun hashCode(): kotlin.Int {
        var result = mode.hashCode()
        result = 31 * result + (primaryEndpoint?.hashCode() ?: 0)
        result = 31 * result + (secondaryEndpoint?.hashCode() ?: 0)
        // slot that always hashes to 0
        result = 31 * result
        result = 31 * result + probe.value.hashCode()
        result = 31 * result + retryPolicy.value.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean =
        other is ChainStateAdapter && sameArgs(other)

    private fun sameArgs(other: ChainStateAdapter): kotlin.Boolean =
        other.mode == mode &&
            other.primaryEndpoint == primaryEndpoint &&
            other.secondaryEndpoint == secondaryEndpoint &&
            other.probe == probe &&
            other.retryPolicy == retryPolicy &&
            other.status == status &&
            other.config == config
}
