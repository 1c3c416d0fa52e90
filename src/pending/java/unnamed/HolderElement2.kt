/*
 * Wraps a ClassificationCallback as a modifier element: create builds a node holding it, and
 * update puts the current callback into an existing node.
 */
package unnamed

class HolderElement2(
    @JvmField val callback: ClassificationCallback,
) : ModifierNodeElement<ClassificationModifierNode>() {

    override fun create(): ClassificationModifierNode =
        ClassificationModifierNode().also { it.callback = callback }

    override fun update(node: ClassificationModifierNode) {
        node.callback = callback
        NodeUpdater.update(node)
    }

    override fun hashCode(): Int = callback.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal only when both hold the same callback instance.
        return other is HolderElement2 && callback === other.callback
    }
}
