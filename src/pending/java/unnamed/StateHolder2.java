/*
 * Abstract base that keeps one SuspendFunction2, given at construction, in a final field.
 */
package unnamed;

public abstract class StateHolder2 {

    public final SuspendFunction2 state;

    public StateHolder2(SuspendFunction2 state) {
        this.state = state;
    }
}
