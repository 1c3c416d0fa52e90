/*
 * Suspension frame for ServerRepository.loadServers: its fields keep the function's locals and
 * label across suspension points. When resumed, invokeSuspend stores the result, sets the label's
 * sign bit and calls loadServers again with this same object.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CoroutineContinuation extends Continuation3 {
    public ServerRepository host;
    public Set pendingKeys;
    public Map entries;
    public Set visited;
    public Set remaining;
    public Iterator iterator;
    public Object result;
    public int label;
    public final ServerRepository owner;

    public CoroutineContinuation(ServerRepository serverRepository, Continuation3 continuation) {
        super(continuation);
        this.owner = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering, leaving the low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return ServerRepository.loadServers(this.owner, null, null, this);
    }
}
