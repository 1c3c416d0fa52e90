/*
 * Mutable holder pairing a TreeNode with an index and an argument array.
 */
package unnamed;

public final class IndexedNode {
   public Object[] args;
   public TreeNode node;
   public int index;
}
