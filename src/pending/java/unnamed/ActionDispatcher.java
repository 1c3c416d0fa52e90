/*
 * Bundles many small no-argument actions behind one DurationProvider: each instance holds a target
 * object and a kind byte, and invoke() switches on the kind, casts the target to the type that
 * branch expects and runs one short step on it. The branches are independent of each other; they
 * range from registering lifecycle observers and reading animation or pager state to fetching
 * injected factories from screens and draining a signal pump. Only kinds 5 and 6 leave the switch
 * and return the target, which kind 6 replaces first; any kind without its own case goes to the
 * default branch.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.WorkDatabase_Impl;

import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupDialog;
import com.lordavex.fast.simplevpnpro.ui.signaling.SignalingFragment;
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionFragment;
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportFragment;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyFragment;
import com.lordavex.fast.simplevpnpro.ui.switchprotocol.SwitchProtocolDialog;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigFragment;
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider;

public final class ActionDispatcher implements DurationProvider {
    /**
     * Selects the branch in invoke() and must match the runtime type of target, since every branch
     * casts target unchecked and a wrong pairing fails with ClassCastException.
     */
    public final byte kind;
    public final Object target;

    public ActionDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        long longResult = 0L;
        ConfigSnapshot snapshot = null;
        Object result = null;
        Object target = this.target;
        switch (kind) {
            case 0:
                return CoroutineUtils2.runBlock((SuspendBlock) target);
            case 1:
                {
                    LifecycleOwner owner = (LifecycleHost) target;
                    // Registers a LifecycleObserverAdapter built from the owner on that same
                    // owner's lifecycle.
                    owner.getLifecycle().addObserver(new LifecycleObserverAdapter(owner, (byte) 0));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    FormState state = (FormState) target;
                    // Stores the first config that ArrayHelper.findFirst matches with
                    // ConfigMapper, plus a snapshot copied from its id, name, value and flag; with
                    // no match both state fields end up null.
                    SourceConfig config = (SourceConfig) ArrayHelper.findFirst(state, ConfigMapper.INSTANCE);
                    state.config = config;
                    if (config != null) {
                        snapshot = new ConfigSnapshot(config.id, config.name, config.value, config.flag);
                        result = snapshot;
                    }
                    state.snapshot = snapshot;
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    AnimatedValueViewModel viewModel = (AnimatedValueViewModel) target;
                    AnimatableState animation = viewModel.animation;
                    // With no animation the duration falls back to longResult, which is still 0 at
                    // this point.
                    viewModel.duration = animation != null ? ((Number) animation.value.getValue()).longValue() : longResult;
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    State stateHolder = (State) target;
                    Lock lock = Defaults.lock;
                    ValueHolder value = (ValueHolder) stateHolder.getValue();
                    long timestamp = value.timestamp;
                    return value;
                }
            case 5:
                break;
            case 6:
                {
                    PendingTask pending = (PendingTask) target;
                    target = Ed25519Utils.resolve(pending, pending.key);
                    break;
                }
            case 7:
                {
                    PagerState pager = (PagerState) target;
                    ParcelableMutableState offsetState = pager.offsetState;
                    // Returns null unless the packed offset differs from this fixed sentinel and
                    // is finite; only then is it handed to the layout for resolution.
                    return ((Offset) offsetState.getValue()).packed != 9205357640488583168L && Offset.isFinite(((Offset) offsetState.getValue()).packed)
                            ? pager.layout.resolveOffset(((Offset) offsetState.getValue()).packed) : result;
                }
            case 8:
                {
                    nr0 statement = (nr0) target;
                    String query = statement.b();
                    return ((WorkDatabase_Impl) statement.b).compileStatement(query);
                }
            case 9:
                return ((NamedResource) target).key;
            case 10:
                {
                    ConnectionStore store = ((SignalingFragment) target).viewModelFactory;
                    // An unset factory never yields null: z15.X is given the field name and the
                    // branch then throws; kinds 13, 15, 16, 17 and 20 repeat this pattern for
                    // other screens.
                    if (store == null) {
                        z15.X("viewModelFactory");
                        throw null;
                    }
                    return store;
                }
            case 11:
                {
                    ContinuationHolder continuation = ((SuspendHolder) target).continuation;
                    // Only a continuation whose state is a SuspendMarker is resumed with
                    // Dismissed; the branch returns TRUE either way.
                    if (continuation.getState() instanceof SuspendMarker) {
                        continuation.resumeWith(an9.Dismissed);
                    }
                    return Boolean.TRUE;
                }
            case 12:
                {
                    SignalPump pump = (SignalPump) target;
                    // Repeats while the pump reports pending work; the dispatching flag, set and
                    // cleared while holding pump.lock, makes a reentrant call skip the observer
                    // loop and only recheck hasPending.
                    do {
                        synchronized (pump.lock) {
                            if (!pump.dispatching) {
                                pump.dispatching = true;
                                try {
                                    ObjectList targets = pump.targets;
                                    Object[] items = targets.content;
                                    int count = targets.size;
                                    for (int i = 0; i < count; i++) {
                                        Observer observer = (Observer) items[i];
                                        ObjectSet set = observer.set;
                                        Callback2 callback = observer.callback;
                                        Object[] table = set.elements;
                                        long[] metadata = set.metadata;
                                        // Metadata holds one long per group of eight slots,
                                        // matching the (group << 3) + j indexing; last is the
                                        // final group scanned, and an array shorter than two longs
                                        // means nothing is visited.
                                        int last = metadata.length - 2;
                                        if (last >= 0) {
                                            int group = 0;
                                            while (true) {
                                                long bits = metadata[group];
                                                // Groups that fail this metadata test are skipped
                                                // without reading any slot.
                                                if ((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L) {
                                                    // limit is 8 for every group before last and 7 for
                                                    // the last one: with group 2 and last 5, ~(-3) is 2
                                                    // and 2 >>> 31 is 0, while with group 5, ~0 is -1
                                                    // and -1 >>> 31 is 1.
                                                    int limit = 8 - (~(group - last) >>> 31);
                                                    for (int j = 0; j < limit; j++) {
                                                        // A slot whose low metadata byte is below 128 is
                                                        // treated as occupied and its element goes to the
                                                        // observer's callback; shifting by 8 moves to the
                                                        // next slot's byte.
                                                        if ((bits & 0xffL) < 128L) {
                                                            callback.invoke(table[(group << 3) + j]);
                                                        }
                                                        bits >>= 8;
                                                    }
                                                    // A group shorter than 8 can only be the last one,
                                                    // so the scan stops after it.
                                                    if (limit != 8) {
                                                        break;
                                                    }
                                                }
                                                if (group == last) {
                                                    break;
                                                }
                                                group++;
                                            }
                                        }
                                        // Each observer's set is compacted after all of its
                                        // elements have been visited.
                                        set.compact();
                                    }
                                } finally {
                                    // Cleared in finally so an exception from a callback does not
                                    // leave the pump marked as dispatching.
                                    pump.dispatching = false;
                                }
                            }
                        }
                    } while (pump.hasPending());
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    ConnectionStore store = ((StartPopupDialog) target).viewModelFactory;
                    if (store == null) {
                        z15.X("viewModelFactory");
                        throw null;
                    }
                    return store;
                }
            case 14:
                return ((Number) ((AnimationHolder) target).valueState.getValue()).floatValue();
            case 15:
                {
                    ConnectionStore preferences = ((SubscriptionFragment) target).factory;
                    if (preferences == null) {
                        z15.X("factory");
                        throw null;
                    }
                    return preferences;
                }
            case 16:
                {
                    ConnectionStore router = ((SupportReportFragment) target).viewModelFactory;
                    if (router == null) {
                        z15.X("viewModelFactory");
                        throw null;
                    }
                    return router;
                }
            case 17:
                {
                    ConnectionStore router = ((SurveyFragment) target).factory;
                    if (router == null) {
                        z15.X("factory");
                        throw null;
                    }
                    return router;
                }
            case 18:
                {
                    SwitchProtocolDialog dialog = (SwitchProtocolDialog) target;
                    LifecycleOwner viewLifecycleOwner = dialog.getViewLifecycleOwner();
                    // getClass() throws NullPointerException here when the dialog has no view
                    // lifecycle owner.
                    viewLifecycleOwner.getClass();
                    LifecycleCoroutineScope lifecycleScope = LifecycleScopes.getLifecycleScope(viewLifecycleOwner);
                    CoroutineContext2 dispatcher = dialog.defaultDispatcher;
                    if (dispatcher == null) {
                        z15.X("defaultDispatcher");
                        throw null;
                    }
                    // The scope z15.O builds from the view lifecycle scope and the injected
                    // default dispatcher goes to the Combiner with the activity and the ads and
                    // vpn services; each of those three injected fields must be set or the branch
                    // throws.
                    CoroutineScope scope = z15.O(lifecycleScope, dispatcher);
                    FragmentActivity activity = dialog.getActivity();
                    AdShowController analytics = dialog.adsService;
                    if (analytics == null) {
                        z15.X("adsService");
                        throw null;
                    }
                    ConnectResult protocolRepository = dialog.vpnService;
                    if (protocolRepository == null) {
                        z15.X("vpnService");
                        throw null;
                    }
                    Combiner combiner = new Combiner(scope, activity, analytics, protocolRepository, (byte) 5);
                    return new NodeKey2(dialog, combiner, (byte) 24);
                }
            case 19:
                {
                    ConfigStore configStore = (ConfigStore) target;
                    // When hasOnlyConfigVersion accepts the map the result is -1; otherwise the
                    // value found under configVersion in any letter case is parsed, and a null
                    // from the lookup or the parse leaves the result at 0.
                    if (ConfigStore.hasOnlyConfigVersion(configStore.getConfigMap())) {
                        longResult = -1L;
                    } else {
                        String version = ConfigStore.findIgnoreCase("configVersion", configStore.getConfigMap());
                        if (version != null) {
                            Long parsed = IntegerUtils.parseLong(version);
                            if (parsed != null) {
                                longResult = parsed;
                            }
                        }
                    }
                    return longResult;
                }
            case 20:
                {
                    ConnectionStore viewModelFactory = ((TestConfigFragment) target).viewModelFactory;
                    if (viewModelFactory == null) {
                        z15.X("viewModelFactory");
                        throw null;
                    }
                    return viewModelFactory;
                }
            case 21:
                // True only when the list holds two or more entries.
                return ((ObserverList) target).size() > 1;
            case 22:
                {
                    SessionHolder sessionHolder = (SessionHolder) target;
                    // The session is cleared before release, q2d.Y and the retry run; kind 25 does
                    // the same on a SessionRef, and both return TRUE.
                    sessionHolder.session = null;
                    Cleanup.release(sessionHolder);
                    q2d.Y(sessionHolder);
                    FlowRetryHelper.retry(sessionHolder);
                    return Boolean.TRUE;
                }
            case 23:
                {
                    ConfigState state = (ChainState) target;
                    // An inactive state maps to laa.b instead of a flow built from the state.
                    return state.active ? ConfigFlows.flowOf(state) : laa.b;
                }
            case 24:
                {
                    long now = ((Clock) target).now();
                    return new ValueLong(now);
                }
            case 25:
                {
                    SessionRef sessionRef = (SessionRef) target;
                    sessionRef.session = null;
                    Cleanup.release(sessionRef);
                    q2d.Y(sessionRef);
                    FlowRetryHelper.retry(sessionRef);
                    return Boolean.TRUE;
                }
            case 26:
                {
                    DurationHolder holder = (DurationHolder) target;
                    CrashlyticsFallback fallback = Duration2.fallback;
                    // The timeout is converted with the millisecond unit and wrapped in a new
                    // Duration2.
                    long duration = CoroutineUtils2.convert(holder.timeout, TimeUnit2.MILLISECONDS);
                    return new Duration2(duration);
                }
            case 27:
                {
                    ToggleHolder toggle = (ToggleHolder) target;
                    // Passes the negation of the current flag, so a toggle that is enabled calls
                    // onToggle(false).
                    toggle.onToggle.invoke(!toggle.enabled);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    q2d.U((Fragment) target).n();
                    return Unit.INSTANCE;
                }
            default:
                // Every kind from 29 upward, and every negative byte, lands here.
                return UniversalRequestDataStoreProvider.a((UniversalRequestDataStoreProvider) target);
        }
        // Reached only from kinds 5 and 6: kind 5 returns the target unchanged, kind 6 what
        // Ed25519Utils.resolve produced from the pending task and its key.
        return target;
    }
}
