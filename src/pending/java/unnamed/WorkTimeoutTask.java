/*
 * Runs when a work item's time limit expires. Under the timer's lock it removes the item's timer
 * entry. If a listener is still registered, it logs the overrun and hands a stop task to that
 * listener's executor.
 */
package unnamed;

public final class WorkTimeoutTask implements Runnable {
    public final WorkTimer timer;
    public final WorkGenerationalId workId;

    public WorkTimeoutTask(WorkTimer workTimer, WorkGenerationalId workGenerationalId) {
        this.timer = workTimer;
        this.workId = workGenerationalId;
    }

    @Override
    public final void run() {
        WorkTimer workTimer = this.timer;
        // Holding the lock makes the timer and listener removals atomic with respect to other code
        // that synchronizes on the same lock.
        synchronized (workTimer.lock) {
            WorkGenerationalId workGenerationalId = this.workId;
            // A null result means the timer entry was already cleared, so only a log line follows.
            WorkTimeoutTask removedTask = (WorkTimeoutTask) workTimer.timers.remove(workGenerationalId);
            if (removedTask != null) {
                DelayedWorkHandler value = (DelayedWorkHandler) workTimer.listeners.remove(workGenerationalId);
                if (value != null) {
                    Logger3.get().log(DelayedWorkHandler.TAG, "Exceeded time limits on execution for " + workGenerationalId);
                    value.executor.execute(new HandlerStopTask(value, (byte) 0));
                    return;
                }
                return;
            }
            Logger3.get().log("WrkTimerRunnable", "Timer with " + workGenerationalId + " is already marked as complete.");
        }
    }
}
