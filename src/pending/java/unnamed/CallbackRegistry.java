/*
 * Keeps registrations in a public list, iterates over them, and cancels every registration whose
 * listener is the given object, compared by identity.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackRegistry implements Iterable
{
    public final ArrayList items = new ArrayList();

    /**
     * Matches are gathered first and cancelled afterwards, so items is not being iterated while
     * handles are cancelled; returns false when nothing matches.
     */
    public final boolean cancelFor(Listener listener)
    {
        ArrayList cache = new ArrayList();
        for (Registration item : (ArrayList < Registration >) items) {
            if (item.listener == listener) {
                cache.add(item);
            }
        }
        if (cache.isEmpty()) {
            return false;
        }
        for (Registration job : (ArrayList < Registration >) cache) {

            job.handle.cancel();
        }
        return true;
    }

    @Override
    public final Iterator iterator()
    {
        return items.iterator();
    }
}
