/*
 * Modifier element that installs listener as the block of an ActionHandler node. Two elements are
 * equal only when they hold the same listener instance, and update writes block only when it
 * differs.
 */
package unnamed

internal class ListenerBindingNode(
    val listener: UnaryFunction,
) : ModifierNodeElement<ActionHandler>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ListenerBindingNode) {
            return false
        }
        return other.listener === listener
    }

    override fun create(): ActionHandler {
        val node = ActionHandler()
        node.block = listener
        return node
    }

    override fun update(node: ActionHandler) {
        val current = node.block
        val listener = this.listener
        if (listener !== current) {
            node.block = listener
        }
    }

    override fun hashCode(): Int {
        return listener.hashCode()
    }
}
