/*
 * Runnable that hands a captured entry, timestamp and flag to a Sink when run. Every mode value
 * takes the same path: prepare on the entry first, then deliver with all three values.
 */
package unnamed;

public final class DeferredDelivery implements Runnable {
   public final long timestamp;
   public final Entry item;
   public final Sink sink;
   public final boolean flag;
   public final byte mode;

   public DeferredDelivery(Sink sink, Entry item, long timestamp, boolean flag, byte mode) {
      this.mode = mode;
      this.item = item;
      this.timestamp = timestamp;
      this.flag = flag;
      this.sink = sink;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            this.sink.prepare(this.item);
            this.sink.deliver(this.item, this.timestamp, this.flag);
            break;
         default:
            this.sink.prepare(this.item);
            this.sink.deliver(this.item, this.timestamp, this.flag);
      }

   }
}
