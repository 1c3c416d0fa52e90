/*
 * Holds two initially empty raw lists and a flag that starts true; the class itself never reads or
 * changes them.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingQueues {

    public final ArrayList items;

    public final ArrayList callbacks;

    public boolean enabled;

    public PendingQueues() {
        this.items = new ArrayList();
        this.callbacks = new ArrayList();
        this.enabled = true;
    }
}
