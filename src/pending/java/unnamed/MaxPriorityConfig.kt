/*
 * Config element whose state is always Max priority and enabled, both when created and on every
 * update. All instances compare equal, and hashCode is built from those same two constants so it
 * agrees with equals.
 */
package unnamed

internal class MaxPriorityConfig : ConfigElement() {
    override fun createState(): ConfigState {
        return MutableConfigState().apply {
            priority = PriorityLevel.Max
            enabled = true
        }
    }

    override fun update(state: ConfigState) {
        val _state = state as MutableConfigState
        _state.priority = PriorityLevel.Max
        _state.enabled = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaxPriorityConfig) return false
        return true
    }

    override fun hashCode(): Int {
        return PriorityLevel.Max.hashCode() * 31 + true.hashCode()
    }
}
