/*
 * Drives an app filter screen. It watches the filter tables through the repository, keeps
 * per-package selection overrides in filterState, and hands the difference between those overrides
 * and the stored selection to a background worker. The visible items, repository filter flow,
 * filter state, search query and the busy, pending and pendingAction flags are combined into
 * recommendations, which applyFilter reads for its snapshot. UI input enters through onEvent,
 * which either edits overrides through updateSettings or calls applyFilter; one-off signals leave
 * through eventChannel, which eventFlow wraps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FilterViewModel extends bab {
    public final VpnFilterRepository store;
    public final p42 dispatcher;
    public final Logger5 scope;
    public final xf8 visibleItems;
    public final eu9 filterState;
    public final jx0 eventChannel;
    public final u91 eventFlow;
    public final eu9 searchQuery;
    public final eu9 busy;
    public final eu9 pending;
    public final eu9 pendingAction;
    public final zf8 uiState;
    public final zf8 recommendations;

    public FilterViewModel(VpnFilterRepository store, p42 dispatcher, AuthTokenManager tokenManager, Logger5 scope) {
        super();
        this.store = store;
        this.dispatcher = dispatcher;
        this.scope = scope;
        // Observes the three named tables through the repository's database and passes the result
        // through two Mapper stages bound to store. It then runs on store.dispatcher and is handed
        // to is4.K with this view model's scope.
        xf8 visible = is4.K(
            sq3.C(
                new Mapper(
                    new Mapper(
                        db6.n(store.dispatchers.database, false, new String[]{"vpn_filter", "remote_exclusion_applied", "remote_exclusion_dismissed"}, new ValueConverter((byte) 27)),
                        store,
                        (byte) 15
                    ),
                    store,
                    (byte) 16
                ),
                store.dispatcher
            ),
            xx0.v(this),
            pg9.a,
            1
        );
        this.visibleItems = visible;
        this.filterState = tsd.a(new FilterState());
        jx0 channel = dgg.b(-1, 6, null);
        this.eventChannel = channel;
        // The class sends uva.a on this channel when a forced apply or a confirm request finds
        // nothing to change, and after a confirmation is dismissed.
        this.eventFlow = new u91(channel);
        eu9 search = tsd.a("");
        this.searchQuery = search;
        eu9 busy = tsd.a(false);
        this.busy = busy;
        eu9 pending = tsd.a(false);
        this.pending = pending;
        eu9 pendingAction = tsd.a(null);
        this.pendingAction = pendingAction;
        this.uiState = is4.N(
            new DeviceTokenMapper(tokenManager.tokenFlow, (byte) 1),
            z15.O(xx0.v(this), dispatcher),
            pg9.a,
            null
        );
        // Recombines whenever any of its five sources changes. Its value is DataState(null, null)
        // until the combiner first emits.
        this.recommendations = is4.N(
            new FlowCollectDispatcher(
                new nq3[]{
                    z15.p(visible, store.filterFlow, filterState, SettingsTransform.INSTANCE),
                    search,
                    busy,
                    pending,
                    pendingAction
                },
                new ExclusionCombiner(null),
                (byte) 15
            ),
            z15.O(xx0.v(this), dispatcher),
            pg9.a,
            new DataState(null, null)
        );
        // Both startup jobs, variants 0 and 1, are launched at the end of construction, after
        // every field they could read has been assigned.
        sp6.M(xx0.v(this), dispatcher, null, new StartupTask(this, null, (byte) 0), 2);
        sp6.M(xx0.v(this), dispatcher, null, new StartupTask(this, null, (byte) 1), 2);
    }

    // Keeps only the overrides that differ from each item's current selection, keyed by package name.
    public static Map diffSettings(List items, Map overrides) {
        ArrayList changes = new ArrayList<>();
        for (Flags item : (Iterable<Flags>) items) {
            // Only item package names are looked up, so overrides for packages not in the list are
            // ignored. For example, items a (selected) and b (not selected) with overrides {a:
            // true, b: true, c: false} give {b: true}.
            Boolean override = (Boolean) overrides.get(item.packageName);
            nc7 change = null;
            if (override != null) {
                // An override equal to the current selection is dropped, so toggling an app twice
                // yields no change.
                if (override.booleanValue() == item.selected) {
                    override = null;
                }
                if (override != null) {
                    change = new nc7(item.packageName, override);
                }
            }
            if (change != null) {
                changes.add(change);
            }
        }
        return p66.n0(changes);
    }

    @Override
    public final void d() {
        VpnFilterRepository store = this.store;
        // Launched in store.scope rather than in this view model's scope.
        sp6.M(store.scope, null, null, new RepositoryJob(store, null, (byte) 8), 3);
    }

    /**
     * Hands the pending changes to a background worker after several guards. force matters only
     * when there is nothing to change; in that case, uva.a is sent instead of returning silently.
     */
    public final void applyFilter(boolean force) {
        FilterState currentState = (FilterState) this.filterState.getValue();
        List items = (List) oi1.S0(this.visibleItems.c.q());
        if (items == null) {
            return;
        }
        AppsSnapshot snapshot = (AppsSnapshot) ((Result) this.recommendations.c.getValue()).data();
        // Any of these stops the call: no snapshot yet, an apply already running, or the busy or
        // pending flag set.
        if (snapshot == null || currentState.applying || (Boolean) this.busy.getValue() || (Boolean) this.pending.getValue()) {
            return;
        }
        Map syncActions = diffSettings(items, currentState.overrides);
        if (syncActions.isEmpty()) {
            if (force) {
                this.eventChannel.b(uva.a);
            }
            return;
        }
        // Unless the snapshot allows it, the result must leave at least one app enabled, where
        // each item's effective value is its change if one exists, else its current selection. For
        // example, items a (selected) and b (not selected) with changes {a: false} leave none
        // enabled, so nothing is applied.
        if (!snapshot.allowEmpty) {
            if (items.isEmpty()) {
                return;
            }
            boolean hasEnabled = false;
            for (Flags item : (Iterable<Flags>) items) {
                Boolean override = (Boolean) syncActions.get(item.packageName);
                boolean effectiveEnabled = override != null ? override : item.selected;
                if (effectiveEnabled) {
                    hasEnabled = true;
                    break;
                }
            }
            if (!hasEnabled) {
                return;
            }
        }

        // The new state is stored before the worker is launched; the worker receives the computed
        // changes and the force flag.
        FilterState updated = FilterState.copy(currentState, null, true, false, 1);
        this.filterState.l(null, updated);
        sp6.M(xx0.v(this), null, null, new SuspendWorker(this, syncActions, force, null), 3);
    }

    /**
     * Routes each event type to a state change, an apply or a background action; any other type
     * goes to qib.k.
     */
    public final void onEvent(FilterEvent eventType) {
        if (eventType instanceof SearchChanged) {
            String query = ((SearchChanged) eventType).query;
            this.searchQuery.l(null, query);
        } else if (eventType instanceof AppToggled) {
            AppToggled toggled = (AppToggled) eventType;
            // A single toggle goes through the same merge path as the bulk events, so it is also
            // dropped while applying.
            Map settingsUpdates = Collections.singletonMap(toggled.packageName, toggled.selected);
            this.updateSettings(settingsUpdates);
        } else {
            if (eventType instanceof SelectAll) {
                List current = (List) oi1.S0(this.visibleItems.c.q());
                if (current == null) {
                    current = t73.c;
                }
                List toInclude = new ArrayList();
                for (Object obj : (Iterable) current) {
                    // Locked items are skipped, so select-all adds no override for them;
                    // deselect-all below has no such filter and covers every item.
                    if (!((Flags) obj).locked) {
                        toInclude.add(obj);
                    }
                }

                // The capacity is derived from the item count through q66.b0 and raised to at
                // least 16.
                int mapCapacity = q66.b0(pi1.r0(toInclude, 10));
                if (mapCapacity < 16) {
                    mapCapacity = 16;
                }
                LinkedHashMap linked = new LinkedHashMap(mapCapacity);
                for (Flags element : (List<Flags>) toInclude) {
                    linked.put(element.packageName, (Boolean) true);
                }
                this.updateSettings(linked);
            } else if (eventType instanceof DeselectAll) {
                List current = (List) oi1.S0(this.visibleItems.c.q());
                if (current == null) {
                    current = t73.c;
                }
                Iterable iterable = current;

                int mapCapacity = q66.b0(pi1.r0(iterable, 10));
                if (mapCapacity < 16) {
                    mapCapacity = 16;
                }
                LinkedHashMap linked = new LinkedHashMap(mapCapacity);
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    linked.put(((Flags) element).packageName, (Boolean) false);
                }
                this.updateSettings(linked);
            } else if (eventType instanceof ApplyRequested) {
                this.applyFilter(false);
            } else if (eventType instanceof Event) {
                // When the difference is empty, uva.a is sent at once. Otherwise a copy of the
                // state is stored and nothing is applied yet; ConfirmStartOrDismiss or ForceApply
                // take over from there.
                FilterState currentState = (FilterState) this.filterState.getValue();
                if (currentState.applying) {
                    return;
                }
                List items = (List) oi1.S0(this.visibleItems.c.q());
                if (items == null) {
                    items = t73.c;
                }
                Map syncActions = diffSettings(items, currentState.overrides);
                if (syncActions.isEmpty()) {
                    this.eventChannel.b(uva.a);
                } else {
                    FilterState updated = FilterState.copy(currentState, null, false, true, 3);
                    this.filterState.l(null, updated);
                }
            } else if (eventType instanceof ForceApply) {
                this.applyFilter(true);
            } else if (eventType instanceof ConfirmStartOrDismiss) {
                // Acts only while confirming and not applying. It then replaces the whole state,
                // overrides included, with a new default FilterState and sends uva.a.
                if (!((FilterState) this.filterState.getValue()).confirming || ((FilterState) this.filterState.getValue()).applying) {
                    return;
                }
                FilterState defaultState = new FilterState();
                this.filterState.l(null, defaultState);
                this.eventChannel.b(uva.a);
            } else if (eventType instanceof Reset) {
                FilterState resetState = FilterState.copy((FilterState) this.filterState.getValue(), null, false, false, 3);
                this.filterState.l(null, resetState);
            } else if (eventType instanceof EnableFilter) {
                // The pending flag is cleared before the action job is launched; variant 0 here
                // and variant 1 for DisableFilter select the job's work.
                this.pending.l(null, false);
                sp6.M(xx0.v(this), this.dispatcher, null, new ActionTask(this, null, (byte) 0), 2);
            } else if (eventType instanceof DisableFilter) {
                this.pending.l(null, false);
                sp6.M(xx0.v(this), this.dispatcher, null, new ActionTask(this, null, (byte) 1), 2);
            } else if (eventType instanceof CancelAction) {
                this.pendingAction.k(null);
            } else if (eventType instanceof DismissPending) {
                this.pending.l(null, false);
            } else {
                qib.k();
            }
        }
    }

    /**
     * While applying is set the call does nothing, so edits made during an apply are lost rather
     * than queued. Otherwise the updates are merged into the current overrides with p66.h0, and
     * the resulting copy is stored.
     */
    public final void updateSettings(Map updates) {
        FilterState currentState = (FilterState) this.filterState.getValue();
        if (!currentState.applying) {
            Map merged = p66.h0(currentState.overrides, updates);
            FilterState updated = FilterState.copy(currentState, merged, false, false, 6);
            this.filterState.l(null, updated);
        }
    }
}
