/*
 * Stores the resume result, sets the sign bit of label, and calls flow.collect again with itself
 * so collect can continue from its saved state.
 */
package unnamed;

public final class CollectContinuation4 extends ContinuationBase {
   public Object result;
   public int label;
   public final FlowCollectDispatcher flow;

   public CollectContinuation4(FlowCollectDispatcher flow, ResumableCallback completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.collect(null, this);
   }
}
