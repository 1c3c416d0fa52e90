/*
 * Describes a modifier element keyed by an endpoint, a derived state and a value source.
 * createNode builds a FlowElementNode from them with a sentinel revision, updateNode copies the
 * three keys onto an existing node, and equals and hashCode use the same three fields.
 */
package unnamed

private class FlowElementKey<S>(
    val stateKey: Endpoint?,
    val flowKey: DerivedState<S>,
    val valueSource: ValueSource,
) : ModifierNodeElement() {

    override fun createNode(): ConfigState =
        FlowElementNode().also {
            it.stateKey = stateKey
            it.flowKey = flowKey
            it.valueSource = valueSource
            // both packed 32-bit halves set to Int.MIN_VALUE
            it.revision = -9223372034707292160L
        }

    /**
     * Leaves revision untouched, so only a freshly created node starts from the sentinel value.
     */
    override fun updateNode(node: ConfigState) {
        val n = node as FlowElementNode
        n.stateKey = stateKey
        n.flowKey = flowKey
        n.valueSource = valueSource
    }

    override fun hashCode(): Int {
        var h = valueSource.hashCode()
        h = 31 * h + (stateKey?.hashCode() ?: 0)
        return 31 * h + flowKey.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FlowElementKey<*>) return false
        if (other.stateKey != stateKey) return false
        if (other.flowKey != flowKey) return false
        return other.valueSource == valueSource
    }
}
