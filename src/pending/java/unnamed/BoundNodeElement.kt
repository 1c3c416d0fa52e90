/*
 * Describes a BoundNode by four references: f builds a fresh node from them, while g rebinds an
 * existing node to this element's owner and copies the other three fields across. Equality
 * compares each field by identity.
 */
package unnamed

internal class BoundNodeElement(
    val owner: NodeOwner,
    val config: CacheRefresher,
    val state: ElementState,
    val params: ElementParams,
) : sl6() {

    override fun f(): ChainStateBase {
        return BoundNode(owner, config, state, params)
    }

    override fun g(node: ChainStateBase) {
        val bound = node as BoundNode
        // Clears the old owner's link first; when the old and new owner are the same object, the
        // assignment below restores it.
        bound.owner.node = null
        bound.owner = owner
        owner.node = bound
        owner.attachState = if (bound.isAttached) AttachState.Attached else AttachState.Detached
        bound.config = config
        bound.state = state
        bound.params = params
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoundNodeElement) return false
        if (owner !== other.owner) return false
        if (config !== other.config) return false
        if (state !== other.state) return false
        if (params !== other.params) return false
        return true
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }
}
