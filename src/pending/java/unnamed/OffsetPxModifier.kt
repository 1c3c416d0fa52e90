/*
 * Compose modifier element that creates a ConfigState node with the offset lambda and rtlAware
 * set. update invalidates layout only when the lambda instance changes. Equality compares the
 * lambda by identity.
 */
package unnamed

internal class OffsetPxModifier(
    private val offset: (Any?) -> Any?,
) : ModifierNodeElement<ConfigState>() {

    override fun create(): ConfigState {
        val node = ConfigState()
        node.offset = offset
        node.rtlAware = true
        return node
    }

    override fun update(node: ConfigState) {
        if (node.offset !== offset || !node.rtlAware) {
            NodeUtils.layoutNodeOf(node).invalidate(false)
        }
        node.offset = offset
        node.rtlAware = true
    }

    /**
     * 1231 is the Boolean hash of true and stands for the fixed rtlAware.
     */
    override fun hashCode(): Int = offset.hashCode() * 31 + 1231

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OffsetPxModifier) return false
        return offset === other.offset
    }

    override fun toString(): String = "OffsetPxModifier(offset=$offset, rtlAware=true)"
}
