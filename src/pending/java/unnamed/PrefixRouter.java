/*
 * Routes a path to a numbered entry. Entries are grouped by key once at construction, and match
 * searches only the group for the given key. It returns the first entry whose prefix begins the
 * path and whose remaining text is a decimal number, paired with that number, or null if none
 * qualifies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PrefixRouter {
    public static final PrefixRouter DEFAULT = new PrefixRouter(ListUtils.listOf(
            new PrefixEntry[]{HomeEntry.INSTANCE, SettingsEntry.INSTANCE, ProfileEntry.INSTANCE, HelpEntry.INSTANCE}));
    public final List entries;
    /**
     * Maps each key to its entries in list order, and LinkedHashMap keeps the keys in first-seen
     * order.
     */
    public final LinkedHashMap entriesByKey;

    public PrefixRouter(List entries) {
        this.entries = entries;
        Iterable iterable = (Iterable) entries;
        LinkedHashMap destination = new LinkedHashMap<>();
        for (Object element : iterable) {
            PathKey pathKey = ((PrefixEntry) element).key;
            List groupList = (List) destination.get(pathKey);
            if (groupList == null) {
                groupList = new ArrayList<>();
                destination.put(pathKey, groupList);
            }
            groupList.add(element);
        }
        this.entriesByKey = destination;
    }

    public final PrefixMatch match(PathKey entryKey, String path) {
        List list = (List) this.entriesByKey.get(entryKey);
        if (list != null) {
            for (PrefixEntry entry : (List<PrefixEntry>) list) {
                if (StringHelpers.startsWith(path, entry.prefix, false)) {
                    String substring = path.substring(entry.prefix.length());
                    // Parses the remainder as a non-negative decimal number; null if empty or not all digits.
                    Integer remainderNumber = null;
                    // An empty remainder, as when the path equals the prefix, is no match, and the
                    // loop moves on to the next entry.
                    if (substring.length() != 0) {
                        int value = 0;
                        boolean allDigits = true;
                        for (int i = 0; i < substring.length(); i++) {
                            // Subtracting 48, the code of '0', maps '0' to '9' onto 0 to 9; a
                            // sign, space or letter falls outside and rejects the remainder, so
                            // with prefix item/ the path item/42 yields 42 and item/4a yields
                            // nothing.
                            int digit = substring.charAt(i) - 48;
                            if (digit < 0 || digit >= 10) {
                                allDigits = false;
                                break;
                            }
                            value = value * 10 + digit;
                        }
                        if (allDigits) {
                            remainderNumber = value;
                        }
                    }
                    if (remainderNumber != null) {
                        return new PrefixMatch(entry, remainderNumber.intValue());
                    }
                }
            }
            return null;
        }
        return null;
    }
}
