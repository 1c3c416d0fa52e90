/*
 * Turns an int mode into a single assertive flag, and bases equality, hashing and the printed text
 * on that flag alone.
 */
package unnamed;

public final class Politeness {
   public final boolean assertive;

   /**
    * Only 0 gives a polite value; any other mode, such as 2 or -1, counts as assertive.
    */
   public Politeness(int mode) {
      this.assertive = mode != 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Politeness) {
         boolean otherAssertive = ((Politeness)other).assertive;
         if (this.assertive == otherAssertive) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.assertive ? 1 : 0);
   }

   @Override
   public final String toString() {
      if (!this.assertive) {
         return "Polite";
      } else {
         return this.assertive ? "Assertive" : "Unknown";
      }
   }
}
