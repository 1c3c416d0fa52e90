/*
 * Compose modifier element that builds and refreshes a PainterNode from a painter, alignment,
 * content scale, alpha and color filter, always with sizeToIntrinsics true. Compose uses equals to
 * decide whether update runs, so equals and hashCode cover the same fields, and hashCode also
 * mixes in the constant true.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement

private data class PainterElement(
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?
) : ModifierNodeElement<PainterNode>() {
    override fun create(): PainterNode {
        return PainterNode().apply {
            this.painter = this@PainterElement.painter
            this.sizeToIntrinsics = true
            this.alignment = this@PainterElement.alignment
            this.contentScale = this@PainterElement.contentScale
            this.alpha = this@PainterElement.alpha
            this.colorFilter = this@PainterElement.colorFilter
        }
    }

    override fun update(node: PainterNode) {
        // Must run before node.painter is replaced, since it reads the old painter's size.
        // Example: old and new both 100x50 with intrinsics on gives no remeasure, only a redraw.
        val shouldInvalidate = !node.sizeToIntrinsics || node.painter.intrinsicSize != painter.intrinsicSize

        node.painter = painter
        node.sizeToIntrinsics = true
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter

        if (shouldInvalidate) {
            node.invalidateMeasurement()
        }

        node.invalidateDraw()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterElement) return false

        // compareTo makes NaN alpha equal to NaN and 0.0 unequal to -0.0, matching Float.hashCode
        // below.
        return painter == other.painter &&
                alignment == other.alignment &&
                contentScale == other.contentScale &&
                alpha.compareTo(other.alpha) == 0 &&
                colorFilter == other.colorFilter
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PainterElement(" +
                "painter=$painter, " +
                "sizeToIntrinsics=true, " +
                "alignment=$alignment, " +
                "contentScale=$contentScale, " +
                "alpha=$alpha, " +
                "colorFilter=$colorFilter" +
                ")"
}
