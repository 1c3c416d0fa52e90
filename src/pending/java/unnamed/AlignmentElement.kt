/*
 * Describes a modifier node made from a shape and a clip flag: create builds a PaywallConfig2 from
 * both, update copies them onto an existing node, and equals and hashCode decide when two elements
 * count as the same.
 */
package unnamed

class AlignmentElement(val shape: AuthCallback, val clip: Boolean) : ModifierNodeElement<ConfigState>(), NodeInterface {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is AlignmentElement) {
                // The shape is compared by identity, so two equal-looking but distinct shape
                // objects give unequal elements.
                if (this.clip == other.clip && shape === other.shape) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun create(): ConfigState = PaywallConfig2(this.clip, false, shape)

    override fun update(node: ConfigState) {
        (node as PaywallConfig2).apply {
            this.clip = this@AlignmentElement.clip
            shape = this@AlignmentElement.shape
        }
    }

    override fun hashCode(): Int = clip.hashCode() * 31 + shape.hashCode()
}
