/*
 * Transform node that passes each value to its block for a side effect and returns the same value
 * unchanged; block must be set before applyBlock runs.
 */
package unnamed;

public final class ActionHandler extends TransformNode {
    public Callback2 block;

    @Override
    public final NodeValue applyBlock(NodeValue value) {
        this.block.invoke(value);
        return value;
    }
}
