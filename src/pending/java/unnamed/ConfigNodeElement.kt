/*
 * Compose modifier element that creates a ConfigState node and pushes key and enabled into it.
 * Because equals and hashCode cover both fields, Compose can tell when the node needs update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class ConfigNodeElement(val key: ConfigKey, val enabled: Boolean) : ModifierNodeElement<ConfigState>() {
    override fun create(): ConfigState {
        return ConfigState()
            .also {
                it.key = key
                it.enabled = enabled
            }
    }

    /**
     * The existing node is reused and only its fields are overwritten, so no new node is created.
     */
    override fun update(node: ConfigState) {
        node.key = key
        node.enabled = enabled
    }

    override fun equals(other: Any?): Boolean =
        other is ConfigNodeElement && key == other.key && enabled == other.enabled

    // 1237 is Boolean.hashCode(false)
    override fun hashCode(): Int = (key.hashCode() * 31 + 1237) * 31 + enabled.hashCode()
}
