/*
 * A Compose modifier element that holds one value, copied into a SingleValueModifierNode.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics

class SingleValueNode(val value: Any) : ModifierNodeElement<SingleValueModifierNode>() {
    override fun create(): SingleValueModifierNode =
        SingleValueModifierNode().apply { this.value = this@SingleValueNode.value }

    override fun update(node: SingleValueModifierNode) {
        node.value = value
        node.invalidateSemantics()
    }

    /**
     * Values are compared by identity, so an equal but distinct value still counts as a change and
     * triggers update.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is SingleValueNode && value === other.value)

    override fun hashCode(): Int = value.hashCode()
}
