/*
 * Predicate whose byte argument chooses the input type: 0 casts it to a String and tests it with
 * uk0.a, and any other value casts it to a Map.Entry and tests that.
 */
package unnamed;

import java.util.Map;

public final class KeyOrEntryPredicate implements yads.h54 {
    public final byte argument;

    public KeyOrEntryPredicate(byte argument) {
        this.argument = argument;
    }

    @Override
    public final boolean apply(Object obj) {
        byte arg = this.argument;
        switch (arg) {
            case 0:
                String key = (String) obj;
                return yads.uk0.a(key);
            default:
                Map.Entry entry = (Map.Entry) obj;
                return yads.uk0.a(entry);
        }
    }
}
