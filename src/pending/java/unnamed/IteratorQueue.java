/*
 * Pull-only queue over an iterator: poll hands out elements one at a time and offer always throws.
 * After clear or exhaustion, done makes isEmpty true and poll return null; cancel only raises the
 * volatile flag.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorQueue implements SimpleQueue {
   public boolean done;
   public volatile boolean cancelled;
   public final Iterator iterator;
   public boolean started;
   public final Observer source;

   public IteratorQueue(Observer source, Iterator iterator) {
      this.source = source;
      this.iterator = iterator;
   }

   @Override
   public final void clear() {
      this.done = true;
   }

   @Override
   public final void cancel() {
      this.cancelled = true;
   }

   @Override
   public final boolean isEmpty() {
      return this.done;
   }

   @Override
   public final boolean offer(Object value) {
      throw new UnsupportedOperationException("Should not be called");
   }

   @Override
   public final Object poll() {
      if (this.done) {
         return null;
      }
      // The first poll calls next without hasNext, so the iterator must hold at least one element
      // by then; later polls check hasNext and set done at the end.
      if (this.started) {
         if (!this.iterator.hasNext()) {
            this.done = true;
            return null;
         }
      } else {
         this.started = true;
      }
      Object next = this.iterator.next();
      Preconditions.requireNonNull(next, "The iterator returned a null value");
      return next;
   }
}
