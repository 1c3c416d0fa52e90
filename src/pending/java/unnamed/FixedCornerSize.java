/*
 * Supplies a corner size that ignores the rectangle passed in and returns the value fixed at
 * construction, with equality, hashing and text form all derived from that one float.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSizeProvider {
  public final float size;

  public FixedCornerSize(float f) {
    this.size = f;
  }

  /**
   * The rectangle is never read, so the same size applies to any bounds, including a null one.
   */
  @Override
  public final float getCornerSize(RectF rectF) {
    return size;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof FixedCornerSize)) {
      return false;
    } else {
      FixedCornerSize fixedCornerSize = (FixedCornerSize) obj;
      // Compares with float ==, so two distinct instances holding NaN are not equal.
      return size == fixedCornerSize.size;
    }
  }

  @Override
  public final int hashCode() {
    // Boxes the float into a one-element array, so the hash is 31 plus Float.hashCode(size).
    return Arrays.hashCode(new Object[]{size});
  }

  @Override
  public final String toString() {
    return size + "";
  }
}
