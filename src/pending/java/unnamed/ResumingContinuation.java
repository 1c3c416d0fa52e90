/*
 * A continuation for a suspending call. invokeSuspend stores the resumed value, sets the high bit
 * of label, and re-enters owner.execute, passing itself as the continuation.
 */
package unnamed;

import com.lordavex.fast.simplevpnpro.MainActivity;

public final class ResumingContinuation
    extends ContinuationBase
{
    public int label;

    public Object result;

    public MainActivity activity;

    public final MainActivityTask owner;

    public ResumingContinuation(MainActivityTask task, ContinuationBase scope) {
        super(scope);
        owner = task;
    }

    @Override
    public final Object invokeSuspend(Object aobj) {
        result = aobj;
        label = label | 0x80000000;
        return owner.execute(null, this);
    }
}
