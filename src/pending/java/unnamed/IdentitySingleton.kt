/*
 * Stateless modifier element: create makes a new EqualityState, update does nothing, and equality
 * is by identity.
 */
package unnamed

internal object IdentitySingleton : ModifierNodeElement<EqualityState>() {
    override fun create() = EqualityState()
    override fun update(node: EqualityState) {}
    override fun hashCode(): Int = -659549572
    override fun equals(other: Any?) = other === this
}
