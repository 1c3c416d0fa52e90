/*
 * Task that takes priority 2 for child sources and 3 otherwise; finish records a result once and
 * wakes every listener.
 */
package unnamed;

import java.util.ArrayList;

public class TaskState extends TaskBase {
    public int count;

    public TaskState(TaskSource taskSource) {
        super(taskSource);
        if (taskSource instanceof ChildSource) {
            this.priority = 2;
        } else {
            this.priority = 3;
        }
    }

    @Override
    public final void finish(int i) {
        // Later calls to finish are ignored, so the first result stays.
        if (!this.finished) {
            this.finished = true;
            this.result = i;
            for (Waiter waiter : (ArrayList<Waiter>) this.listeners) {
                waiter.wake(waiter);
            }
        }
    }
}
