/*
 * Modifier element that builds a ConnectionState2 node from owner and key, and pushes those values
 * into an existing node when it is reused.
 */
package unnamed

internal class ModifierNodeElement2(
    private val owner: CoroutineContextKey,
    private val key: InteractionHandle?
) : ModifierNodeElement() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ModifierNodeElement2::class != other::class) return false

        val that = other as ModifierNodeElement2
        if (key != that.key) return false
        // Owner is matched by identity and key by equals, and hashCode below mixes only these two
        // with fixed constants, so equal elements hash alike.
        if (owner !== that.owner) return false
        return true
    }

    override fun create(): ConfigState {
        return ConnectionState2(owner, key)
    }

    override fun update(node: ConfigState) {
        val target = node as ConnectionState2
        // Uninitialized nodes get an extra inactive-then-active toggle after the update.
        val i = if (!target.isInitialized) 1 else 0
        target.updateAll(key, null, false, true, null, null, owner)
        if (i != 0) {
            target.setActive(false)
            target.setActive(true)
        }
    }

    override fun hashCode(): Int {
        val c = key
        val i = (((c?.hashCode() ?: 0) * 961 + 1237) * 31 + 1231) * 29791
        return (owner.hashCode() + i) * 923521 + 1231
    }
}
