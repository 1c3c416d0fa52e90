/*
 * Implements a doubly linked list node whose links are read and changed through Unsafe, at field
 * offsets computed once when the class loads. The prev link starts at the head passed to the
 * constructor. A next link holding the CLOSED marker reads as having no successor. Subclasses
 * decide when a node counts as removed. remove unlinks a node by joining its nearest live
 * neighbours through a compare-and-swap on the successor's prev link, and it starts over if either
 * neighbour becomes removed in the meantime.
 */
package unnamed;

import java.util.Objects;
import sun.misc.Unsafe;

public abstract class ConcurrentListNode {
    public static final long NEXT_OFFSET;
    public static final int ZERO = 0;
    public static final long PREV_OFFSET;
    private volatile Object _prev$volatile;
    private volatile Object _next$volatile = null;

    static {
        try {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            NEXT_OFFSET = unsafe.objectFieldOffset(ConcurrentListNode.class.getDeclaredField("_next$volatile"));
            PREV_OFFSET = unsafe.objectFieldOffset(ConcurrentListNode.class.getDeclaredField("_prev$volatile"));
        } catch (Throwable th) {
            // rethrow lets any throwable, checked or not, leave the static initializer without
            // being wrapped.
            throw rethrow(th);
        }
    }

    public ConcurrentListNode(Head head) {
        this._prev$volatile = head;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public final void clearPrev() {
        UnsafeAccess.UNSAFE.putObjectVolatile(this, PREV_OFFSET, null);
    }

    public final ConcurrentListNode getNext() {
        Object objectVolatile = UnsafeAccess.UNSAFE.getObjectVolatile(this, NEXT_OFFSET);
        if (objectVolatile == AuthCoroutines.CLOSED) {
            return null;
        }
        return (ConcurrentListNode) objectVolatile;
    }

    public abstract boolean isRemoved();

    public final void remove() {
        // A node without a successor is left in place, so this call never unlinks the last node.
        if (getNext() != null) {
            retry:
            while (true) {
                Unsafe unsafe = UnsafeAccess.UNSAFE;
                long prevOffset = PREV_OFFSET;
                ConcurrentListNode prev = (ConcurrentListNode) unsafe.getObjectVolatile(this, prevOffset);
                // Walks left past removed predecessors; prev ends null if the chain runs out.
                while (prev != null && prev.isRemoved()) {
                    prev = (ConcurrentListNode) UnsafeAccess.UNSAFE.getObjectVolatile(prev, prevOffset);
                }
                ConcurrentListNode next = getNext();
                Objects.requireNonNull(next);
                // skip removed nodes to the right, stopping at the last one
                while (next.isRemoved()) {
                    ConcurrentListNode after = next.getNext();
                    if (after == null) {
                        break;
                    }
                    next = after;
                }
                while (true) {
                    Object prevValue = UnsafeAccess.UNSAFE.getObjectVolatile(next, prevOffset);
                    // A null prev link on next stays null; only a non-null link is redirected to
                    // the live predecessor.
                    ConcurrentListNode newPrev = prevValue == null ? null : prev;
                    Unsafe unsafe2;
                    do {
                        unsafe2 = UnsafeAccess.UNSAFE;
                        if (unsafe2.compareAndSwapObject(next, PREV_OFFSET, prevValue, newPrev)) {
                            if (prev != null) {
                                unsafe2.putObjectVolatile(prev, NEXT_OFFSET, next);
                            }
                            // If either neighbour became removed while the links were being
                            // joined, the whole step repeats from fresh reads.
                            if (next.isRemoved() && next.getNext() != null || prev != null && prev.isRemoved()) {
                                continue retry;
                            }
                            return;
                        }
                    } while (unsafe2.getObjectVolatile(next, prevOffset) == prevValue);
                }
            }
        }
    }
}
