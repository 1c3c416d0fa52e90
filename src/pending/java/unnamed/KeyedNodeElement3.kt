/*
 * Modifier element that creates a KeyedNode holding an AnimationSpec and swaps in the new spec on
 * update. Equality depends only on the spec, and hashCode mixes the spec into a fixed constant.
 */
package unnamed

private class KeyedNodeElement3(private val source: AnimationSpec) : ModifierNodeElement() {
    override fun createNode(): ConfigState = KeyedNode(source)

    override fun updateNode(node: ConfigState) {
        (node as KeyedNode).source = source
    }

    // -1082130432 is the bit pattern of -1f
    override fun hashCode(): Int =
        (-1082130432 * 31 - 1082130432 + source.hashCode() * 31) * 31

    override fun equals(other: Any?): Boolean = when {
        other !is KeyedNodeElement3 -> false
        other.source != source -> false
        Alignments.DEFAULT != Alignments.DEFAULT -> false
        else -> true
    }
}
