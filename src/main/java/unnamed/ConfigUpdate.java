/*
 * Immutable value object wrapping a set of updated keys; equality, hashing and the string form all
 * delegate to that set, so two updates with equal key sets compare equal.
 */
package unnamed;

import java.util.HashSet;

public final class ConfigUpdate {
    public final HashSet updatedKeys;

    public ConfigUpdate(HashSet hashSet) {
        this.updatedKeys = hashSet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigUpdate)) {
            return false;
        }
        ConfigUpdate configUpdate = (ConfigUpdate) obj;
        return this.updatedKeys.equals(configUpdate.updatedKeys);
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps the hash consistent with equals, because equal sets give
        // equal hashes.
        return this.updatedKeys.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ConfigUpdate{updatedKeys=" + String.valueOf(this.updatedKeys) + "}";
    }
}
