/*
 * A value type with no fields. equals accepts another instance when the shared default alignment
 * equals itself, which is its only test. hashCode is a fixed constant, and toString shows that
 * default alignment as both the minimized and the expanded alignment.
 */
package unnamed;

public final class AttachedAlignment {
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AttachedAlignment) {
            AlignmentSpec alignment = Alignments.DEFAULT;
            if (alignment.equals(alignment) && alignment.equals(alignment)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return -267246699;
   }

   @Override
   public final String toString() {
      AlignmentSpec alignment = Alignments.DEFAULT;
      return "Attached(alwaysMinimize=false, minimizedAlignment=" + alignment + ", expandedAlignment=" + alignment + ")";
   }
}
