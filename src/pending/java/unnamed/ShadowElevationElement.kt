/*
 * Immutable node element that describes a shadow by elevation, shape, clip flag and two colours.
 * Equality compares elevation with `qy2.b`, the shape with `equals`, `clip` directly and both
 * colours with `kua.a`. The hash folds the same fields with multiplier 31. `f` creates an `ss0`
 * node holding a block built by `l94(this, 19)`. `g` replaces that block on an existing node and,
 * when `node.c.p` is true, passes the new block to the coordinator's `q1`.
 */
package unnamed

class ShadowElevationElement(
    val elevation: Float,
    val shape: re9,
    clip: Boolean,
    ambientColor: Long,
    spotColor: Long
) : sl6() {

    val clip: Boolean

    val ambientColor: Long

    val spotColor: Long
    init {
        val clip2 = clip
        // The init block only copies the constructor parameters into the backing fields.
        this.clip = clip2
        this.ambientColor = ambientColor
        this.spotColor = spotColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowElevationElement) return false
        if (!qy2.b(elevation, other.elevation)) return false
        if (!shape.equals(other.shape)) return false
        if (clip != other.clip) return false
        if (!kua.a(ambientColor, other.ambientColor)) return false
        return kua.a(spotColor, other.spotColor)
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order, each step multiplying the running total by 31
        // before adding the next field.
        val result = elevation.hashCode() * 31
        val result2 = q29.g((shape.hashCode() + result) * 31, 31, clip)
        val result3 = q29.d(result2, 31, ambientColor)
        return spotColor.hashCode() + result3
    }

    override fun toString(): String {
        // The printed label is ShadowGraphicsLayerElement, not this class's name.
        val builder = StringBuilder("ShadowGraphicsLayerElement(elevation=")
        builder.append(qy2.c(elevation))
        builder.append(", shape=")
        builder.append(shape)
        builder.append(", clip=")
        builder.append(clip)
        builder.append(", ambientColor=")
        sq6.r(ambientColor, ", spotColor=", builder)
        return builder.append(vi1.h(spotColor)).append(')').toString()
    }

    override fun f(): ol6 {
        return ss0(l94(this, 19))
    }

    override fun g(p0: ol6) {
        val node = p0 as ss0
        // A new block is built on every update, so the node reads this element's current values.
        val block = l94(this, 19)
        node.q = block
        // The coordinator is contacted only when `node.c.p` is true. A null `r` skips the call.
        if (node.c.p) {
            val coordinator = nze.I(node, 2).r
            coordinator?.q1(block, true)
        }
    }
}
