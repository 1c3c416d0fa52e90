/*
 * Compose modifier element that carries a weight and an enabled flag to a WeightedToggleNode.
 * create makes a node with both values and update copies them onto an existing node. equals and
 * hashCode use only these two values, so Compose treats elements with the same values as equal and
 * can skip the update.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

class WeightedToggle(val weight: Float, val enabled: Boolean) : ModifierNodeElement<Modifier.Node>() {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            val toggle = other as? WeightedToggle
            if (toggle == null || weight != toggle.weight || enabled != toggle.enabled) {
                return false
            }
        }
        return true
    }

    override fun create(): Modifier.Node {
        val node = WeightedToggleNode()
        node.weight = weight
        node.enabled = enabled
        return node
    }

    override fun update(node: Modifier.Node) {
        val toggle = node as WeightedToggleNode
        toggle.weight = weight
        toggle.enabled = enabled
    }

    override fun hashCode(): Int {
        val weightHash = weight.hashCode() * 31
        return enabled.hashCode() + weightHash
    }
}
