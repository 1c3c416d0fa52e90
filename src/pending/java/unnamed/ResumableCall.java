/*
 * Resumption frame for VpnFilterRepository.updateExclusions. Its fields keep the iteration state
 * and key sets across suspensions. Resuming stores the value, sets the top bit of state, and
 * re-enters updateExclusions with null arguments and this frame.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class ResumableCall extends ContinuationBase {
    public Object lastValue;
    public final VpnFilterRepository owner;
    public int state;
    public Iterator iterator;
    public String currentKey;
    public Set pendingKeys;
    public Set visitedKeys;

    public ResumableCall(VpnFilterRepository owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.updateExclusions(null, null, this);
    }
}
