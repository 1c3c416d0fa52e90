/*
 * Runs event work on two threads of its own. submit runs tasks one at a time on a single pooled
 * worker and swallows anything they throw. postDelayed waits 60000 ms on a HandlerThread, then
 * hands the task to that same worker, so delayed and immediate work never run at the same time.
 * The CancellableTask that postDelayed returns is skipped if it is cancelled before it fires.
 */
package com.talmevex.adsdk.inner.event;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import com.talmevex.adsdk.base.common.thread.NamedThreadFactory;

/**
 * Provides exclusive threads for events that occur and handles some scheduled tasks.
 */

public final class EventThreads {
    /**
     * With one thread, submitted tasks run in the order they were submitted.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1, new NamedThreadFactory("Callback-Worker"));

    public static Handler handler;

    static {
        final HandlerThread handlerThread = new HandlerThread("MxAd-Event-Handler");
        handlerThread.start();
        // The looper thread starts when the class is loaded, so postDelayed can be used at once.
        handler = new Handler(handlerThread.getLooper());
    }

    public static Future<?> submit(final Runnable runnable) {
        return executor.submit(new Runnable() {
            @Override
            public final void run() {
                // Because every Throwable is caught here, the returned Future completes normally
                // even when the task fails.
                try {
                    runnable.run();
                } catch (final Exception e) {
                    final Throwable e2 = e;
                    e2.getLocalizedMessage();
                } catch (final Throwable t) {
                    final Throwable t2 = t;
                    t2.getLocalizedMessage();
                }
            }
        });
    }

    public static CancellableTask postDelayed(Runnable runnable) {
        DelayedTask task = new DelayedTask(runnable);
        // The delay is fixed at 60000 ms for every caller.
        handler.postDelayed(task, 1000 * 60);
        return task;
    }

    static final class DelayedTask extends CancellableTask {
        private Future future;

        public DelayedTask(Runnable runnable) {
            super(runnable);
        }

        @Override
        public final void execute() {
            // A null runnable makes the delayed task do nothing.
            if (runnable != null) {
                future = EventThreads.submit(runnable);
            }
        }
    }

    public static abstract class CancellableTask implements Runnable {

        final Runnable runnable;
        final AtomicBoolean cancelled;

        public CancellableTask(Runnable runnable) {
            this.runnable = runnable;
            this.cancelled = new AtomicBoolean(false);
        }

        public abstract void execute();

        @Override
        public final void run() {
            // Cancellation is checked only when the handler fires; once execute has submitted the
            // runnable to the worker, setting the flag does not stop it.
            if (cancelled.get()) return;
            execute();
        }
    }
}
