/*
 * Compose modifier element that hands one function value to a KeyedStateNode: create gives a fresh
 * node the function, and update swaps it into an existing node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job

internal class KeyedStateWrapper(
    private val target: (
        Function2<Function2<Function1<Throwable, Unit>, Continuation<Unit>, Any?>,
                Function1<Throwable, Unit>,
                Job>,
        (Any?) -> Unit,
        Any?, Continuation<Any?>
    ) -> Any?
) : ModifierNodeElement<KeyedStateNode>() {

    override fun create(): KeyedStateNode {
        return KeyedStateNode().apply { this.target = this@KeyedStateWrapper.target }
    }

    override fun update(node: KeyedStateNode) {
        node.target = target
    }

    override fun equals(other: Any?): Boolean {
        // Equal only for the very same function instance, so passing the same lambda again lets
        // Compose skip update.
        return this === other || (other is KeyedStateWrapper && this.target === other.target)
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }

}
