/*
 * Pairs an item with an integer rank and orders instances by ascending rank alone, ignoring the
 * item.
 */
package unnamed;

public final class OrderedItem implements Comparable {
    public final ItemPayload item;
    public final int rank;

    public OrderedItem(final int rank, final ItemPayload item) {
        this.rank = rank;
        this.item = item;
    }

    @Override
    public final int compareTo(final Object o) {
        return Integer.compare(this.rank, ((OrderedItem)o).rank);
    }
}
