/*
 * Keeps a list of views registered as friendly obstructions, each wrapped in an ObstructionEntry.
 * A view is added only if it is non-null, passes the description check and is not already held.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class ObstructionRegistry {
    public static final Pattern descriptionPattern = Pattern.compile("");
    public final ArrayList obstructions = new ArrayList<>();

    public final void addObstruction(View view) {
        if (view == null) {
            VersionedDispatcher.throwMessage("FriendlyObstruction is null");
            return;
        }
        if (!descriptionPattern.matcher("Ad overlay").matches()) {
            VersionedDispatcher.throwMessage("FriendlyObstruction has detailed reason that contains characters not in [a-z][A-Z][0-9] or space");
            return;
        }
        ArrayList arrayList = this.obstructions;
        Iterator it = arrayList.iterator();
        ObstructionEntry existing;
        // This is a linear search by identity against each entry's referenced view. An entry whose
        // reference was cleared yields null, never matches, and is left in place.
        while (true) {
            if (!it.hasNext()) {
                existing = null;
                break;
            }
            existing = (ObstructionEntry) it.next();
            if (existing.viewReference.get() == view) {
                break;
            }
        }
        // Adding the same view twice keeps a single entry.
        if (existing == null) {
            arrayList.add(new ObstructionEntry(view));
        }
    }
}
