/*
 * Singleton modifier element that creates an IdentityNode, leaves it unchanged on update, and
 * equals only itself.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal object IdentityNodeElement : ModifierNodeElement<IdentityNode>() {
    override fun create(): IdentityNode {
        return IdentityNode()
    }

    override fun update(node: IdentityNode) {
    }

    override fun equals(other: Any?): Boolean = other === this
    override fun hashCode(): Int = System.identityHashCode(this)
}
