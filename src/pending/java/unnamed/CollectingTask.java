/*
 * Task that gathers items in pendingItems through addItems. Its own apply override does nothing,
 * so applyNow is the way to reach TaskBase.apply. build returns whatever createFinalizer gives,
 * which is null unless a subclass overrides it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public class CollectingTask extends TaskBase implements TaskCallback {
    public final ArrayList pendingItems = new ArrayList<>();
    public final TaskHost host;
    public final int flags;

    public CollectingTask(TaskHost host, int flags) {
        super(host);
        this.host = host;
        this.flags = flags;
    }

    public TaskFinalizer createFinalizer() {
        return null;
    }

    @Override
    public final TaskResult build() {
        return createFinalizer();
    }

    @Override
    public void apply() {
    }

    public final void addItems(Object... objArr) {
        Collections.addAll(this.pendingItems, objArr);
    }

    public final void applyNow() {
        super.apply();
    }
}
