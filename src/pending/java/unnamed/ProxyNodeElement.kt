/*
 * Modifier element whose SessionState node holds the key; on update, only the key is replaced.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class ProxyNodeElement(val key: NodeKey2) : ModifierNodeElement<SessionState>() {
    override fun create() = SessionState().also {
        it.state = key
        val callback = Custom(it, 4)
        // The CallbackNode is delegated to, so it is attached and detached together with the
        // SessionState node.
        it.delegate(CallbackNode().also { node -> node.callback = callback })
    }

    override fun update(node: SessionState) {
        node.state = key
    }

    // Keys are compared by identity
    override fun equals(other: Any?) =
        this === other || other is ProxyNodeElement && this.key === other.key

    override fun hashCode(): Int = key.hashCode()
}
