/*
 * Binds a LinkedScrollNode to a key and an optional NodeLink. Update moves an existing node off
 * its previous link and onto the given link or a fresh one. While the node is attached, it then
 * wires the link back to the node and its scope. Equality and hashing use only key and link.
 */
package unnamed

internal class NodeBinding(
    val nodeKey: NodeKey,
    val link: NodeLink?,
) : NodeElement<LinkedScrollNode>() {
    override fun create(): LinkedScrollNode = LinkedScrollNode(nodeKey, link)

    override fun update(node: LinkedScrollNode) {
        node.nodeKey = nodeKey
        // The old link is cleared only if it still points at this node.
        var current = node.link
        // Detach the node from the link it was bound to before.
        if (current.node === node) {
            current.node = null
        }
        // A null link gives the node its own new NodeLink.
        if (link == null) {
            current = NodeLink()
            node.link = current
        } else if (link !== current) {
            node.link = link
            current = link
        }
        if (node.isAttached) {
            current.node = node
            // Both parent caches are reset so they are looked up again.
            current.parent = null
            node.cachedParent = null
            current.scopeProvider = { node.parentScope }
            current.scope = node.coroutineScope
        }
    }

    override fun hashCode(): Int {
        var result = nodeKey.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is NodeBinding) return false
        if (other.nodeKey != nodeKey) return false
        if (other.link != link) return false
        return true
    }
}
