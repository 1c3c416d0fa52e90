/*
 * Modifier element for a vertical layout node built from a scroll state, reverse flag, enabled
 * flag, alignment and content padding. create builds a VerticalLayoutNode with the shared
 * transition spec and vertical orientation. update copies the fields onto an existing node and
 * tells updateNode whether the scroll state or orientation changed.
 */
package unnamed

class VerticalLayoutElement(
    val scrollState: DistinctKey,
    val reverseLayout: Boolean,
    val enabled: Boolean,
    val alignment: AlignmentHandler,
    val contentPadding: SuspendFunction3
) : ModifierNodeElement<ConfigState>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class match is required, so a subclass instance is never equal to this element.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as VerticalLayoutElement
        return scrollState == other.scrollState &&
            reverseLayout == other.reverseLayout &&
            enabled == other.enabled &&
            alignment == other.alignment &&
            contentPadding == other.contentPadding
    }

    override fun create(): ConfigState =
        VerticalLayoutNode(
            defaultTransitionSpec,
            reverseLayout = reverseLayout,
            colorStyle = null,
            orientation = Orientation.Vertical
        ).apply {
                scrollState = this@VerticalLayoutElement.scrollState
                orientation = Orientation.Vertical
                enabled = this@VerticalLayoutElement.enabled
                alignment = this@VerticalLayoutElement.alignment
                contentPadding = this@VerticalLayoutElement.contentPadding
            }

    override fun update(node: ConfigState) {
        // This flag starts as "scroll state changed" and is also set by the orientation check
        // below; updateNode receives it as orientationChanged.
        var initialInvalidation = (node as VerticalLayoutNode).scrollState != this.scrollState
        if (initialInvalidation) {
            node.scrollState = this.scrollState
        }

        // Orientation is forced back to Vertical, since this element only makes vertical nodes.
        if (node.orientation != Orientation.Vertical) {
            node.orientation = Orientation.Vertical
            initialInvalidation = true
        }
        node.alignment = this.alignment
        node.contentPadding = this.contentPadding
        node.enabled = this.enabled
        // Alignment, padding and enabled are assigned before this call, so updateNode sees the new
        // values.
        node.updateNode(
            defaultTransitionSpec,
            reverseLayout = reverseLayout,
            colorStyle = null,
            orientation = Orientation.Vertical,
            orientationChanged = initialInvalidation
        )
    }

    override fun hashCode(): Int {
        // Fields are folded in equals order with the usual 31 multiplier, plus the fixed Vertical
        // orientation, so equal elements hash alike.
        val result = scrollState.hashCode() * 31
        val withFlags = HashCodes.addBoolean(
            HashCodes.addBoolean((Orientation.Vertical.hashCode() + result) * 31, 961, reverseLayout),
            31,
            enabled
        )
        val withAlignment = (alignment.hashCode() + withFlags) * 31
        return (contentPadding.hashCode() + withAlignment) * 31 + 1237
    }

    companion object {
        /**
         * One spec instance shared by every element, passed to both create and updateNode.
         */
        val defaultTransitionSpec = SharedLambda(29)
    }
}
