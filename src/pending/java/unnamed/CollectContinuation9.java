/*
 * On resumption, stores the result, sets the sign bit of label, then calls collect on the held
 * CollectorAdapter again with null and this same object.
 */
package unnamed;

public final class CollectContinuation9 extends z22 {
    public final CollectorAdapter flow;
    public int label;
    public Object result;

    public CollectContinuation9(CollectorAdapter collectorAdapter, y22 continuation) {
        super(continuation);
        this.flow = collectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
