/*
 * Compose modifier element that hands its AuthCallback to a ConfigNode when the node is created
 * and again on every update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class NodeElement(val key: AuthCallback) : ModifierNodeElement<ConfigNode>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeElement) return false
        // Reference equality, so a new callback instance counts as a change even if it compares
        // equal.
        return key === other.key
    }

    override fun create(): ConfigNode = ConfigNode().apply {
        callback = key
    }

    override fun update(node: ConfigNode) {
        node.callback = key
    }

    override fun hashCode(): Int = key.hashCode()
}
