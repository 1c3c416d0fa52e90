/*
 * Keeps timeout nodes in a shared singly linked queue guarded by one static lock. enter marks the
 * node queued and hands it, with the inherited timeout and deadline settings, to
 * ComposeUtils.schedule. exit resets the state and unlinks a node that is still queued. Each enter
 * must be matched by one exit before the next enter, or enter throws.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class AsyncTimeout extends TimeoutBase {
    public static AsyncTimeout head;
    public AsyncTimeout next;
    public long timeoutAt;

    public static final char IDLE_TIMEOUT_MILLIS = 60000;
    public static final Condition condition;
    /**
     * 60000 times 1000000L is 60,000,000,000 ns; the long literal keeps the product from
     * overflowing int.
     */
    public static final long IDLE_TIMEOUT_NANOS = IDLE_TIMEOUT_MILLIS * 1000000L;
    public static final ReentrantLock lock = new ReentrantLock();

    static {
        condition = lock.newCondition();
    }

    public byte state;

    public final void enter() {
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        // With neither a timeout nor a deadline nothing is queued and the state stays 0, so a
        // later exit returns false.
        if (timeoutNanos == 0 && !hasDeadline) {
            return;
        }
        ReentrantLock reentrantLock = AsyncTimeout.lock;
        reentrantLock.lock();
        try {
            if (this.state != 0) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.state = (byte) 1;
            ComposeUtils.schedule(this, timeoutNanos, hasDeadline);
        } finally {
            reentrantLock.unlock();
        }
    }

    public final boolean exit() {
        ReentrantLock reentrantLock = AsyncTimeout.lock;
        reentrantLock.lock();
        try {
            byte previous = this.state;
            this.state = (byte) 0;
            // Returns true only for state 2; state 0 means the node was never queued and needs no
            // unlinking.
            if (previous != 1) {
                return previous == 2;
            }
            AsyncTimeout current = AsyncTimeout.head;
            while (true) {
                if (current == null) {
                    throw new IllegalStateException("node was not found in the queue");
                }
                if (current.next == this) {
                    current.next = this.next;
                    this.next = null;
                    return false;
                }
                current = current.next;
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public void timedOut() {
    }
}
