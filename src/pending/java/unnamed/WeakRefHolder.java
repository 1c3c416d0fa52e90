/*
 * Keeps its Owner only weakly, plus a count set at construction and a flag.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRefHolder {
    public final WeakReference ref;
    public boolean flag;
    public int count;

    public WeakRefHolder(int n, Owner state) {
        this.ref = new WeakReference(state);
        this.count = n;
    }
}
