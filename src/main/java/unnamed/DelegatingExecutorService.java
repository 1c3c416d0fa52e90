/*
 * Wraps a ThreadPoolExecutor as an ExecutorService that is also AutoCloseable, so the pool can be
 * used in try-with-resources. Every ExecutorService method, and toString, forwards unchanged to
 * the delegate. Only close adds logic: it shuts the pool down and then blocks until the pool
 * terminates.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService, AutoCloseable {
    /**
     * The pool that every call reaches. It is set once in the constructor and never replaced, and
     * no other per-instance state exists.
     */
    public final ThreadPoolExecutor delegate;
    public static volatile int counter;

    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    // Shuts down and waits for termination; if interrupted, cancels running tasks once and restores the interrupt flag.
    @Override
    public final void close() {
        if ((ExecutorService) this == ForkJoinPool.commonPool()) {
            return;
        } else {
            ThreadPoolExecutor executor = this.delegate;
            // Returning early when the pool has already terminated skips both the shutdown call
            // and the wait loop, so a second close returns at once.
            boolean terminated = executor.isTerminated();
            if (terminated) {
                return;
            } else {
                // Shutdown must come before the wait so the pool stops accepting tasks; without
                // it, awaitTermination would keep waiting on an idle but live pool.
                this.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        TimeUnit unit = TimeUnit.DAYS;
                        // The wait runs in one-day slices inside the loop, so close blocks with no
                        // overall time limit until every task has finished.
                        terminated = executor.awaitTermination(1, unit);
                    } catch (InterruptedException e) {
                        // Only the first interrupt calls shutdownNow to cancel queued and running
                        // tasks. Later interrupts are absorbed and the loop keeps waiting, because
                        // close must not return before the pool terminates.
                        if (!interrupted) {
                            this.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // The interrupt flag is set again only after termination, so callers further up
                // still see that an interrupt happened.
                if (interrupted) {
                    Thread thread = Thread.currentThread();
                    thread.interrupt();
                }
            }
        }
    }

    @Override
    public final void execute(Runnable command) {
        this.delegate.execute(command);
    }

    @Override
    public final List invokeAll(Collection tasks) throws InterruptedException {
        return this.delegate.invokeAll(tasks);
    }

    @Override
    public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(tasks);
    }

    @Override
    public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable task) {
        return this.delegate.submit(task);
    }

    @Override
    public final Future submit(Runnable task, Object result) {
        return this.delegate.submit(task, result);
    }

    @Override
    public final Future submit(Callable task) {
        return this.delegate.submit(task);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
