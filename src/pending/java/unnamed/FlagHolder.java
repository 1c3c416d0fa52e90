/*
 * Keeps bit flags in an AtomicFlags int. hasFlag is true if any bit of the mask is set, and
 * addFlag ORs in the mask, looping until compareAndSet succeeds.
 */
package unnamed;

public abstract class FlagHolder implements Tree {
    public final AtomicFlags flags = new AtomicFlags(0);

    public final boolean hasFlag(int i) {
        return (this.flags.get() & i) != 0;
    }

    public final void addFlag(int i) {
        AtomicFlags atomicFlags;
        int current;
        do {
            atomicFlags = this.flags;
            current = atomicFlags.get();
            // Returns early if any mask bit is already set: flags 0b01 with mask 0b11 stays 0b01.
            if ((current & i) != 0) {
                return;
            }
        } while (!atomicFlags.compareAndSet(current, current | i));
    }
}
