/*
 * Adapts a two-argument t14 to the a29 interface by passing c(scope, data) straight to the
 * delegate and returning its result.
 */
package unnamed;

public final class ActionInvoker implements a29 {
   public final t14 delegate;
   public final f14 transform;

   public ActionInvoker(t14 delegate, f14 transform) {
      this.delegate = delegate;
      this.transform = transform;
   }

   @Override
   public final Object c(t09 scope, Object data) {
      return this.delegate.invoke(scope, data);
   }
}
