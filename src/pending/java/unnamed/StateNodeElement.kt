package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * StateNodeElement creates a SessionState2 node and updates it in place; a changed shape or
 * enabled flag invalidates the node.
 */
private class StateNodeElement(
    private val owner: StateOwner,
    private val config: SessionBinding,
    private val shape: StateShape,
    private val enabled: Boolean,
) : ModifierNodeElement<SessionState2>() {

    override fun create() = SessionState2(owner, config, shape, enabled)

    override fun update(node: SessionState2) {
        // Owner and config are replaced without invalidating the node.
        node.owner = owner
        node.config = config
        // The shape is compared by reference, so a new but equal shape instance still invalidates.
        if (node.shape !== shape) {
            node.shape = shape
            invalidateNode(node)
        }
        if (node.enabled != enabled) {
            node.enabled = enabled
            // The flag is stored first, so onEnabledChanged sees the new value.
            node.onEnabledChanged()
            invalidateNode(node)
        }
    }

    /**
     * Config uses equals while owner and shape use identity.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is StateNodeElement &&
                owner === other.owner &&
                config == other.config &&
                shape === other.shape &&
                enabled == other.enabled
    }

    /**
     * This uses the same fields as equals, so equal elements hash alike.
     */
    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + enabled.hashCode()
        // fixed trailing term: the hash of a constant false
        result = 31 * result + false.hashCode()
        return result
    }
}
