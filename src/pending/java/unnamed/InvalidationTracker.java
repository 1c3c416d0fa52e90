/*
 * Tracks which observers watch which database tables and keeps per-table observation counts in a
 * ChunkEmitter. Observers live in an insertion-ordered map guarded by a ReentrantLock. Adding an
 * observer resolves its table names to ids first. Removing one runs a TrackerLambda when the
 * counter reports a change. The tracker also builds table-change flows and forwards refresh
 * requests to the emitter, which is given a reference to notifyInvalidatedObservers for reporting
 * invalidated tables.
 */
package unnamed;

import android.content.Intent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class InvalidationTracker {

    public final FlowCollector database;
    public final LinkedHashMap observerMap;
    public final ReentrantLock observerLock;
    public final ConnectionOptions refreshCallback;
    public final ConnectionOptions stopCallback;
    public Intent intent;
    public InvalidationClient pendingTask;
    public final TaggedHolder sqlHelper;

    public final ChunkEmitter tableTracker;
    public final String[] tableNames;
    public final Object lockObject;

    /**
     * The emitter's invalidationCallback is assigned last, after every field of this tracker has
     * been set.
     */
    public InvalidationTracker(FlowCollector flowCollector, final HashMap hashMap, final HashMap hashMap2, final String... tableNames) {
        this.database = flowCollector;
        this.tableNames = tableNames;
        this.tableTracker = new ChunkEmitter(flowCollector, hashMap, hashMap2, tableNames, flowCollector.getUseTempTrackingTable$room_runtime(), new SwitchFunctionAdapter(1, this, InvalidationTracker.class, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, (byte) 7));
        this.observerMap = new LinkedHashMap();
        this.observerLock = new ReentrantLock();
        this.refreshCallback = new ConnectionOptions(this, (byte) 8);
        this.stopCallback = new ConnectionOptions(this, (byte) 9);
        this.sqlHelper = new TaggedHolder(flowCollector);
        this.lockObject = new Object();
        this.tableTracker.invalidationCallback = new DispatchingInvoker(this, (byte) 20);
    }

    public final boolean addObserver(final TableObserver observer) {
        final Map observerMap = this.observerMap;
        final String[] tables = observer.tables;
        final ChunkEmitter tableTracker = this.tableTracker;
        // Table names are validated and resolved to ids before the lock is taken, so that work
        // stays outside the critical section.
        final Pair2 resolved = tableTracker.validateTables(tables);
        final String[] names = (String[]) resolved.first;
        final int[] tableIds = (int[]) resolved.second;
        final ObserverWrapper wrapper = new ObserverWrapper(observer, tableIds, names);
        final ReentrantLock withLock = this.observerLock;
        withLock.lock();
        ObserverWrapper previous;
        try {
            // Adding the same observer a second time keeps the existing wrapper and leaves the map
            // unchanged.
            if (observerMap.containsKey(observer)) {
                previous = (ObserverWrapper) ListUtils.requireValue(observer, observerMap);
            }
            else {
                previous = (ObserverWrapper) observerMap.put(observer, wrapper);
            }
        }
        finally {
            withLock.unlock();
        }
        // Returns true only for a new observer whose table ids made the counter report a change. A
        // duplicate add short-circuits and never touches the counts.
        return previous == null && ((ObservedTableCounter) tableTracker.tableStates).onAdded(tableIds);
    }

    public final TableChangeFlow createFlow(final String[] array, final AuthCallback authCallback) {
        // The result is discarded; the call is kept for its checks on the table names.
        this.tableTracker.validateTables(array);
        final TaggedHolder sqlHelper = this.sqlHelper;
        sqlHelper.getClass();
        return new TableChangeFlow((FlowCollector) sqlHelper.primary, sqlHelper, array, authCallback);
    }

    public final void removeObserver(final TableObserver observer) {
        observer.getClass();
        final ReentrantLock withLock = this.observerLock;
        withLock.lock();
        ObserverWrapper wrapper;
        try {
            // Only the map removal happens under the lock; the counter update runs after the lock
            // is released.
            wrapper = (ObserverWrapper) this.observerMap.remove(observer);
        }
        finally {
            withLock.unlock();
        }
        if (wrapper != null) {
            final int[] tableIds = wrapper.tableIds;
            final ChunkEmitter tableTracker = this.tableTracker;
            tableTracker.getClass();
            tableIds.getClass();
            // When the counter reports a change after these ids are removed, a TrackerLambda is
            // run to completion without interruption.
            if (((ObservedTableCounter) tableTracker.tableStates).onRemoved(tableIds)) {
                SharedUtils.runUninterruptibly(new TrackerLambda(this, null, (byte) 1));
            }
        }
    }

    /**
     * COROUTINE_SUSPENDED is passed through so the caller suspends; any other result from refresh
     * is replaced by Unit.INSTANCE.
     */
    public final Object refreshTables(final SuspendLambda suspendLambda) {
        final Object f = this.tableTracker.refresh(suspendLambda);
        return (f == CoroutineSingletons.COROUTINE_SUSPENDED) ? f : Unit.INSTANCE;
    }

}
