/*
 * Continuation for AppLaunchController.start. On resume it stores the result, sets the sign bit of
 * stateBits, and calls start again with null arguments and itself. The activity and pending fields
 * are not touched here.
 */
package unnamed;

import android.app.Activity;

public final class OwnerContinuation extends ContinuationBase {
   public int stateBits;
   public final AppLaunchController owner;
   public Object result;
   public Activity activity;
   public AsyncTransform pendingState;
   public Offer pendingFlag;

   public OwnerContinuation(AppLaunchController o, ContinuationBase z) {
      super(z);
      this.owner = o;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.start(null, null, this);
   }
}
