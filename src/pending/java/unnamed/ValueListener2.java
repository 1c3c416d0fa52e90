/*
 * Observer that hands each LayoutScope it receives to its callback; callback must be set before
 * onValue runs.
 */
package unnamed;

public final class ValueListener2 extends ChainStateBase implements LayoutScopeObserver {
    public Callback2 callback;

    public ValueListener2() {
        super();
    }

    @Override
    public final void onValue(LayoutScope scope) {
        this.callback.invoke(scope);
    }
}
