package unnamed

/**
 * Modifier element holding a [tn0] that it copies into the [SpecStateHolder] it creates or updates.
 *
 * @param [key] value copied into the state holder
 */
class SpecKey(val key: tn0) : sl6<SpecStateHolder>() {
    /**
     * Called to create a new holder; g reuses an existing holder and only overwrites its
     * alignment.
     */
    override fun f(): SpecStateHolder =
        SpecStateHolder()
            .also {
                it.alignment = key
            }

    override fun g(state: SpecStateHolder) {
        state.alignment = key
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherKey = other as? SpecKey ?: return false
        return key == otherKey.key
    }

    /**
     * Only key.a is hashed, while equals compares the whole key.
     */
    override fun hashCode(): Int = key.a.hashCode()
}
