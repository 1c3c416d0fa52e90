/*
 * Wraps one raw, mutable ArrayList that callers fill directly.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items = new ArrayList();
}
