package unnamed;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String nameFormat;
    public final AtomicLong count;

    public NamedThreadFactory(ThreadFactory threadFactory, String str, AtomicLong atomicLong) {
        this.delegate = threadFactory;
        this.nameFormat = str;
        this.count = atomicLong;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.delegate.newThread(runnable);
        // A null thread from the delegate fails here rather than later at setName.
        Objects.requireNonNull(newThread);
        // Each thread gets the next counter value; for example, format "worker-%d" with count 3
        // gives "worker-3". Locale.ROOT keeps the digits locale-independent.
        newThread.setName(String.format(Locale.ROOT, this.nameFormat, Long.valueOf(this.count.getAndIncrement())));
        return newThread;
    }
}
