/*
 * Checks whether a feature is ready, and returns a ListenableTask. The constructor picks one key
 * set from three lazy providers according to the scope mode. awaitReady then checks two shared
 * flags in order, each read under its own object's lock. It fails at once if the provider gate is
 * not ready. It hands off to a callback on the executor while syncing is not initialized.
 * Otherwise it fetches every key and joins the results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class FeatureReadinessGate {

    public final CloseableExecutorService executor;

    public final ProviderGate providerGate;

    public final String identifier;

    public final SyncState syncState;

    public final ClientSettings settings;

    public final Reporter reporter;

    public final Set keys;

    public FeatureReadinessGate(CloseableExecutorService executor, ProviderGate providerGate, SyncState syncState, ScopeMode mode, String identifier, ClientSettings settings, LazyProvider firstKeys, LazyProvider secondKeys, LazyProvider thirdKeys, Reporter reporter) {
        this.executor = executor;
        this.providerGate = providerGate;
        this.identifier = identifier;
        this.syncState = syncState;
        this.settings = settings;
        this.reporter = reporter;
        // Only the provider that matches the ordinal is asked for its set. Ordinal 0 uses
        // firstKeys, 1 uses secondKeys and 2 uses thirdKeys.
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    Errors.unexpectedValue();
                    // Any other ordinal reports through Errors.unexpectedValue and then ends in a
                    // NullPointerException, so the keys field is never left unset.
                    throw null;
                }
                this.keys = (Set) thirdKeys.get();
                return;
            }
            this.keys = (Set) secondKeys.get();
            return;
        }
        this.keys = (Set) firstKeys.get();
    }

    public final ListenableTask awaitReady() {
        ProviderGate gate = this.providerGate;
        boolean ready;
        // The gate is locked only for this read, so its state may change right after the check.
        synchronized (gate) {
            ready = gate.ready;
        }
        if (!ready) {
            return StateFactory.failedWith("7");
        }
        SyncState state = this.syncState;
        boolean initialized;
        synchronized (state) {
            initialized = state.initialized;
        }
        if (!initialized) {
            // Before initialization, no key is fetched, and the whole work goes to a callback
            // submitted on the executor.
            ReadinessCallback callback = new ReadinessCallback(this, (byte) 1);
            return StateFactory.submit(this.executor, callback);
        }
        Set keys = this.keys;
        ArrayList list = new ArrayList<>(keys.size());
        for (FeatureKey key : (Set<FeatureKey>) keys) {
            // The executor must also be a KeyedTaskExecutor, or this cast throws a
            // ClassCastException. There is one fetch per key, so an empty set gives an empty list
            // of futures.
            list.add(((KeyedTaskExecutor) this.executor).fetch(key));
        }
        FutureList futures = FutureList.copyOf(list);
        ReadinessCallback onComplete = new ReadinessCallback(this, (byte) 0);
        DirectRunner runner = DirectRunner.INSTANCE;
        CombinedFuture combined = new CombinedFuture(futures, false, false);
        // The completion callback runs on the direct runner once the combined future finishes, and
        // start is called only after the task is attached.
        combined.task = new CombineTask(combined, onComplete, runner);
        combined.start();
        return combined;
    }
}
