/*
 * Implements AtomicHelper's swaps and compare-and-sets with monitor locks: each operation locks
 * the future or state object it changes, so they exclude each other only when they lock the same
 * object. Comparisons are by reference and succeed only when the field still holds the exact
 * expected object.
 */
package unnamed;

public final class SynchronizedAtomicHelper extends AtomicHelper {

    @Override
    public final ListenerNode swapListeners(ObservableFuture future) {
        ListenerNode previous;
        ListenerNode tombstone = ListenerNode.TOMBSTONE;
        // The listener list is replaced by the shared TOMBSTONE and the old head is returned; once
        // tombstoned, later swaps return TOMBSTONE and leave the field as it is.
        synchronized (future) {
            previous = future.listeners;
            if (previous != tombstone) {
                future.listeners = tombstone;
            }
        }
        return previous;
    }

    @Override
    public final WaiterNode swapWaiters(ObservableFuture future) {
        WaiterNode previous;
        WaiterNode tombstone = WaiterNode.TOMBSTONE;
        synchronized (future) {
            previous = future.waiters;
            if (previous != tombstone) {
                future.waiters = tombstone;
            }
        }
        return previous;
    }

    /**
     * putNext and putThread write the node fields without taking any lock.
     */
    @Override
    public final void putNext(WaiterNode waiter, WaiterNode next) {
        waiter.next = next;
    }

    @Override
    public final void putThread(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public final boolean casListeners(ObservableFuture future, ListenerNode expect, ListenerNode update) {
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean casValue(FutureState state, Object expect, Object update) {
        // casValue and casWaiters lock the FutureState argument rather than an ObservableFuture.
        synchronized (state) {
            if (state.value != expect) {
                return false;
            }
            state.value = update;
            return true;
        }
    }

    @Override
    public final boolean casWaiters(FutureState state, WaiterNode expect, WaiterNode update) {
        synchronized (state) {
            if (state.waiters != expect) {
                return false;
            }
            state.waiters = update;
            return true;
        }
    }
}
