/*
 * Holds two PairedValue references, both final and set by the constructor.
 */
package unnamed;

public final class ObjectPair {
    public final PairedValue first;
    public final PairedValue second;

    public ObjectPair(PairedValue first, PairedValue second) {
        this.first = first;
        this.second = second;
    }
}
