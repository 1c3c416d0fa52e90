/*
 * Mutable int position where Integer.MIN_VALUE means no location; hasLocation tests for that
 * sentinel, and toString passes the default object text and the value to FloatHash.append.
 */
package unnamed;

public final class SourceLocation {
   public int location;

   public SourceLocation(int location) {
      this.location = location;
   }

   public final boolean hasLocation() {
      boolean present;
      if (this.location != -2147483648) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(super.toString());
      builder.append("{ location = ");
      return FloatHash.append(this.location, " }", builder);
   }
}
