/*
 * Resumption state for ComponentDefinition.process: each invokeSuspend stores the input as
 * lastInput, sets the sign bit of labelBits and calls process again with a null argument and this
 * object. It returns whatever process returns.
 */
package unnamed;

public final class ResultCollector extends ContinuationBase {
    public final ComponentDefinition processor;

    public Object lastInput;
    public int labelBits;
    public boolean flagValue;
    public StateHolder stateHolder;

    public ResultCollector(ComponentDefinition processor, ContinuationBase resumableCallback) {
        super(resumableCallback);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.lastInput = input;
        // sign bit marks the call as a resumption
        int bits = this.labelBits | 0x80000000;
        this.labelBits = bits;
        Object result = this.processor.process(null, this);
        return result;
    }

}
