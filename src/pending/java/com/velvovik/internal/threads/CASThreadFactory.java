/*
 * Builds the pool threads used by CASThreads.ioExecutor: each is a non-daemon, minimum-priority
 * NamedThread in one thread group chosen at construction.
 */
package com.velvovik.internal.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.NamedThread;

public final class CASThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger(0);
    public final ThreadGroup threadGroup;

    public CASThreadFactory() {
        // The group comes from the security manager when one is installed, otherwise from the
        // thread that constructs the factory.
        SecurityManager securityManager = System.getSecurityManager();
        this.threadGroup = securityManager != null
                ? securityManager.getThreadGroup()
                : Thread.currentThread().getThreadGroup();
    }

    @Override
    public final Thread newThread(Runnable r) {
        // incrementAndGet starts at one, so names run CASHandler-1, CASHandler-2 and so on, and
        // they stay distinct under concurrent calls.
        String threadName = "CASHandler-" + threadCounter.incrementAndGet();
        Thread thread = new NamedThread(r, threadName, threadGroup);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != Thread.MIN_PRIORITY) {
            thread.setPriority(Thread.MIN_PRIORITY);
        }
        return thread;
    }
}
