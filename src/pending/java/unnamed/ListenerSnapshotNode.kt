/*
 * Modifier element that stores listener as the callback of a ValueListener2 node; two elements are
 * equal only when they hold the same listener instance.
 */
package unnamed

internal class ListenerSnapshotNode(
    val listener: UnaryFunction,
) : ModifierNodeElement<ValueListener2>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ListenerSnapshotNode) {
            return false
        }
        val otherListener = other.listener
        return listener === otherListener
    }

    override fun create(): ValueListener2 {
        val node = ValueListener2()
        node.callback = listener
        return node
    }

    override fun update(node: ValueListener2) {
        // Overwrites callback without comparing it to the current value first.
        node.callback = listener
    }

    override fun hashCode(): Int {
        return listener.hashCode()
    }
}
