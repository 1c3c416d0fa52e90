/*
 * Abstract node that holds a long and a next link. wrap creates a LongValueNode for a value, and
 * subclasses implement attach.
 */
package unnamed;

public abstract class LongNode {
    public long value;
    public LongNode next;

    public LongNode(long value) {
        this.value = value;
    }

    public LongNode wrap(long value) {
        LongNode node = new LongValueNode(value);
        return node;
    }

    public abstract void attach(LongNode node);
}
