/*
 * Carries an x/y offset into an OffsetNode whose rtlAware flag is always true: create builds a new
 * node, and update copies the values into an existing one after calling K().S(false) when they
 * differ.
 */
package unnamed

internal class OffsetModifierElement(
    val offsetX: Float,
    val offsetY: Float,
    inspectorInfo: lu5
) : ModifierNodeElement<OffsetNode>() {

    override fun create(): OffsetNode {
        val node = OffsetNode()
        node.offsetX = offsetX
        node.offsetY = offsetY
        node.rtlAware = true
        return node
    }

    override fun update(node: OffsetNode) {
        // Layout is requested again only when the offset or direction handling changed
        if (!node.offsetX.b(offsetX) || !node.offsetY.b(offsetY) || !node.rtlAware) {
            node.K().S(false)
        }
        // The assignments come after the check, because the check must read the node's previous
        // values.
        node.offsetX = offsetX
        node.offsetY = offsetY
        node.rtlAware = true
    }

    override fun hashCode(): Int {
        var result = offsetX.hashCode()
        result = 31 * result + offsetY.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }

    /**
     * inspectorInfo takes no part in equality or hashing, so elements with matching offsets
     * compare equal.
     */
    override fun equals(other: Any?): Boolean = (this === other) || (other is OffsetModifierElement &&
        offsetX.b(other.offsetX) &&
        offsetY.b(other.offsetY))

    override fun toString(): String = "OffsetModifierElement(x=${offsetX.c()}, y=${offsetY.c()}, rtlAware=true)"
}
