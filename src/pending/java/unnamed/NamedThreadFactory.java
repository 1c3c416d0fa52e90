package unnamed;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * {@code ThreadFactory} built either on a delegate factory with a name format and a counter, or
 * on a {@code kind} and a {@code payload}:
 *  - kind == 0: {@code payload} is an {@link AtomicLong}; the task is wrapped and the
 *    thread is numbered as a continuation executor thread
 *  - kind == 1: {@code payload} is a {@link Scheduler}; the thread is numbered from the
 *    scheduler's counter and a weak reference to it is stored in the scheduler
 *  - any other kind: {@code payload} is the thread name
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String nameFormat;
    public final AtomicLong count;

    public final byte kind;
    public final Object payload;

    public NamedThreadFactory(ThreadFactory threadFactory, String str, AtomicLong atomicLong) {
        this.delegate = threadFactory;
        this.nameFormat = str;
        this.count = atomicLong;
        this.kind = 0;
        this.payload = null;
    }

    public NamedThreadFactory(Object payload, byte kind) {
        this.delegate = null;
        this.nameFormat = null;
        this.count = null;
        this.kind = kind;
        this.payload = payload;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        if (this.delegate != null) {
            Thread newThread = this.delegate.newThread(runnable);
            // A null thread from the delegate fails here rather than later at setName.
            Objects.requireNonNull(newThread);
            // Each thread gets the next counter value; for example, format "worker-%d" with count 3
            // gives "worker-3". Locale.ROOT keeps the digits locale-independent.
            newThread.setName(String.format(Locale.ROOT, this.nameFormat, Long.valueOf(this.count.getAndIncrement())));
            return newThread;
        }
        Runnable r = runnable;
        switch (kind) {
            case 0 -> {
                AtomicLong counter = (AtomicLong) payload;
                // The task is wrapped in a TaskWrapper before the default factory sees it, and
                // setName then replaces the name that factory assigned.
                Thread t = Executors.defaultThreadFactory().newThread(new TaskWrapper(r, (byte) 0));
                // No separator comes before the count: a counter at 0 gives
                // "awaitEvenIfOnMainThread task continuation executor0" and then moves to 1.
                t.setName("awaitEvenIfOnMainThread task continuation executor" + counter.getAndIncrement());
                return t;
            }
            case 1 -> {
                Scheduler scheduler = (Scheduler) payload;
                AtomicInteger counter = (AtomicInteger) scheduler.counter;
                Thread t = new Thread(r, Extras.join(counter.getAndIncrement(), "Google consent worker #"));
                // Each new thread replaces the previous reference, so the scheduler holds only the
                // latest worker, and only weakly, without keeping it from being collected.
                scheduler.workerRef = new WeakReference<>(t);
                return t;
            }
            default -> {
                // reading the field initializes TimeUtil
                String tag = TimeUtil.tag;
                // payload must be a String here; any other type fails the cast with
                // ClassCastException.
                return new Thread(r, (String) payload);
            }
        }
    }
}
