/*
 * Continuation for a suspended emit on a FlowCollector4. On resume it stores the result, sets the
 * sign bit of stateBits, and calls flow.emit again with a null value and itself.
 */
package unnamed;

public final class FlowEmitContinuation extends ContinuationBase {
   public int stateBits;
   public final FlowCollector4 flow;
   public Object result;

   public FlowEmitContinuation(FlowCollector4 flow, ResumableCallback y) {
      super(y);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.flow.emit(null, this);
   }
}
