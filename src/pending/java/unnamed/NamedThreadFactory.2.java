package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * {@code ThreadFactory} whose behaviour depends on {@code kind}:
 *  - kind == 0: {@code payload} is an {@link AtomicLong}; the task is wrapped and the
 *    thread is numbered as a continuation executor thread
 *  - kind == 1: {@code payload} is a {@link Scheduler}; the thread is numbered from the
 *    scheduler's counter and a weak reference to it is stored in the scheduler
 *  - any other kind: {@code payload} is the thread name
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final byte kind;
    public final Object payload;

    public NamedThreadFactory(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Thread newThread(Runnable r) {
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
