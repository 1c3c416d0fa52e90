/*
 * Modifier element keyed on one ConnectionStatus2: create wraps the key in a ContextConfigState,
 * and update writes the new key into the existing node.
 */
package unnamed

private class ContextModifierElement(
    val key: ConnectionStatus2,
) : ModifierNodeElement<ConfigState>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContextModifierElement) {
            return false
        }
        // Equality is by key identity, while hashCode uses the key's own hashCode.
        return this.key === other.key
    }

    override fun create(): ConfigState = ContextConfigState(this@ContextModifierElement.key)

    override fun update(node: ConfigState) {
        (node as ContextConfigState).key = this.key
    }

    override fun hashCode(): Int = key.hashCode()
}
