/*
 * Holds two colors, two offsets, a radius, optional float positions and a ShadeMode, with equals
 * and hashCode covering all seven fields.
 */
package unnamed;

import java.util.Arrays;

public final class StyleSpec {
    public final long colorA;
    public final long colorB;
    public final long offsetX;
    public final long offsetY;
    public final long radius;
    public final float[] values;
    public final ShadeMode shader;

    public StyleSpec(long color1, long color2, long angle, long startOffset, long endOffset, float[] colorPositions, ShadeMode cornerRadii) {
        this.colorA = color1;
        this.colorB = color2;
        this.offsetX = angle;
        this.offsetY = startOffset;
        this.radius = endOffset;
        this.values = colorPositions;
        this.shader = cornerRadii;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || StyleSpec.class != obj.getClass()) {
            return false;
        }
        StyleSpec that = (StyleSpec) obj;
        // offsetX and offsetY are compared through ValueLong.areEqual, while the other longs use
        // ==.
        if (this.colorA != that.colorA || this.colorB != that.colorB || this.radius != that.radius || !ValueLong.areEqual(this.offsetX, that.offsetX) || !ValueLong.areEqual(this.offsetY, that.offsetY)) {
            return false;
        }
        // Arrays are compared by contents. Two null arrays count as equal, while null and non-null
        // differ.
        float[] fArr = this.values;
        if (fArr == null) {
            if (that.values != null) {
                return false;
            }
        } else if (that.values == null || !Arrays.equals(fArr, that.values)) {
            return false;
        }
        return this.shader == that.shader;
    }

    @Override
    public final int hashCode() {
        int hashCode = Long.hashCode(this.colorA) * 31;
        long j = this.colorB;
        int combine = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(hashCode, 31, j), 31, this.radius), 31, this.offsetX), 31, this.offsetY);
        float[] fArr = this.values;
        // A null values array adds 0, which agrees with equals treating two nulls as equal. shader
        // must be non-null here, or hashCode throws NullPointerException.
        return this.shader.hashCode() + ((combine + (fArr != null ? Arrays.hashCode(fArr) : 0)) * 31);
    }
}
