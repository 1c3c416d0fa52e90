/*
 * Creates a HolderNode bound to a ValueHolder and rebinds it on update.
 */
package unnamed

internal data class HolderElement(@JvmField val value: ValueHolder) : ModifierNodeElement<HolderNode>() {
    override fun create() = HolderNode().apply {
        this.holder = value
    }

    override fun update(node: HolderNode) {
        // Unregister from the previous holder first.
        node.holder?.nodes?.remove(node)

        node.holder = value?.also {
            it.nodes.add(node)
        }
    }
}
