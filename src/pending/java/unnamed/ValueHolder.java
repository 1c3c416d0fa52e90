/*
 * Bases equality, hash and string form on the n2 returned by getDelegate: equals compares
 * delegates, while hashCode and toString use the delegate's d.
 */
package unnamed;

public abstract class ValueHolder {
   /**
    * Marked transient, so Java serialization skips these three fields.
    */
   public transient o2 entryView;
   public transient c3 keyView;
   public transient n2 mapView;

   public ValueHolder() {
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof ValueHolder) {
         ValueHolder holder = (ValueHolder)other;
         return ((pp6)this).getDelegate().equals(((pp6)holder).getDelegate());
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.getDelegate().d.hashCode();
   }

   @Override
   public final String toString() {
      return this.getDelegate().d.toString();
   }

   public abstract n2 getDelegate();

   public ValueHolder(int ignored) {
   }
}
