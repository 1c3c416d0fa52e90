/*
 * Modifier element that creates and updates a ThumbNode from an interaction source, a checked flag
 * and an animation spec. Equality over these three values lets unchanged elements skip updates.
 * create leaves the initial offset and size as NaN to mark them unknown. update invalidates
 * measurement when checked changes and creates each Animatable only once a real initial value
 * exists.
 */
package unnamed

private class ThumbElement(
    private val interactionSource: InteractionSource,
    private val checked: Boolean,
    private val animationSpec: AnimationSpec<Float>,
) : ModifierNodeElement<ThumbNode>() {
  override fun create(): ThumbNode {
    val node = ThumbNode()
    node.interactionSource = interactionSource
    node.checked = checked
    node.animationSpec = animationSpec
    // NaN acts as the marker that update checks with isNaN before building an animation.
    node.initialOffset = Float.NaN
    node.initialSize = Float.NaN
    return node
  }

  override fun update(node: ThumbNode) {
    node.interactionSource = interactionSource
    // The comparison must run before checked is reassigned; otherwise the change could never be
    // detected.
    if (node.checked != checked) {
      node.invalidateMeasurement()
    }
    node.checked = checked
    node.animationSpec = animationSpec
    // Animations are created lazily once an initial value is known.
    if (node.sizeAnim == null && !node.initialSize.isNaN()) {
      node.sizeAnim = Animatable(node.initialSize)
    }
    if (node.offsetAnim == null && !node.initialOffset.isNaN()) {
      node.offsetAnim = Animatable(node.initialOffset)
    }
  }

  /**
   * Combines the same three fields that equals compares, so equal elements hash alike.
   */
  override fun hashCode(): Int {
    var result = interactionSource.hashCode()
    result = 31 * result + checked.hashCode()
    result = 31 * result + animationSpec.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ThumbElement) return false

    if (interactionSource != other.interactionSource) return false
    if (checked != other.checked) return false
    if (animationSpec != other.animationSpec) return false

    return true
  }

  override fun toString(): String =
      "ThumbElement(interactionSource=$interactionSource, checked=$checked, " +
          "animationSpec=$animationSpec)"
}
