/*
 * Describes a pointer-input node by two keys and an event handler. `create` builds a node from
 * them, and `update` copies them into an existing node, resetting its input handling when the keys
 * change or the handler's class differs. `equals` compares the keys by value and the handler by
 * identity, and `hashCode` mixes the same fields.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class PointerInputElement(
    val key1: Any?,
    val key2: SelectionCallback? = null,
    val pointerInputHandler: PointerInputEventHandler,
) : NodeElement<ConfigState>() {
    override fun create() = PointerInputNode(key1, key2, pointerInputHandler)

    override fun update(node: ConfigState) {
        node as PointerInputNode
        // This is checked before node.key1 is overwritten; reversing the order would always see
        // the keys as equal.
        val key1Unchanged = node.key1 == key1
        node.key1 = key1
        // This is true if either key differs. For example, the same key1 with a new key2 still
        // counts as a change.
        val keysChanged = if (node.key2 != key2) true else !key1Unchanged
        node.key2 = key2
        // A handler of another class or changed keys restart the pointer input.
        if (node.pointerInputEventHandler.javaClass != pointerInputHandler.javaClass || keysChanged) {
            node.resetPointerInputHandler()
        }
        // The handler is always replaced, even without a reset, so the node runs the newest
        // lambda.
        node.pointerInputEventHandler = pointerInputHandler
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputElement) return false

        if (key1 != other.key1) return false
        if (key2 != other.key2) return false
        // Handlers are compared by identity, so a new handler instance with equal keys makes the
        // elements unequal.
        if (pointerInputHandler !== other.pointerInputHandler) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key1?.hashCode() ?: 0
        result = 31 * result + (key2?.hashCode() ?: 0)
        result = 31 * result + 0
        result = 31 * result + pointerInputHandler.hashCode()
        return result
    }
}
