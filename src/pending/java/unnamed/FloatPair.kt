/*
 * Carries a horizontal and vertical float into a ConfigState: f builds a new node holding both
 * values, and g overwrites them on an existing node.
 */
package unnamed

internal class FloatPair(
  val horizontal: Float,
  val vertical: Float,
) : sl6<ConfigState>() {
  override fun equals(other: Any?): Boolean {
    val otherFloats = other as? FloatPair ?: return false
    return qy2.b(horizontal, otherFloats.horizontal) &&
        qy2.b(vertical, otherFloats.vertical)
  }

  override fun f(): ConfigState =
    ConfigState().also {
      it.horizontal = horizontal
      it.vertical = vertical
    }

  override fun g(node: ConfigState) {
    node.horizontal = horizontal
    node.vertical = vertical
  }

  override fun hashCode(): Int {
    // Combines the two values as the horizontal hash times 31 plus the vertical hash.
    var result = horizontal.hashCode() * 31
    result = vertical.hashCode() + result
    return result
  }
}
