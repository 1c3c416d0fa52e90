/*
 * Base for a subscriber that buffers upstream items in a queue and leaves draining, emitting,
 * error handling and setup to subclasses. onSubscribe chooses the queue, calls prepare, and then
 * either drains at once or requests prefetch items. onNext and onComplete only enqueue a value or
 * mark done, then call drain.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BufferedSubscriber extends AtomicInteger implements FlowSubscriber, FlowSubscription {
   public final int limit;
   public final ElementHandler downstream;
   public final ConcatInner inner;
   public final byte prefetch;
   public final ErrorCollector errors;
   public FlowSubscription upstream;
   public ElementQueue queue;
   public int sourceMode;
   public int consumed;
   public volatile boolean cancelled;
   public volatile boolean done;
   public volatile boolean terminated;

   public BufferedSubscriber(ElementHandler downstream) {
      this.downstream = downstream;
      byte prefetchSize = 2;
      this.prefetch = 2;
      // With prefetch 2 the integer division 2 / 4 is 0, so limit is 2.
      this.limit = 2 - prefetchSize / 4;
      this.inner = new ConcatInner(this);
      this.errors = new ErrorCollector();
   }

   @Override
   public final void onSubscribe(FlowSubscription subscription) {
      if (SubscriptionValidator.validate(this.upstream, subscription)) {
         this.upstream = subscription;
         if (subscription instanceof FusedQueueSubscription) {
            FusedQueue fused = (FusedQueueSubscription)subscription;
            // When requestFusion returns 1, the subscription becomes the queue, done is set at
            // once and it is drained with no request made. A result of 2 also uses it as the queue
            // but requests prefetch items. Any other result falls back to a bounded queue of
            // prefetch size.
            int mode = fused.requestFusion(7);
            if (mode == 1) {
               this.sourceMode = mode;
               this.queue = fused;
               this.done = true;
               this.prepare();
               this.drain();
               return;
            }

            if (mode == 2) {
               this.sourceMode = mode;
               this.queue = fused;
               this.prepare();
               subscription.request(this.prefetch);
               return;
            }
         }

         this.queue = new BoundedQueue(this.prefetch);
         this.prepare();
         subscription.request(this.prefetch);
      }

   }

   @Override
   public final void onComplete() {
      this.done = true;
      this.drain();
   }

   @Override
   public final void onNext(Object value) {
      // In mode 2 the value is not offered, since the fused queue supplies items itself; a refused
      // offer cancels upstream and reports an error.
      if (this.sourceMode == 2 || this.queue.offer(value)) {
         this.drain();
      } else {
         this.upstream.cancel();
         this.onError(new IllegalStateException("Queue full?!"));
      }

   }

   public abstract void drain();

   public abstract void fail(Throwable error);

   public abstract void emit(Object value);

   public abstract void prepare();
}
