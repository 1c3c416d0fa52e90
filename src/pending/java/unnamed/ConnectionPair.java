/*
 * Immutable holder bundling one primary connection with one secondary connection, both fixed at
 * construction.
 */
package unnamed;

public final class ConnectionPair {
    public final PrimaryConnection primary;
    public final SecondaryConnection secondary;

    public ConnectionPair(PrimaryConnection primary, SecondaryConnection secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
