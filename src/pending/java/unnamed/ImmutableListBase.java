/*
 * Abstract base for immutable lists where each change yields a list: append, insertAt, removeAt,
 * replaceAt and filterBy are left to subclasses, while concatAll goes through a builder.
 * Membership comes from indexOf, iteration from listIterator at position 0, and subList is a view
 * over this list.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ImmutableListBase extends ImmutableCollectionBase {
   public abstract ImmutableListBase append(Object element);

   public ImmutableListBase concatAll(Collection elements) {
      // The result comes from a builder seeded by toBuilder, then addAll, then build.
      ValueListBuilder builder = this.toBuilder();
      builder.addAll(elements);
      return builder.build();
   }

   @Override
   public final boolean contains(Object element) {
      return this.indexOf(element) != -1;
   }

   @Override
   public final boolean containsAll(Collection elements) {
      Iterable iterable = (Iterable) elements;
      // An empty argument is always contained; otherwise the loop returns false at the first
      // element indexOf can't find, e.g. [a, z] against [a, b] fails on z.
      if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
         return true;
      } else {
         Iterator iterator = iterable.iterator();

         do {
            if (!iterator.hasNext()) {
               return true;
            }
         } while (this.contains(iterator.next()));

         return false;
      }
   }

   public abstract ImmutableListBase filterBy(ElementFilter filter);

   public abstract ImmutableListBase insertAt(int index, Object element);

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   public abstract ImmutableListBase removeAt(int index);

   public abstract ImmutableListBase replaceAt(int index, Object element);

   @Override
   public final List subList(int fromIndex, int toIndex) {
      return new SubListView(this, fromIndex, toIndex);
   }

   public abstract ValueListBuilder toBuilder();

   public ImmutableListBase() {
      super(0);
   }
}
