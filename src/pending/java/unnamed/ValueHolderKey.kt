/*
 * Describes a toggle element. createNode builds a ToggleNode from the element's fields. updateNode
 * reuses an existing node: it swaps in the new SelectionState, invalidates the node only when that
 * state object changes, and then refreshes the other properties. equals and hashCode decide
 * whether the element counts as changed.
 */
package unnamed

internal class ValueHolderKey(
    val state: SelectionState,
    val interactions: InteractionTracker?,
    val indication: IndicationProvider?,
    val enabled: Boolean,
    val role: NodeRole,
    val onClick: () -> Unit
) : NodeElement() {
    override fun createNode(): ConfigState {
        val toggleNode = ToggleNode(interactions, indication, false, enabled, null, role, onClick)
        toggleNode.state = state
        return toggleNode
    }

    override fun updateNode(node: ConfigState) {
        val toggleNode = node as ToggleNode
        val current = toggleNode.state
        // This is an identity comparison, so an equal but distinct state object still counts as a
        // change and invalidates the node.
        if (current !== state) {
            toggleNode.state = state
            invalidateNode(toggleNode)
        }
        toggleNode.update(interactions, indication, false, enabled, null, role, onClick)
    }

    /**
     * Mixes every field with a factor of 31, including the fixed false that is passed to the node.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + (interactions?.hashCode() ?: 0)
        result = 31 * result + (indication?.hashCode() ?: 0)
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + role.value.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ValueHolderKey
        // state and onClick are compared by identity and the other fields by equals. A new lambda
        // instance for onClick therefore makes two elements unequal.
        if (state !== other.state) return false
        if (interactions != other.interactions) return false
        if (indication != other.indication) return false
        if (enabled != other.enabled) return false
        if (role != other.role) return false
        if (onClick !== other.onClick) return false
        return true
    }
}
