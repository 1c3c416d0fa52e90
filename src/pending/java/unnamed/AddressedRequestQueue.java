/*
 * Queue-like source whose add and remove first call checkOpen, then forward the entry to the
 * source cast to MutableQueue.
 */
package unnamed;

public final class AddressedRequestQueue extends SourceBase {
   public final void addEntry(ByteStringWrapper entry) {
      this.checkOpen();
      ((MutableQueue) this.source).add(entry);
   }

   public final void removeEntry(ByteStringWrapper entry) {
      this.checkOpen();
      ((MutableQueue) this.source).remove(entry);
   }

   public AddressedRequestQueue(SourceInput input) {
      super(input);
   }
}
