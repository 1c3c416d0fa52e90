/*
 * Wraps a Callback2 as a modifier element whose equality and hash follow that source; create
 * builds a ComponentState holding it and update reassigns it.
 */
package unnamed

class ComponentKey(val source: Callback2) : ModifierNodeElement() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComponentKey) return false

        // Equality is by identity of source, not by its equals.
        return source === other.source
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun create(): ChainStateBase {
        return ComponentState().apply {
            q = source
        }
    }

    override fun update(node: ChainStateBase) {
        (node as ComponentState).q = source
    }
}
