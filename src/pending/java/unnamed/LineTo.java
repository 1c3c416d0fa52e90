/*
 * Path segment holding one end point, compared and hashed by its two coordinates.
 */
package unnamed;

public final class LineTo extends PathSegment {
  public final float x;
  public final float y;

  public LineTo(float x, float y) {
    super(3);
    this.x = x;
    this.y = y;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LineTo)) {
      return false;
    }
    LineTo lineTo = (LineTo) obj;
    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
    return Float.compare(this.x, lineTo.x) == 0 && Float.compare(this.y, lineTo.y) == 0;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
  }

  @Override
  public final String toString() {
    // Produces text such as "LineTo(x=1.0, y=2.0)".
    return CoroutineExceptionUtils.appendAndClose(new StringBuilder("LineTo(x=").append(this.x).append(", y="), this.y, ')');
  }
}
