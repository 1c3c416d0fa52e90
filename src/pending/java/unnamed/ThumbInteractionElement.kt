/*
 * Modifier element whose only state is the interaction source for a SwitchNode. update resets the
 * node and swaps in the new source only when the source differs, and equality and hashing cover
 * just that source.
 */
package unnamed

private class ThumbInteractionElement(val interactionSource: InteractionSource) :
    ModifierNodeElement<SwitchNode>() {

  override fun create(): SwitchNode {
    val node = SwitchNode()
    node.interactionSource = interactionSource
    return node
  }

  override fun update(node: SwitchNode) {
    // An equal source leaves the node's state untouched, while a different one first clears it
    // through resetState.
    if (node.interactionSource != interactionSource) {
      node.resetState()
      node.interactionSource = interactionSource
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ThumbInteractionElement) return false
    if (other.interactionSource != interactionSource) return false
    return true
  }

  override fun hashCode(): Int = interactionSource.hashCode() * 31
}
