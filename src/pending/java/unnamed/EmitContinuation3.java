/*
 * Carries resume state for the owner's emit: it stores the incoming result, sets the top bit of
 * label, and calls emit again with a null value and itself.
 */
package unnamed;

public final class EmitContinuation3 extends z22 {
   public Object result;
   public int label;
   public final MapFlowOperator owner;

   public EmitContinuation3(MapFlowOperator owner, y22 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
