/*
 * Bundles up to three captured objects and a kind byte into one no-argument callback. invoke
 * switches on the kind and casts the three fields to the types that branch expects. Branches are
 * independent: some launch coroutines, some update state holders and some delegate to static
 * helpers. Any kind not listed, including negative bytes, reaches the default delegate. A caller
 * must pair each kind with objects of matching types, because a mismatch only shows up as a
 * ClassCastException when invoke runs.
 */
package unnamed;

import android.app.Activity;
import android.net.ConnectivityManager;

import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.solrivia.mobile.js.AdModuleSet;
import com.solrivia.mobile.js.AdSessionHandle;
import com.solrivia.mobile.js.AdSessionRegistry;
import com.google.firebase.auth.FirebaseAuth;
import com.lordavex.authenticator.FirebaseSignInActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParser;

public final class MultiTaskRunner implements ConnectionStatus2 {
    /**
     * Chooses the branch in invoke and is fixed at construction.
     */
    public final byte kind;
    /**
     * Meaning and type depend entirely on kind; note the declaration order here differs from the
     * constructor's parameter order.
     */
    public final Object first;
    public final Object third;
    public final Object second;

    public MultiTaskRunner(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds a kind-1 runner; the key is stored in third and the module set in second, matching
     * the casts in case 1.
     */
    public MultiTaskRunner(AdSessionRegistry registry, String key, AdModuleSet modules) {
        this.kind = 1;
        this.first = registry;
        this.third = key;
        this.second = modules;
    }

    /**
     * Returns the branch's own value, the shared Unit for side-effect-only branches, or null where
     * a branch leaves result unset.
     */
    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        byte kind = this.kind;
        Object result = null;
        Object first = this.first;
        Object third = this.third;
        Object second = this.second;
        switch (kind) {
            case 0:
                return AdSessionRegistry.a((AdSessionRegistry) first, (AdModuleSet) second, (AdSessionHandle) third);
            case 1:
                return AdSessionRegistry.d((AdSessionRegistry) first, (String) third, (AdModuleSet) second);
            case 2:
                // Starts a background save using the auth provider and callback; the runner itself
                // returns Unit without waiting.
                Coroutines.launch((CoroutineScope2) first, null, null, new SaveAppsConfigRequest((AuthProvider) second, (Callback2) third, null, (byte) 9), 3);
                return unit;
            case 3:
                {
                    SuspendFunction2 suspendFunction2 = (SuspendFunction2) first;
                    suspendFunction2.invoke((Event) second, ((EventHolder) third).value);
                    return unit;
                }
            case 4:
                {
                    // The resource is released before the counter is touched.
                    Releasable releasable = (Releasable) first;
                    Client client = (Client) second;
                    Counter counter = (Counter) third;
                    releasable.release();
                    AtomicInteger atomicInteger = client.inFlight;
                    int expected = counter.value;
                    int current;
                    // Decrement only while bits 27..30 still hold the expected value.
                    do {
                        // A mismatched tag writes current back unchanged, so the CAS still
                        // succeeds and the loop ends; it only retries when another thread changed
                        // the value between get and compareAndSet. Example: with expected 3 and
                        // current (3<<27)|5, the value becomes (3<<27)|4.
                        current = atomicInteger.get();
                    } while (!atomicInteger.compareAndSet(current, ((current >>> 27) & 15) == expected ? current - 1 : current));
                    return unit;
                }
            case 5:
                {
                    Refresher refresher = (Refresher) first;
                    CoroutineScope2 coroutineScope2 = (CoroutineScope2) second;
                    MutableStateRef mutableStateRef = (MutableStateRef) third;
                    // Only when the refresher reports ready is the update launched and the flag
                    // cleared; otherwise nothing changes.
                    if (refresher.isReady()) {
                        Coroutines.launch(coroutineScope2, null, null, new ConfigUpdateAction(refresher, null, (byte) 2), 3);
                        mutableStateRef.setValue(Boolean.FALSE);
                    }
                    return unit;
                }
            case 6:
                {
                    BringIntoViewHost bringIntoViewHost = (BringIntoViewHost) first;
                    Layout layout = (Layout) second;
                    DispatchingLambda dispatchingLambda = (DispatchingLambda) third;
                    // A null target leaves result null, so callers get null when nothing needs
                    // bringing into view.
                    RectF2 target = BringIntoViewHost.findTarget(bringIntoViewHost, layout, dispatchingLambda);
                    if (target != null) {
                        BringIntoViewNode bringIntoViewNode = bringIntoViewHost.node;
                        if (Bits.isUnset(bringIntoViewNode.lastPosition, -1L)) {
                            Logs.warn("Expected BringIntoViewRequester to not be used before parents are placed.");
                        }
                        // Flipping both sign bits negates the packed x/y offset.
                        result = target.translate(bringIntoViewNode.localize(target, bringIntoViewNode.center(), 0L) ^ 0x8000000080000000L);
                    }
                    return result;
                }
            case 7:
                {
                    // Both listeners are unregistered from the monitor's connectivity manager, so
                    // this undoes two earlier registrations.
                    NetworkMonitor networkMonitor = (NetworkMonitor) first;
                    NetworkListener networkListener = (NetworkListener) second;
                    NetworkListener otherListener = (NetworkListener) third;
                    ConnectivityManager connectivityManager = (ConnectivityManager) networkMonitor.manager;
                    connectivityManager.unregisterNetworkCallback(networkListener);
                    connectivityManager.unregisterNetworkCallback(otherListener);
                    return unit;
                }
            case 8:
                {
                    BringIntoViewNode bringIntoViewNode = (BringIntoViewNode) first;
                    ResultRef resultRef = (ResultRef) second;
                    ViewPort viewPort = (ViewPort) third;
                    RequestQueue requestQueue = bringIntoViewNode.requests;
                    // Resume pending requests whose target is already visible, newest first.
                    while (true) {
                        ItemVector vector = (ItemVector) requestQueue.items;
                        int size = vector.size;
                        if (size == 0) {
                            break;
                        }
                        if (size == 0) {
                            Failures.noSuchElement("MutableVector is empty.");
                            return result;
                        }
                        size--;
                        RectF2 rect = (RectF2) ((ViewRequest) vector.content[size]).block.invoke();
                        // A null rectangle counts as visible and its request is resumed; the loop
                        // stops at the first request whose target is still out of view, leaving it
                        // and all older requests queued.
                        if (rect == null ? false : !BringIntoViewNode.isInView(bringIntoViewNode, rect, 0L, 0L, 3)) {
                            break;
                        }
                        ItemVector currentVector = (ItemVector) requestQueue.items;
                        ((ViewRequest) currentVector.removeAt(currentVector.size - 1)).continuation.resumeWith(unit);
                    }
                    // Once the focused rectangle is fully in view, the node stops tracking focus.
                    if (bringIntoViewNode.checkFocused) {
                        RectF2 focused = (RectF2) bringIntoViewNode.focusedRect.invoke();
                        if (focused != null && BringIntoViewNode.isInView(bringIntoViewNode, focused, 0L, 0L, 3)) {
                            bringIntoViewNode.checkFocused = false;
                        }
                    }
                    // The offset is computed only after visible requests have been drained.
                    resultRef.value = bringIntoViewNode.computeOffset(viewPort, 0L);
                    result = unit;
                    return result;
                }
            case 9:
                {
                    Callback2 callback = (Callback2) first;
                    BackStack backStack = (BackStack) second;
                    ConnectionStatus2 fallback = (ConnectionStatus2) third;
                    // The callback receives the element at size()-2, the entry just beneath the
                    // top; a true answer pops the top entry, otherwise the fallback runs instead.
                    if ((Boolean) callback.invoke(CollectionOps.getOrNull(backStack.size() - 2, backStack))) {
                        ListOps.removeLast(backStack);
                    } else {
                        fallback.invoke();
                    }
                    return unit;
                }
            case 10:
                {
                    MutableStateRef mutableStateRef2 = (MutableStateRef) first;
                    com.firebase.ui.auth.b authUi = (com.firebase.ui.auth.b) second;
                    BackStack stack = (BackStack) third;
                    // Clears the stored value, resets the auth UI to its initial state, then pops
                    // the current screen.
                    mutableStateRef2.setValue(null);
                    AuthStateValue initialState = AuthState.initial;
                    authUi.b.l(null, initialState);
                    ListOps.removeLast(stack);
                    return unit;
                }
            case 11:
                {
                    com.firebase.ui.auth.b authUi = (com.firebase.ui.auth.b) first;
                    FirebaseAuth firebaseAuth = authUi.a_4;
                    // Detaches the listener and observer from the auth instance's two lists so
                    // they stop receiving updates.
                    firebaseAuth.c.remove((AuthListener) second);
                    firebaseAuth.b.remove((AuthObserver) third);
                    return unit;
                }
            case 12:
                {
                    Launcher launcher = (Launcher) first;
                    NetworkScope networkScope = (NetworkScope) second;
                    // Runs the sink task on the launcher's scope rather than on the caller's.
                    Coroutines.launch(launcher.scope, null, null, new SinkTask(networkScope, (Sink) third, null, (byte) 0), 3);
                    return unit;
                }
            case 13:
                {
                    FirebaseSignInActivity firebaseSignInActivity = (FirebaseSignInActivity) first;
                    Callback2 callback2 = (Callback2) second;
                    Value value = (Value) third;
                    ConnectivityProbe connectivityProbe = firebaseSignInActivity.connectivityProbe;
                    // The callback runs only when no connectivity probe exists or the probe is not
                    // active.
                    if (connectivityProbe == null || !connectivityProbe.isActive()) {
                        callback2.invoke(value);
                    }
                    return unit;
                }
            case 14:
                {
                    EntryNode entryNode = (EntryNode) first;
                    String label = (String) second;
                    SurfaceStyle surfaceStyle = (SurfaceStyle) third;
                    Process process = (Process) entryNode.process;
                    if (process == null) {
                        // throwUninitialized reports the missing process; the following throw just
                        // marks the path as ending.
                        Checks.throwUninitialized("process");
                        throw null;
                    }
                    // The process output stream is handed to consume before the follow-up task is
                    // registered.
                    InputStream inputStream = process.getInputStream();
                    inputStream.getClass();
                    EntryNode.consume(inputStream, new KeyValueOperation(label, (byte) 8));
                    FloatStateFactory.register(new SuspendLambdaTask2(surfaceStyle, entryNode, null, (byte) 19));
                    return unit;
                }
            case 15:
                {
                    StateBinder stateBinder = (StateBinder) first;
                    FragmentActivity fragmentActivity = (FragmentActivity) second;
                    Callback2 callback22 = (Callback2) third;
                    // Launched with the binder's own scope and context.
                    Coroutines.launch(stateBinder.scope, stateBinder.context, null, new ConnectFlowCoroutine2(stateBinder, callback22, fragmentActivity, null, (byte) 7), 2);
                    return unit;
                }
            case 16:
                {
                    ServerMode serverMode = (ServerMode) first;
                    Settings settings = (Settings) second;
                    Callback2 callback23 = (Callback2) third;
                    // The callback fires only when the chosen mode differs from the current one,
                    // so re-selecting the same mode does nothing.
                    if (serverMode != settings.mode) {
                        callback23.invoke(serverMode);
                    }
                    return unit;
                }
            case 17:
                {
                    StateHolder stateHolder = (StateHolder) first;
                    LazyListStateHolder lazyListStateHolder = (LazyListStateHolder) second;
                    ItemFactory itemFactory = (ItemFactory) third;
                    // Reads the current layout info and measure state and pairs them for the new
                    // item state.
                    LayoutInfo layoutInfo = (LayoutInfo) stateHolder.getValue();
                    Measure measure = (Measure) ((StateRef) lazyListStateHolder.state.measureState).getValue();
                    Pair2 pair = new Pair2(measure, layoutInfo);
                    return new LazyItemState(lazyListStateHolder, layoutInfo, itemFactory, pair);
                }
            case 18:
                {
                    MutableStateRef busyState = (MutableStateRef) first;
                    MutableStateRef messageState = (MutableStateRef) second;
                    AuthHelper authHelper = (AuthHelper) third;
                    // Turns the busy flag off and shows a message loaded from the context's string
                    // resources.
                    busyState.setValue(Boolean.FALSE);
                    String string = authHelper.context.getString(2132017722);
                    string.getClass();
                    messageState.setValue(string);
                    return unit;
                }
            case 19:
                {
                    Holder holder = (Holder) first;
                    CoroutineScope2 coroutineScope22 = (CoroutineScope2) second;
                    Holder holder2 = (Holder) third;
                    // The expand step is launched only if the sheet state's confirmChange accepts
                    // Expanded; either way the branch reports TRUE.
                    if ((Boolean) ((Callback2) holder.state.confirmChange).invoke(SheetValue.Expanded)) {
                        Coroutines.launch(coroutineScope22, null, null, new PipelineStepCoroutine(holder2, null, (byte) 6), 3);
                    }
                    return Boolean.TRUE;
                }
            case 20:
                {
                    List list = (ArrayList) first;
                    ContentState contentState = (ContentState) second;
                    ConnectionStatus2 action = (ConnectionStatus2) third;
                    // Invokes the action once per item the content still lacks: 5 in the list and
                    // 3 present gives two calls; zero or a negative difference gives none.
                    int missing = list.size() - contentState.items().size();
                    for (int i = 0; i < missing; i++) {
                        action.invoke();
                    }
                    return unit;
                }
            case 21:
                {
                    SourceLocation sourceLocation = (SourceLocation) first;
                    Measurer measurer = (Measurer) second;
                    MeasureSource source = (MeasureSource) third;
                    // With a location, the measurer first advances from its current position to
                    // that location's index.
                    if (sourceLocation != null) {
                        measurer.skip(measurer.indexOf(sourceLocation) - measurer.current);
                    }
                    List collected = SlotRanges.collect(measurer, null, measurer.current, null);
                    SourceEntry firstEntry = (SourceEntry) CollectionOps.firstOrNull(collected);
                    Integer groupId;
                    // The group id comes from the first collected entry, or is null when nothing
                    // was collected.
                    if (firstEntry != null) {
                        groupId = firstEntry.groupId;
                    } else {
                        groupId = null;
                    }
                    List entries = source.entriesFor(groupId);
                    // When a group id exists and there are entries, the first entry is dropped and
                    // a new entry is appended at the last entry's position with that group id: [a,
                    // b, c] becomes [b, c, new at c's position].
                    if (groupId != null && !entries.isEmpty()) {
                        SourceEntry lastEntry = (SourceEntry) CollectionOps.lastOrNull(entries);
                        List rest = CollectionOps.drop((Iterable) entries, 1);
                        int position = lastEntry.position;
                        Collection replacement = (Collection) ListFactory.of(new SourceEntry(position, null, groupId));
                        entries = CollectionOps.plus((Iterable) rest, replacement);
                    }
                    // The collected entries follow the source entries in the combined list.
                    ArrayList combined = CollectionOps.plus((Iterable) entries, (Collection) collected);
                    boolean complete = source.isComplete();
                    return new ComposedResult(combined, complete);
                }
            case 22:
                {
                    AsyncResult asyncResult = (AsyncResult) first;
                    AsyncOpsImpl asyncOpsImpl = (AsyncOpsImpl) second;
                    List list = (List) third;
                    // The status is set last, after the ops and items it describes.
                    asyncResult.ops.setValue(asyncOpsImpl);
                    asyncResult.items.setValue(list);
                    asyncResult.status.setValue(LoadStates.loaded);
                    return unit;
                }
            case 23:
                {
                    UiAction uiAction = (UiAction) first;
                    CoroutineScope2 coroutineScope23 = (CoroutineScope2) second;
                    MutableStateRef toggleState = (MutableStateRef) third;
                    // Flips the stored boolean, then launches the action only if the new value is
                    // true and an action exists.
                    toggleState.setValue(Boolean.valueOf(!((Boolean) toggleState.getValue()).booleanValue()));
                    if (((Boolean) toggleState.getValue()).booleanValue() && uiAction != null) {
                        Coroutines.launch(coroutineScope23, null, null, new DeferredUiAction(uiAction, null, (byte) 4), 3);
                    }
                    return unit;
                }
            case 24:
                {
                    Updater updater = (Updater) first;
                    UUID uuid = (UUID) second;
                    Data2 data2 = (Data2) third;
                    String id = uuid.toString();
                    Logger3 logger = Logger3.get();
                    String tag = Updater.TAG;
                    logger.debug(tag, "Updating progress for " + uuid + " (" + data2 + ")");
                    WorkDatabase workDatabase = updater.database;
                    // Everything runs in one outer transaction that is always ended in finally.
                    workDatabase.beginTransaction();
                    try {
                        WorkSpecEntry workSpec = ((WorkSpecDaoImpl) workDatabase.workSpecDao()).getWorkSpec(id);
                        // A missing work spec means the worker already finished, so the update is
                        // refused with an exception.
                        if (workSpec == null) {
                            throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        // Progress is stored only for RUNNING work, inside its own nested
                        // transaction; any other state only logs a warning, yet the outer
                        // transaction is still marked successful.
                        if (workSpec.state == WorkState.RUNNING) {
                            Progress progress = new Progress(id, data2);
                            RequestHandler requestHandler = (RequestHandler) workDatabase.workProgressDao();
                            WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) requestHandler.database;
                            workDatabase_Impl.assertNotSuspendingTransaction();
                            workDatabase_Impl.beginTransaction();
                            try {
                                ((InsertAdapter) requestHandler.progressAdapter).insert(progress);
                                workDatabase_Impl.setTransactionSuccessful();
                            } finally {
                                workDatabase_Impl.endTransaction();
                            }
                        } else {
                            Logger3.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + id + ") is not in a RUNNING state.");
                        }
                        workDatabase.setTransactionSuccessful();
                        return null;
                    } catch (Throwable th) {
                        Logger3.get().error(tag, "Error updating Worker progress", th);
                        throw th;
                    } finally {
                        workDatabase.endTransaction();
                    }
                }
            case 25:
                // Kinds 25 to 28 and the default forward the three fields unchanged to external
                // static helpers and return their results.
                return com.ironsource.i6.r0((com.ironsource.i6) first, (Activity) second, (ConnectConfigHolder) third);
            case 26:
                return com.inmobi.media.e.a((ConnectionStatus2) first, (com.inmobi.media.s2) second, (com.inmobi.media.l20) third);
            case 27:
                return com.inmobi.media.ph0.a((XmlPullParser) first, (com.inmobi.media.ph0) second, (ArrayList) third);
            case 28:
                return com.inmobi.media.ph0.a((XmlPullParser) first, (com.inmobi.media.ph0) second, (Counter) third);
            default:
                return yads.qz1.a((Callback2) first, (yads.qz1) second, (yads.wz1) third);
        }
    }
}
