/*
 * Wraps a Callback2 as a node element: f builds a KeyedNode holding it, g reassigns it, and
 * equality requires the same callback instance.
 */
package unnamed

internal class KeyedNodeElement(
    val key: Callback2
) : sl6() {
    override fun f(): ol6 = KeyedNode().apply { callback = key }

    override fun g(node: ol6) {
        (node as KeyedNode).callback = key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? KeyedNodeElement ?: return false
        return key === otherModifier.key
    }
}
