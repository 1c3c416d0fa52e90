/*
 * A map segment that also owns a ReferenceQueue of collected entries. It either discards the
 * queued references or unlinks each one from the segment its hash maps to.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ReferenceCleanupSegment extends MapSegment {

   public final ReferenceQueue queue = new ReferenceQueue();

   public ReferenceCleanupSegment(ConcurrentRefMap map, int initialCapicity) {
      super(map, initialCapicity);
   }

   @Override
   public final void drainQueue() {
      // Empties the queue without touching any table.
      while (this.queue.poll() != null) {
      }
   }

   // Removes at most 16 collected entries per call.
   @Override
   public final void removeCollectedEntries() {
      int i = 0;
      while (true) {
         MapEntry ref = (MapEntry) this.queue.poll();
         if (ref == null) {
            return;
         }
         ConcurrentRefMap map = this.map;
         int hash = ref.getHash();
         // The entry's hash selects its segment, which may be a different one from this, and that
         // segment's lock is held while its chain is edited.
         MapSegment segment = map.segmentFor(hash);
         segment.lock();
         try {
            AtomicReferenceArray table = segment.table;
            // Bucket from the low bits, which needs a power-of-two table: length 16 and hash 0x35
            // give 0x35 & 15 = 5.
            int index = hash & table.length() - 1;
            MapEntry first = (MapEntry) table.get(index);
            MapEntry current = first;
            // Matches by identity. An entry no longer in the chain leaves the table unchanged but
            // still counts toward the per-call limit.
            while (current != null) {
               if (current == ref) {
                  segment.modCount++;
                  MapEntry newFirst = segment.removeFromChain(first, current);
                  int newCount = segment.count - 1;
                  table.set(index, newFirst);
                  segment.count = newCount;
                  break;
               } else {
                  current = current.getNext();
               }
            }
         } finally {
            segment.unlock();
         }

         i++;
         if (i != 16) {
            continue;
         }
         break;
      }
   }

   @Override
   public final MapSegment getSegment() {
      return this;
   }
}
