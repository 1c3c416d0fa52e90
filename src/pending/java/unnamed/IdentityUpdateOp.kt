/*
 * Singleton element whose update only casts the node to FocusHost.
 */
package unnamed

internal object IdentityUpdateOp : sl6() {
    override fun equals(other: Any?): Boolean = other === this
    override fun g(node: ConfigState) {
        node as FocusHost
    }
    override fun hashCode(): Int = -1929324230
}
