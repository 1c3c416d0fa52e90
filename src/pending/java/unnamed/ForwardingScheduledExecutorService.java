/*
 * Wraps a ScheduledExecutorService so that each scheduled command or callable is first wrapped in
 * a task object and then handed to the delegate. Each call returns a ScheduledTaskHandle that
 * joins the task with the delegate's future. Non-scheduling calls go to the
 * DelegatingExecutorService parent, which is built over the same delegate.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ForwardingScheduledExecutorService extends DelegatingExecutorService implements ScheduledExecutorService {
    public final ScheduledExecutorService delegate;

    public ForwardingScheduledExecutorService(ScheduledExecutorService delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
        // Executors.callable turns the Runnable into a Callable that returns null, so one-shot
        // runnables and callables both go through CallableTask.
        CallableTask task = new CallableTask(Executors.callable(command, null));
        return new ScheduledTaskHandle(task, this.delegate.schedule(task, delay, unit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // Periodic schedules wrap the Runnable in a RunnableTask instead, because the delegate's
        // periodic methods accept only a Runnable.
        RunnableTask task = new RunnableTask(command);
        return new ScheduledTaskHandle(task, this.delegate.scheduleAtFixedRate(task, initialDelay, period, unit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        RunnableTask task = new RunnableTask(command);
        return new ScheduledTaskHandle(task, this.delegate.scheduleWithFixedDelay(task, initialDelay, delay, unit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
        ScheduledFuture scheduledFuture;
        CallableTask task = new CallableTask(callable);
        // The delegate's future is paired with the same task object that was scheduled, so the
        // handle and the delegate refer to one task.
        scheduledFuture = this.delegate.schedule(task, delay, unit);
        return new ScheduledTaskHandle(task, scheduledFuture);
    }
}
