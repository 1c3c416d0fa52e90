/*
 * Node element that builds a CallbackNode for its callback and, on update, puts the current
 * callback into an existing node and refreshes it. Two elements are equal only when they hold the
 * same callback instance, and hashCode follows the callback, so equal elements hash alike.
 */
package unnamed

internal class CallbackNodeElement(private val callback: AuthCallback) : sl6() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CallbackNodeElement) {
            return false
        } else {
            val otherCallback = other.callback
            return this.callback === otherCallback
        }
    }

    override fun g(node: ConfigState) {
        val callbackNode = node as CallbackNode
        val cb: AuthCallback = this.callback
        callbackNode.callback = cb
        callbackNode.refresh()
    }

    override fun f(): ConfigState = CallbackNode(CallbackState(), this.callback)

    override fun hashCode(): Int = this.callback.hashCode()
}
