/*
 * A Compose modifier element that carries seven text-layout parameters into a
 * LayoutParamsModifierNode. create copies every field into a new node. update compares the element
 * with the node's current values and copies any changes into the node's layout cache, clearing its
 * measured state. It then invalidates semantics, measurement or draw, depending on what changed.
 * equals and hashCode cover all seven fields, so Compose calls update only when one of them
 * differs.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics

class LayoutParamsNode(
    val name: String,
    val style: StyleSpec,
    val fontSpec: FontSpec,
    val position: Int,
    val enabled: Boolean,
    val width: Int,
    val height: Int,
) : ModifierNodeElement<LayoutParamsModifierNode>() {

    override fun create(): LayoutParamsModifierNode = LayoutParamsModifierNode().apply {
        this.name = this@LayoutParamsNode.name
        this.style = this@LayoutParamsNode.style
        this.fontSpec = this@LayoutParamsNode.fontSpec
        this.position = this@LayoutParamsNode.position
        this.enabled = this@LayoutParamsNode.enabled
        this.width = this@LayoutParamsNode.width
        this.height = this@LayoutParamsNode.height
    }

    override fun update(node: LayoutParamsModifierNode) {
        val oldStyle = node.style
        // Only draw-affecting attributes of the style differ
        val drawChanged = style !== oldStyle && !style.appearance.hasSameDrawAttributes(oldStyle.appearance)
        val textChanged: Boolean
        // A new name also drops node.cache, and later forces semantics, measurement and draw
        // invalidation.
        if (node.name == name) {
            textChanged = false
        } else {
            node.name = name
            node.cache = null
            textChanged = true
        }
        // This compares against the node's old style, so it has to run before node.style is
        // overwritten on the next line.
        var changed = !node.style.hasSameLayoutAttributes(style)
        node.style = style
        if (node.height != height) { node.height = height; changed = true }
        if (node.width != width) { node.width = width; changed = true }
        if (node.enabled != enabled) { node.enabled = enabled; changed = true }
        if (node.fontSpec != fontSpec) { node.fontSpec = fontSpec; changed = true }
        if (node.position != position) { node.position = position; changed = true }
        if (textChanged || changed) {
            // Push the new parameters into the layout cache and reset its measured state
            val cache = node.layoutCache()
            cache.name = node.name
            cache.style = node.style
            cache.fontSpec = node.fontSpec
            cache.position = node.position
            cache.enabled = node.enabled
            cache.width = node.width
            cache.height = node.height
            // Each reset shifts the history two bits left and sets bit value 2. For example, a
            // history of 1 becomes 4 or 2 = 6.
            cache.history = (cache.history shl 2) or 2L
            cache.cachedResult = null
            cache.cachedIntrinsics = null
            cache.cachedDirection = null
            // -1 keys and zeroed bounds and size mean no measurement has been recorded yet.
            cache.lastWidthKey = -1
            cache.lastHeightKey = -1
            cache.lastBounds = packBounds(0, 0, 0, 0)
            cache.lastSize = 0L
            cache.exceeded = false
        }
        // Nodes that are not attached only get their fields updated; no invalidation is sent.
        if (node.isAttached) {
            // A change that affects only drawing invalidates semantics only when the node already
            // has a semanticsLayout.
            if (textChanged || (drawChanged && node.semanticsLayout != null)) {
                node.invalidateSemantics()
            }
            if (textChanged || changed) {
                node.invalidateMeasurement()
                node.invalidateDraw()
            }
            if (drawChanged) {
                node.invalidateDraw()
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other ||
            (other is LayoutParamsNode &&
                name == other.name &&
                style == other.style &&
                fontSpec == other.fontSpec &&
                position == other.position &&
                enabled == other.enabled &&
                width == other.width &&
                height == other.height)

    override fun hashCode(): Int {
        var r = name.hashCode()
        r = r * 31 + style.hashCode()
        r = r * 31 + fontSpec.hashCode()
        r = r * 31 + position.hashCode()
        r = r * 31 + enabled.hashCode()
        r = r * 31 + width.hashCode()
        r = r * 31 + height.hashCode()
        return r * 31
    }
}
