/*
 * Holds one HolderContent reference that is fixed at construction.
 */
package unnamed;

public final class ValueHolder2 {
    public final HolderContent value;

    public ValueHolder2(HolderContent value) {
        this.value = value;
    }
}
