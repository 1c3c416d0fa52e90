/*
 * Carries function, scope and result across a suspension. On resumption it sets resumeState's sign
 * bit and calls PrimitiveDescriptor.Z with this object.
 */
package unnamed;

public final class ResumeContinuation3 extends z22 {
    public f11 function;
    public r21 scope;
    public Object result;
    public int resumeState;

    public ResumeContinuation3(y22 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return PrimitiveDescriptor.Z(null, null, this);
    }
}
