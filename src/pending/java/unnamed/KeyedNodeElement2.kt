/*
 * Node element whose equality uses key identity and whose hash uses the key's hash. `f` builds a
 * `KeyedNode` from the key, and `g` puts the key on an existing node.
 */
package unnamed

internal class KeyedNodeElement2(
    val key: Key
) : sl6() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is KeyedNodeElement2 && key === other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun f(): ol6 {
        return KeyedNode(key)
    }

    override fun g(p0: ol6) {
        val node = p0 as KeyedNode
        node.key = key
    }
}
