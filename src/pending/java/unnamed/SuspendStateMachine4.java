/*
 * Holds resumption state for the owner's suspending refreshPackages call, and re-enters that
 * method with itself as the continuation.
 */
package unnamed;

import java.util.List;

public final class SuspendStateMachine4 extends ContinuationBase {

    public final VipTimePackageSpentManager owner;

    public cs6 source;
    public Object result;
    public List values;
    public int label;

    public SuspendStateMachine4(VipTimePackageSpentManager vipTimeBusiness, ResumableCallback continuation) {
        super(continuation);
        this.owner = vipTimeBusiness;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return owner.refreshPackages(null, this);
    }
}
