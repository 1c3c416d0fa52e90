/*
 * Holds a LongNode; merge returns null unless an implementer overrides it.
 */
package unnamed;

public interface Tree {
    LongNode getNode();

    void setNode(LongNode longNode);

    default LongNode merge(LongNode longNode, LongNode longNode2, LongNode longNode3) {
        return null;
    }
}
