/*
 * Wraps a DerivedState together with a CompositionContext. Reads and writes go straight to the
 * wrapped state, and getCoroutineContext returns the context given at construction, so one object
 * serves as both the state and the scope.
 */
package unnamed;

public final class ContextualMutableState implements DerivedState, CoroutineScope3 {
   public final DerivedState delegate;
   public final CompositionContext coroutineContext;

   public ContextualMutableState(DerivedState delegate, CompositionContext coroutineContext) {
      this.delegate = delegate;
      this.coroutineContext = coroutineContext;
   }

   @Override
   public CompositionContext getCoroutineContext() {
      return this.coroutineContext;
   }

   @Override
   public Object getValue() {
      return this.delegate.getValue();
   }

   @Override
   public void setValue(Object var1) {
      this.delegate.setValue(var1);
   }
}
