/*
 * Runs one of two actions on the PendingTask that owns a TaskHandle, chosen by a byte code. Code 0
 * marks the task completed and delivers its stored result triple, and any other code calls
 * onTimeout unless the task has already completed.
 */
package unnamed;

public final class ConditionalTaskRunnable implements Runnable {

    public final byte taskType;

    public final TaskHandle target;

    public ConditionalTaskRunnable(TaskHandle tasker, byte task) {
        taskType = task;
        target = tasker;
    }

    @Override
    public final void run() {
        byte op = taskType;

        TaskHandle tasker = target;

        switch (op) {
            default: {
                PendingTask ref = (PendingTask) tasker.owner;
                if (!ref.completed) {
                    ref.callback.onTimeout();
                }
                break;
            }
            case 0: {
                PendingTask ref = (PendingTask) tasker.owner;

                // Setting completed before the callback means a later timeout run on the same task
                // does nothing.
                ref.completed = true;

                ResultTriple options = ref.result;

                ref.callback.onResult((ResultData) options.first, (ResultStatus) options.second,
                        (ResultExtras) options.third);
                break;
            }
        }
    }
}
