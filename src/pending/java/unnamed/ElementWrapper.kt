/*
 * Wraps an f14 as an sl6 whose equality is identity of the element; createState and restoreState
 * both write that element into a z67's q.
 */
package unnamed

internal class ElementWrapper(@JvmField val element: f14) : sl6() {
  override fun hashCode(): Int {
    return element.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is ElementWrapper) {
      return false
    }
    return element === other.element
  }

  override fun createState(): ol6 {
    return z67().apply { this.q = element }
  }

  override fun restoreState(node: ol6) {
    node as z67
    node.q = element
  }
}
