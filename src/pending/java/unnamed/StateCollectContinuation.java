/*
 * Stores the resume result, marks label with its sign bit and re-enters flow.collect with itself
 * as continuation, so collect resumes where it suspended.
 */
package unnamed;

public final class StateCollectContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public final MappedFlow2 flow;

   public StateCollectContinuation(MappedFlow2 flow, ResumableCallback completion) {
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
