/*
 * A two-argument suspendable block. invoke makes a fresh copy bound to the given callback through
 * create and runs that copy's invokeSuspend at once with the unit value. invokeSuspend rethrows a
 * failed result, then passes the source's key and the listener's item list to Checks.list and
 * returns unit. Both variant values take the same path: create keeps variant 0 and turns any other
 * byte into 1.
 */
package unnamed;

import java.util.ArrayList;

public final class SuspendTask2 extends SuspendBlock implements TwoArgFunction {
   public final byte variant;
   public final TaskOwner owner;
   public final TaskSource source;
   public final TaskState2 listener;

   public SuspendTask2(TaskOwner owner, TaskSource source, TaskState2 listener, ResumableCallback callback, byte variant) {
      // Arity 2 matches the scope and callback that invoke receives.
      super(2, callback);
      this.variant = variant;
      this.owner = owner;
      this.source = source;
      this.listener = listener;
   }

   @Override
   public final ResumableCallback create(Object value, ResumableCallback callback) {
      // Copies keep the owner, source and listener and take only the new callback.
      switch (this.variant) {
         case 0:
            return new SuspendTask2(this.owner, this.source, this.listener, callback, (byte) 0);
         default:
            return new SuspendTask2(this.owner, this.source, this.listener, callback, (byte) 1);
      }
   }

   @Override
   public final Object invoke(Object first, Object second) {
      UnitValue unit = UnitValue.INSTANCE;
      CoroutineScope3 scope = (CoroutineScope3) first;
      ResumableCallback callback = (ResumableCallback) second;
      switch (this.variant) {
         case 0:
            ((SuspendTask2) this.create(scope, callback)).invokeSuspend(unit);
            return unit;
         default:
            ((SuspendTask2) this.create(scope, callback)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      UnitValue unit = UnitValue.INSTANCE;
      switch (this.variant) {
         case 0: {
            // Throws here if the resumed result holds a failure, before the key or items are read.
            ResultUtils.throwOnFailure(result);
            String key = this.source.getKey();
            // The listener's items must be an ArrayList, or this cast fails.
            ArrayList items = (ArrayList) this.listener.items;
            Checks.list(key, items);
            return unit;
         }
         default: {
            ResultUtils.throwOnFailure(result);
            String key = this.source.getKey();
            ArrayList items = (ArrayList) this.listener.items;
            Checks.list(key, items);
            return unit;
         }
      }
   }
}
