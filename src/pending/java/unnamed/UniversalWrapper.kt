/*
 * Wraps one object in `delegate` and exposes it through many unrelated interfaces. Each method
 * casts `delegate` to the type it needs, so a given instance only works for the methods that match
 * what its constructor stored; other calls fail with a ClassCastException. Stateful callers
 * include a reference-counted shared-resource cache, a Compose fragment screen with
 * view-model-backed state, a prefetch scheduler, a WebView message listener and connection
 * callbacks guarded by the state's lock. The chainable builder methods ignore their arguments and
 * return the same wrapper. Stream helpers read big-endian header values and throw an end-of-file
 * exception on exhausted input.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import libv2ray.CrashReporter
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * Implements many interfaces at once, with no state of its own beyond `delegate`. Which methods
 * are usable depends entirely on the object each constructor stored, since each method casts
 * `delegate` to the type it needs.
 */
class UniversalWrapper : WebMessageListenerBoundaryInterface, MenuPresenterCallback, MenuHoverCallback,
    SuccessContinuation<Any?, Void?>, ImageHeaderReader, NodeResolver, ValueFunction, ChainableBuilder,
    ResultBuilder, ChildBoundsCallback, ViewCommand, SharedObjectPool, CompletionCallback, CrashReporter,
    ConnectionListener {

    /**
     * Holds the wrapped object. It is null only after the no-argument constructor, or when null is
     * passed in, until a caller assigns it; methods that cast it without a nullable type then
     * fail.
     */
    @JvmField
    var delegate: Any? = null

    // The byte tag selects which object this wrapper is created around.
    constructor(kind: Byte) {
        // Tag 4 stores a counter starting at zero. Tag 23 stores a list of two child nodes, the
        // first pointing back at this wrapper. Every other tag builds a composite of message-info
        // factories.
        when (kind.toInt()) {
            4 -> {
                delegate = AtomicInteger(0)
            }
            23 -> {
                delegate = ListFactory.of(ChildNode(this), ChildNode(37, 38, 7.toByte()))
            }
            else -> {
                // Reading these values and discarding them only forces their holders to initialize
                // before the composite is built.
                ProtoSchemaRegistry.instance
                var descriptorFactory: MessageInfoFactory
                try {
                    // Looks the descriptor factory up by reflection so the code still runs when
                    // that class is absent. Any Exception, including ClassNotFoundException or a
                    // failed invoke, selects `fallbackInfoFactory` instead.
                    descriptorFactory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as MessageInfoFactory
                } catch (e: Exception) {
                    descriptorFactory = fallbackInfoFactory
                }
                // The generated factory is placed first and the descriptor-based (or fallback) one
                // second, so the composite consults them in that order.
                val factories = arrayOf<MessageInfoFactory>(ProtoInfoFactory.generatedFactory, descriptorFactory)
                val composite = MessageSchemaImpl()
                composite.factories = factories
                ByteArrayCharset.charset
                delegate = composite
            }
        }
    }

    /**
     * Wraps a WorkManager database for methods that expect one as the delegate.
     */
    constructor(database: WorkDatabase) {
        this.delegate = database
    }

    /**
     * General constructor. The caller is responsible for passing an object that matches the
     * methods it will later call.
     */
    constructor(target: Any?) {
        this.delegate = target
    }

    /**
     * Leaves `delegate` null; it must be assigned before any method that casts it is called.
     */
    constructor()

    companion object {
        @JvmField
        val fallbackInfoFactory: MessageInfoFactory = ProtoInfoFactory(1.toByte())

        // Installs the fragment screen into a ComposeView. `defaults` is a bit set: 0x10 turns
        // `enabled` off and 0x20 replaces `listener` with a fresh `FlagsWrapper`. For example,
        // `wrapWithOverlay` passes 56 (0x38), so enabled becomes false and its null listener is
        // replaced.
        @JvmStatic
        fun setScreenContent(
            wrapper: UniversalWrapper,
            fragment: Fragment,
            view: ComposeView,
            tag: String,
            listener: ActionCallback?,
            defaults: Int
        ) {
            val stateStore = LocalStateStore(29.toByte())
            val enabled = (defaults and 0x10) == 0
            val resolvedListener: Callback2? = if ((defaults and 0x20) != 0) FlagsWrapper(1.toByte()) else listener
            view.setViewCompositionStrategy(CompositionStrategies.defaultStrategy)
            val content = FragmentComposeContent(wrapper, fragment, tag, stateStore, enabled, resolvedListener)
            // The content object carries the wrapper, fragment and resolved options, and the
            // composable lambda invokes it when the view composes.
            view.setContent(ComposableLambda(1393059626, content, true))
        }

        @JvmStatic
        fun schedulePrefetch(wrapper: UniversalWrapper, index: Int): PrefetchHandle {
            val listState = wrapper.delegate as LazyListStateImpl
            val snapshot = RuntimeSupport.currentSnapshot()
            val readObserver = if (snapshot != null) snapshot.readObserver() else null
            // Temporarily makes the current snapshot non-observable so reading layout info here
            // does not register as a state read that would trigger recomposition.
            val previous = RuntimeSupport.makeCurrentNonObservable(snapshot)
            // Read the layout info without registering a snapshot read.
            val layoutInfo = try {
                listState.layoutInfoState.value as LazyLayoutInfo
            } finally {
                // Restores the previous observer in `finally`, so a failed cast of the layout info
                // still leaves the snapshot in its original state.
                RuntimeSupport.restoreNonObservable(snapshot, previous, readObserver)
            }
            val prefetchState = listState.prefetchState
            val constraints = layoutInfo.childConstraints
            val highPriority = listState.highPriorityPrefetch
            // The callback captures the index and layout info used to measure the prefetched item.
            val onMeasured = PrefetchMeasureCallback(index, layoutInfo)
            val scheduler = prefetchState.scheduler
            if (scheduler != null) {
                val handleProvider = prefetchState.handleProvider
                val executor = scheduler.executor as PrefetchExecutor
                val isAndroidScheduler = executor is AndroidPrefetchScheduler
                val request = PrefetchRequest(scheduler, index, handleProvider, onMeasured)
                request.constraints = ConstraintsValue(constraints)
                // On the Android scheduler the request is queued with priority 1 when the list
                // asks for high priority and 0 otherwise. The `scheduled` flag ensures the
                // scheduler posts itself to its view only once per batch, however many requests
                // are added before it runs.
                if (isAndroidScheduler) {
                    if (highPriority) {
                        val androidScheduler = executor as AndroidPrefetchScheduler
                        androidScheduler.requests.add(PriorityRequest(1, request))
                        if (!androidScheduler.scheduled) {
                            androidScheduler.scheduled = true
                            androidScheduler.view.post(androidScheduler)
                        }
                    } else {
                        val androidScheduler = executor as AndroidPrefetchScheduler
                        androidScheduler.requests.add(PriorityRequest(0, request))
                        if (!androidScheduler.scheduled) {
                            androidScheduler.scheduled = true
                            androidScheduler.view.post(androidScheduler)
                        }
                    }
                } else {
                    // Other executors receive the request directly and handle timing themselves.
                    executor.schedule(request)
                }
                // Records the index as a tracing value so scheduled prefetches are visible in
                // traces.
                Tracing.traceValue(index, "compose:lazy:schedule_prefetch:index")
                return request
            }
            return NoopPrefetch.handle
        }
    }

    /**
     * Returns the shared resource for the key held in `delegate`, creating it on first request.
     * The holder lock covers the lookup, creation, cancellation and count update, so concurrent
     * callers for one key share a single instance.
     */
    override fun getObject(): Any? {
        val key = delegate as ResourceKey<*>?
        val holder = SharedResourceHolder.instance
        val resource: Any?
        synchronized(holder) {
            var instance = holder.instances.get(key) as ResourceInstance?
            if (instance == null) {
                // Creation runs only when no instance is cached for the key; a null key reaches
                // `key!!` and throws here.
                instance = ResourceInstance(key!!.create())
                holder.instances.put(key, instance)
            }
            // Reacquiring an instance whose count had dropped to zero cancels its pending
            // destruction. For example, a `returnObject` that schedules destruction one second
            // out, followed by `getObject` half a second later, keeps the same payload alive.
            val destroyTask = instance.destroyTask
            if (destroyTask != null) {
                destroyTask.cancel(false)
                instance.destroyTask = null
            }
            instance.refcount++
            resource = instance.payload
        }
        return resource
    }

    /**
     * Returns the usable bottom edge of the layout. For example, height 1000 with bottom padding
     * 24 gives 976.
     */
    override fun getParentEnd(): Int {
        val layoutManager = delegate as RecyclerView.LayoutManager
        return layoutManager.height - layoutManager.paddingBottom
    }

    /**
     * Reads one unsigned byte (0 to 255). End of stream raises the parser's end-of-file exception
     * instead of returning -1.
     */
    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val read = (delegate as InputStream).read()
        if (read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return read.toShort()
    }

    /**
     * Builder step that ignores its argument and returns this wrapper for chaining.
     */
    override fun offset(offset: OffsetParam): ChainableBuilder {
        return this
    }

    /**
     * Gathers the visitables for the request's layout node and returns the first non-null result
     * from a `NodeWrapper`, in collection order. Visitables of other types are skipped, and null
     * is returned when none answers.
     */
    override fun resolve(request: SearchRequest): ResolvedValue? {
        val collector = delegate as NodeCollector
        val node = request.layoutNode()
        val visitables = ArrayList<NodeVisitable>()
        collector.collectVisitables(node, visitables)
        for (visitable in visitables) {
            if (visitable is NodeWrapper) {
                val resolved = visitable.inner.resolve(request)
                if (resolved != null) {
                    return resolved
                }
            }
        }
        return null
    }

    override fun attributes(attributes: AttributeSpec?): ChainableBuilder {
        return this
    }

    override fun getChildAt(index: Int): View? {
        return (delegate as RecyclerView.LayoutManager).getChildAt(index)
    }

    /**
     * Returns the child's end edge including decoration and bottom margin. For example, decorated
     * bottom 500 plus margin 8 gives 508.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (delegate as RecyclerView.LayoutManager).getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    /**
     * Counterpart of `getObject`. It requires that the exact same payload is returned and that the
     * count is still positive. When the count reaches zero, destruction is scheduled rather than
     * run immediately.
     */
    override fun returnObject(value: Any?) {
        val key = delegate as ResourceKey<*>?
        val holder = SharedResourceHolder.instance
        synchronized(holder) {
            val instance = holder.instances.get(key) as ResourceInstance?
                ?: throw IllegalArgumentException("No cached instance found for $key")
            val payload = instance.payload
            // Uses identity (`===`), so an equal but different object is rejected.
            Checks.checkArgument("Releasing the wrong instance", value === payload)
            Checks.checkState("Refcount has already reached zero", instance.refcount > 0)
            instance.refcount--
            if (instance.refcount == 0) {
                Checks.checkState("Destroy task already scheduled", instance.destroyTask == null)
                var destroyer = holder.destroyer
                if (destroyer == null) {
                    // Creates the single-thread destroyer lazily on first need and stores it in
                    // the holder, so every key shares one thread.
                    destroyer = Executors.newSingleThreadScheduledExecutor(ThreadFactories.named("grpc-shared-destroyer-%d"))
                    holder.destroyer = destroyer
                }
                // Destruction waits one second, giving `getObject` that window to cancel it and
                // reuse the instance.
                instance.destroyTask = destroyer.schedule(
                    LoggingRunnable(ExecutorTaskRunnable(holder, instance, key, value, 4.toByte())),
                    1L,
                    TimeUnit.SECONDS
                )
            }
        }
    }

    override fun disableCache(): ChainableBuilder {
        return this
    }

    /**
     * Composable body of the fragment screen. It tracks which arguments changed in the `dirty`
     * mask, fills defaulted arguments from remembered values, loads the fragment's view model, and
     * combines its flows into UI state. It then launches effects and renders the themed body, and
     * registers a restart block that re-invokes it with the same arguments.
     */
    fun FragmentScreen(
        fragment: Fragment,
        tag: String,
        onAction: DurationProvider?,
        enabled: Boolean,
        listener: Callback2?,
        visible: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        // Opens a restart group that must be closed by `endRestartGroup` below for recomposition
        // to work.
        composer.startRestartGroup(316489887)
        // Bit masks record which arguments changed and which fall back to defaults.
        var dirty = changed or (if (composer.changedInstance(fragment)) 4 else 2)
        // When the caller's `changed` mask already carries the tag's bits, the comparison is
        // skipped and those bits are kept.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(tag)) 32 else 16)
        }
        val actionDefaulted = defaults and 4
        var currentAction = onAction
        // A defaulted argument sets both of its bits instead of being compared.
        if (actionDefaulted != 0) {
            dirty = dirty or 0x180
        } else {
            dirty = dirty or (if (composer.changedInstance(onAction)) 256 else 128)
        }
        val enabledDefaulted = defaults and 8
        if (enabledDefaulted != 0) {
            dirty = dirty or 0xc00
        } else {
            dirty = dirty or (if (composer.changed(enabled)) 2048 else 1024)
        }
        val listenerDefaulted = defaults and 0x10
        var currentListener = listener
        if (listenerDefaulted != 0) {
            dirty = dirty or 0x6000
        } else {
            dirty = dirty or (if (composer.changedInstance(listener)) 16384 else 8192)
        }
        val visibleDefaulted = defaults and 0x20
        if (visibleDefaulted != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.changed(visible)) 131072 else 65536)
        }
        // The wrapper itself is compared as well, so a different wrapper instance counts as a
        // change.
        dirty = dirty or (if (composer.changedInstance(this)) 1048576 else 524288)
        val effectiveEnabled: Boolean
        var effectiveVisible = visible
        // The body runs unless the composer decides, from the mask, that it can skip; the else
        // branch below handles skipping.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x92493) != 599186)) {
            val empty = Persister.EMPTY
            // A defaulted action is created once and stored in the composition, so recompositions
            // reuse the same object.
            if (actionDefaulted != 0) {
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    remembered = ConnectionStatus2Holder(0.toByte())
                    composer.updateRememberedValue(remembered)
                }
                currentAction = remembered as DurationProvider
            }
            // Defaults resolve as enabled false and visible true.
            effectiveEnabled = if (enabledDefaulted != 0) false else enabled
            if (listenerDefaulted != 0) {
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    remembered = FlagsWrapper(2.toByte())
                    composer.updateRememberedValue(remembered)
                }
                currentListener = remembered as Callback2
            }
            if (visibleDefaulted != 0) {
                effectiveVisible = true
            }
            // The view model is looked up again whenever the fragment changes, or on first
            // composition.
            val fragmentChanged = composer.changed(fragment)
            var viewModelSlot = composer.rememberedValue()
            if (fragmentChanged || viewModelSlot === empty) {
                val factory = delegate as ConnectionStore?
                val viewModelStore = fragment.viewModelStore
                val creationExtras = fragment.defaultViewModelCreationExtras
                val loader = ViewModelLoader(viewModelStore, factory, creationExtras)
                val modelClass = Reflection.factory.getOrCreateKotlinClass(FragmentViewModel::class.java)
                val qualifiedName = modelClass.qualifiedName()
                // Local and anonymous classes have no qualified name, so the check reports an
                // illegal argument and leaves.
                if (qualifiedName == null) {
                    Preconditions.illegalArgument("Local and anonymous classes can not be ViewModels")
                    return
                }
                // The key uses the same prefix as ViewModelProvider's default key plus the class
                // name, so it matches what a default provider would store.
                viewModelSlot = loader.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass) as FragmentViewModel
                composer.updateRememberedValue(viewModelSlot)
            }
            val viewModel = viewModelSlot as FragmentViewModel
            val viewModelChanged = composer.changed(viewModel)
            // These bits equal 32 exactly when the tag was reported changed, so tag changes also
            // rebuild the derived state.
            val tagBits = dirty and 0x70
            val stateKeysChanged = viewModelChanged or (tagBits == 32)
            var stateSlot = composer.rememberedValue()
            if (stateKeysChanged || stateSlot === empty) {
                val repositoryState = viewModel.repository.stateFlow
                val preferenceValues = viewModel.preferences.valuesFlow
                val statistics = viewModel.statistics
                // Combines four flows with the view model and tag into one UI state. The result is
                // kept hot in the view model's scope while subscribed, plus 5000 ms after the last
                // subscriber leaves, and starts from the given initial state.
                stateSlot = FlowSharing.stateIn(
                    RuntimeSupport.combine(
                        repositoryState,
                        preferenceValues,
                        statistics.countFlow,
                        statistics.rateFlow,
                        UiStateCombiner(viewModel, tag, null, 1.toByte())
                    ),
                    ViewModelScopes.scopeOf(viewModel),
                    WhileSubscribedPolicy(5000L, Long.MAX_VALUE),
                    ScreenUiState(511)
                )
                composer.updateRememberedValue(stateSlot)
            }
            val uiStateFlow = stateSlot as StateFlow
            val eventsChanged = composer.changed(viewModel) or (tagBits == 32)
            var eventsSlot = composer.rememberedValue()
            if (eventsChanged || eventsSlot === empty) {
                // The event holder is recreated together with the state, so it never outlives a
                // view model or tag change.
                eventsSlot = MutableState()
                composer.updateRememberedValue(eventsSlot)
            }
            val events = eventsSlot as MutableState
            // Subscribes the composition to the state flow; each emission recomposes readers of
            // `uiState`.
            val uiState = DerivedState.collectAsState(uiStateFlow, composer)
            val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
            val observerChanged = (tagBits == 32) or composer.changedInstance(lifecycleOwner) or
                composer.changedInstance(viewModel) or composer.changedInstance(events)
            var observerSlot = composer.rememberedValue()
            if (observerChanged || observerSlot === empty) {
                // Built again whenever the tag, lifecycle owner, view model or event holder
                // changes, so it never works with stale inputs.
                observerSlot = EffectTask(tag, lifecycleOwner, viewModel, events, null, 18.toByte())
                composer.updateRememberedValue(observerSlot)
            }
            val observerBlock = observerSlot as EffectBlock
            val coroutineContext = composer.applyCoroutineContext
            val effectChanged = composer.changed(viewModel) or composer.changed(tag) or composer.changed(lifecycleOwner)
            var effectSlot = composer.rememberedValue()
            if (effectChanged || effectSlot === empty) {
                effectSlot = androidx.compose.runtime.c(coroutineContext, observerBlock)
                composer.updateRememberedValue(effectSlot)
            }
            // The message effect is keyed on the visible flag and message id, so it restarts when
            // either one changes.
            val visibleKey = (uiState.value as ScreenUiState).visible
            val messageKey = (uiState.value as ScreenUiState).messageId
            val messageEffectChanged = composer.changed(uiState) or composer.changedInstance(viewModel) or (tagBits == 32)
            var messageSlot = composer.rememberedValue()
            if (messageEffectChanged || messageSlot === empty) {
                val messageEffect = UiStateEffect(viewModel, tag, uiState, null, 8.toByte())
                composer.updateRememberedValue(messageEffect)
                messageSlot = messageEffect
            }
            EffectsKt.launchedEffect(visibleKey, messageKey, messageSlot as EffectBlock, composer)
            // The callback effect is rebuilt when the view model or lifecycle owner changes, when
            // the action bits equal 256, or when the listener bits equal 16384. Those values are
            // the ones set above when `changedInstance` reports that argument as changed.
            val callbacksChanged = composer.changedInstance(viewModel) or composer.changedInstance(lifecycleOwner) or
                ((dirty and 0x380) == 256) or ((0xe000 and dirty) == 16384)
            var callbacksSlot = composer.rememberedValue()
            if (callbacksChanged || callbacksSlot === empty) {
                callbacksSlot = EffectTask(viewModel, lifecycleOwner, currentAction, currentListener, null, 19.toByte())
                composer.updateRememberedValue(callbacksSlot)
            }
            EffectsKt.launchedEffectForKey(callbacksSlot as EffectBlock, composer, viewModel)
            // Renders the themed body, which receives the resolved enabled and visible values
            // together with the view model, state and tag.
            ScreenTheme.content(
                ComposableLambdas.rememberLambda(
                    942800950,
                    FragmentScreenBody(effectiveEnabled, viewModel, uiState, tag, effectiveVisible),
                    composer
                ),
                composer,
                6
            )
        } else {
            // When skipping, the previous output stays in place and `enabled` is passed through
            // unchanged for the restart block.
            composer.skipToGroupEnd()
            effectiveEnabled = enabled
        }
        // A non-null scope means the group can recompose alone. Its block calls this method again
        // with the resolved arguments and the original `changed` and `defaults`.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = FragmentScreenRestart(
                this, fragment, tag, currentAction, effectiveEnabled, currentListener, effectiveVisible, changed, defaults
            )
        }
    }

    /**
     * Builds a component graph from the module held in `delegate` and throws IllegalStateException
     * when none is set.
     */
    fun buildComponent(): ComponentGraph {
        val module = delegate as ComponentModule?
        if (module == null) {
            throw IllegalStateException(ComponentModule::class.java.canonicalName + " must be set")
        }
        val graph = ComponentGraph()
        // Two providers are wrapped by `Memoizer.of` and the direct provider is not. All four
        // bindings below reuse these same three provider objects and differ only in their byte
        // tag.
        graph.moduleProvider = Memoizer.of(ModuleProvider(module, 0.toByte()))
        val cachedProvider = Memoizer.of(ModuleProvider(module, 2.toByte()))
        graph.cachedProvider = cachedProvider
        val directProvider = ModuleProvider(module, 1.toByte())
        graph.directProvider = directProvider
        val moduleProvider = graph.moduleProvider as ScopedProvider
        graph.firstBinding = Memoizer.of(BindingFactory(moduleProvider, cachedProvider, directProvider, 2.toByte()))
        graph.secondBinding = Memoizer.of(
            BindingFactory(
                graph.moduleProvider as ScopedProvider,
                graph.cachedProvider as ScopedProvider,
                graph.directProvider as ModuleProvider,
                3.toByte()
            )
        )
        graph.thirdBinding = Memoizer.of(
            BindingFactory(
                graph.moduleProvider as ScopedProvider,
                graph.cachedProvider as ScopedProvider,
                graph.directProvider as ModuleProvider,
                0.toByte()
            )
        )
        graph.fourthBinding = Memoizer.of(
            BindingFactory(
                graph.moduleProvider as ScopedProvider,
                graph.cachedProvider as ScopedProvider,
                graph.directProvider as ModuleProvider,
                1.toByte()
            )
        )
        return graph
    }

    /**
     * Converts the wrapped trace into a metric message containing its name, start time, duration,
     * counters, subtraces, attributes and sessions.
     */
    fun buildTraceMetric(): TraceMetricMessage {
        val builder = TraceMetricMessage.newBuilder()
        builder.setName((delegate as Trace).f)
        builder.setClientStartTimeUs((delegate as Trace).m.c)
        val trace = delegate as Trace
        builder.setDurationUs(trace.m.e(trace.n))
        for (counter in (delegate as Trace).g.values as Collection<MetricCounter>) {
            val name = counter.name
            builder.putCounter(counter.count.get(), name)
        }
        val subtraces = (delegate as Trace).j
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                // Each subtrace is wrapped in a new wrapper and converted recursively, so nesting
                // depth is limited only by the stack.
                builder.addSubtrace(UniversalWrapper(subtrace).buildTraceMetric())
            }
        }
        builder.putAllCustomAttributes((delegate as Trace).attributes)
        val sessionTrace = delegate as Trace
        val sessions: List<PerfSession>
        // Copies the sessions under the list's own lock, dropping null entries. The copy is
        // read-only so it cannot change while being sorted.
        synchronized(sessionTrace.i) {
            val nonNullSessions = ArrayList<PerfSession>()
            for (session in sessionTrace.i as List<PerfSession?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            sessions = Collections.unmodifiableList(nonNullSessions)
        }
        val sessionMessages = PerfSession.buildAndSort(sessions)
        // Sessions are added only when the sort step returns a non-null array.
        if (sessionMessages != null) {
            builder.addAllPerfSessions(Arrays.asList(*sessionMessages))
        }
        return builder.build() as TraceMetricMessage
    }

    suspend fun collect(collector: EventCollector): Nothing {
        (delegate as SharedEventFlow).collect(collector)
    }

    /**
     * Performs only the cast; the result is discarded.
     */
    fun requireHost() {
        // Fails when the wrapped object is missing or of another type.
        delegate as HostScope
    }

    /**
     * Serializes `value` with the wrapped format's indent, leniency, null and HTML-escaping
     * options. An IOException is caught, and whatever reached the writer by then is returned.
     */
    fun toJson(value: Any?): String {
        val writer = StringWriter()
        try {
            val format = delegate as JsonFormat
            val jsonWriter = JsonStreamWriter(writer, format.indent, format.lenient, format.serializeNulls, format.escapeHtml)
            jsonWriter.write(value)
            jsonWriter.finish()
            jsonWriter.out.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Stores the flag under the controller's key and calls `refresh` only when the flag is set to
     * true.
     */
    fun updateFlag(value: Boolean) {
        val controller = delegate as ScreenController
        controller.store.putFlag(controller.flagKey, value)
        if (value) {
            controller.refresh()
        }
    }

    /**
     * Adds the original view first and the ComposeView second, so the overlay is drawn on top of
     * it. The insets listener receives both views, and the overlay hosts the fragment screen.
     */
    fun wrapWithOverlay(fragment: Fragment, view: View, tag: String): FrameLayout {
        val layout = FrameLayout(fragment.requireContext())
        layout.addView(view, FrameLayout.LayoutParams(-1, -1))
        val overlay = ComposeView(fragment.requireContext())
        layout.addView(overlay, FrameLayout.LayoutParams(-2, -2, 8388661))
        val insetsListener = OverlayInsetsListener(view, overlay, 27.toByte())
        // Reading the map forces its holder to initialize before the listener is registered.
        ViewCompatRegistry.viewMap
        ViewCompatInsets.setOnApplyWindowInsetsListener(layout, insetsListener)
        // Passes 56, which sets the 0x10 and 0x20 bits, so the overlay screen starts disabled and
        // uses a fresh `FlagsWrapper` listener.
        setScreenContent(this, fragment, overlay, tag, null, 56)
        return layout
    }

    override fun items(items: List<*>?): ChainableBuilder {
        return this
    }

    /**
     * Ignores `input` and returns the delegate itself.
     */
    override fun apply(input: Any?): Any? {
        return delegate as ResultTransformer?
    }

    /**
     * Removes the pending hover task that `onItemHoverEnter` posted with this menu as its token.
     */
    override fun onItemHoverExit(menu: MenuItemImpl?, item: MenuPresenter?) {
        (delegate as HandlerHolder).handler.removeCallbacksAndMessages(menu)
    }

    override fun build(): BuilderResult? {
        return delegate as PrebuiltResult?
    }

    /**
     * Treats a zero mode as missing and throws; any other value is accepted and ignored.
     */
    override fun mode(mode: Int): ChainableBuilder {
        // Zero stands for a missing mode.
        if (mode == 0) {
            throw NullPointerException()
        }
        return this
    }

    override fun onCloseMenu(menu: MenuItemImpl?, allMenusAreClosing: Boolean) {
        (delegate as ToolbarWrapper).checkCloseActionMenu(menu)
    }

    /**
     * Returns the child's start edge including decoration and top margin. For example, decorated
     * top 120 minus margin 8 gives 112.
     */
    override fun getChildStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (delegate as RecyclerView.LayoutManager).getDecoratedTop(view) - layoutParams.topMargin
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    /**
     * Resumes the continuation with true only while it is still in a `SystemialContext` state, so
     * a second call after it moved on does nothing.
     */
    override fun onReady() {
        val continuation = delegate as Finishable
        if (continuation.currentState() is SystemialContext) {
            continuation.resumeWith(true)
        }
    }

    /**
     * Advertises the two WebView features this listener supports.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun getParentStart(): Int {
        return (delegate as RecyclerView.LayoutManager).paddingTop
    }

    override fun enableLogging(): ChainableBuilder {
        return this
    }

    override fun onResponse(callback: ResponseCallback): ChainableBuilder {
        return this
    }

    override fun onSecondaryResponse(callback: ResponseCallback2): ChainableBuilder {
        return this
    }

    override fun allowEmpty(): ChainableBuilder {
        return this
    }

    override fun onFinalResponse(callback: ResponseCallback3?): ChainableBuilder {
        return this
    }

    /**
     * Under the state's lock, this either stores the bundle as the first hint or merges it into
     * the existing one. It then records local success and re-evaluates the combined connection
     * state.
     */
    override fun onConnected(bundle: Bundle?) {
        val state = delegate as ConnectionState
        val lock = state.lock
        lock.lock()
        try {
            val hint = state.connectionHint
            if (hint == null) {
                state.connectionHint = bundle
            } else if (bundle != null) {
                hint.putAll(bundle)
            }
            state.localResult = ConnectionResult.RESULT_SUCCESS
            state.checkConnectionState()
        } finally {
            lock.unlock()
        }
    }

    override fun useDefaults(): ChainableBuilder {
        return this
    }

    /**
     * Converts a WebView boundary message into a `LogEvent` and forwards it to the module together
     * with a reply proxy.
     */
    override fun onPostMessage(
        view: WebView?,
        message: InvocationHandler?,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler?
    ) {
        val messageBoundary = BoundaryCasts.castTo(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        // Each port handler is wrapped in its own port object; these wrappers are built but not
        // passed on.
        val ports = messageBoundary.getPorts()
        val portImpls = arrayOfNulls<WebMessagePortImpl>(ports.size)
        for (i in ports.indices) {
            val portHandler = ports[i]
            val port = WebMessagePortImpl()
            port.boundary = BoundaryCasts.castTo(WebMessagePortBoundaryInterface::class.java, portHandler) as WebMessagePortBoundaryInterface
            portImpls[i] = port
        }
        val webMessage: LogEvent?
        if (WebViewFeatures.webMessageArrayBuffer.isSupported()) {
            val payload = BoundaryCasts.castTo(
                WebMessagePayloadBoundaryInterface::class.java,
                messageBoundary.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            val type = payload.getType()
            if (type != 0) {
                if (type != 1) {
                    webMessage = null
                } else {
                    val arrayBuffer = payload.getAsArrayBuffer()
                    webMessage = LogEvent(arrayBuffer)
                }
            } else {
                val text = payload.getAsString()
                webMessage = LogEvent(text)
            }
        } else {
            // Without that feature, only the plain data string is available.
            val data = messageBoundary.getData()
            webMessage = LogEvent(data)
        }
        if (webMessage != null) {
            val replyBoundary: IsomorphicObjectBoundaryInterface =
                BoundaryCasts.castTo(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            // `getOrCreatePeer` reuses the peer already attached to the boundary object, so
            // repeated messages share one reply proxy.
            val peer = replyBoundary.getOrCreatePeer(ReplyProxyFactory(replyBoundary, 7.toByte())) as ReplyProxy
            (delegate as IvModule).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, peer)
        }
    }

    /**
     * Clears every pending hover callback, then finds the hovered menu in the list. When it is
     * found, schedules a task for it 200 ms later, passing along the next entry, or null when the
     * menu is last. A menu that is not in the list schedules nothing.
     */
    override fun onItemHoverEnter(menu: MenuItemImpl?, item: MenuPresenter?) {
        val popup = delegate as HandlerHolder
        val handler = popup.handler
        val noTask: HandlerTask? = null
        handler.removeCallbacksAndMessages(null)
        val menuInfos = popup.menuInfos
        val size = menuInfos.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (menuInfos.get(index) as HandlerTask).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val nextTask = if (index < menuInfos.size) menuInfos.get(index) as HandlerTask else noTask
        // The menu is used as the token, which lets `onItemHoverExit` cancel exactly this task.
        handler.postAtTime(
            ExecutorTaskRunnable(this, nextTask, item, menu, 1.toByte()),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    override fun useFallback(): ChainableBuilder {
        return this
    }

    override fun settings(settings: SettingsParam?): ChainableBuilder {
        return this
    }

    /**
     * Logs the panic with the stack truncated to 4000 characters and records an exception named
     * after its source. Any Throwable from Crashlytics is swallowed, so the service's event report
     * below always runs, with the stack truncated to 500 characters.
     */
    override fun reportCrash(source: String, stack: String) {
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("Go panic [" + source + "]:\n" + TextLimits.truncate(4000, stack))
            crashlytics.recordException(RuntimeException("Go panic: " + source))
        } catch (e: Throwable) {
        }
        (delegate as V2rayServiceManager).eventReporter.report(
            source,
            "go_panic",
            RuntimeException(TextLimits.truncate(500, stack))
        )
    }

    /**
     * Keeps reading until `byteCount` bytes are in `buffer` or the stream ends. For example,
     * asking for 10 from a stream holding 4 returns 4. The end-of-file exception is thrown only
     * when nothing at all was read.
     */
    @Throws(IOException::class)
    override fun read(byteCount: Int, buffer: ByteArray): Int {
        var total = 0
        var lastRead = 0
        while (total < byteCount) {
            lastRead = (delegate as InputStream).read(buffer, total, byteCount - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        if (total == 0 && lastRead == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return total
    }

    /**
     * Returns how many bytes were actually skipped, and 0 for a negative request.
     */
    @Throws(IOException::class)
    override fun skip(byteCount: Long): Long {
        val stream = delegate as InputStream
        if (byteCount < 0L) {
            return 0L
        }
        var remaining = byteCount
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            // A stalled `skip` is followed by a one-byte read, which either advances by 1 or stops
            // at end of stream. For example, skipping 10 with 3 bytes left returns 3.
            if (skipped <= 0L) {
                // skip() made no progress; read one byte to detect the end of the stream.
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return byteCount - remaining
    }

    /**
     * Notifies the window callback, when one exists, that a menu was opened, and always reports
     * the submenu as handled.
     */
    override fun onOpenSubMenu(menu: MenuItemImpl?): Boolean {
        val callback = (delegate as ToolbarWrapper).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    /**
     * Continuation run when app settings arrive. Null settings log a warning and finish without
     * sending. Otherwise it flushes pending events, sends cached reports on the background
     * worker's executor and marks unsent reports as handled.
     */
    override fun then(result: Any?): Task<Void?> {
        val settings = result as AppSettings?
        val holder = delegate as CrashlyticsHolder?
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val controller = holder!!.controller as CrashlyticsController
        CrashlyticsController.reportFilter
        controller.flushPendingEvents()
        controller.reportCoordinator.sendReports(controller.backgroundWorker.executor as WorkerExecutor, null)
        controller.unsentReportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }

    override fun receiver(receiver: ReceiverParameterImpl?): ChainableBuilder {
        return this
    }

    /**
     * Closes the drawer with animation and reports the command as handled only when both checks
     * pass; otherwise it returns false.
     */
    override fun perform(view: View): Boolean {
        val drawerLayout = delegate as DrawerLayout
        if (DrawerLayout.l(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true)
            return true
        }
        return false
    }

    /**
     * Records the failure as the local result under the lock and re-evaluates the combined
     * connection state.
     */
    override fun onConnectionFailed(result: ConnectionResult?) {
        val state = delegate as ConnectionState
        val lock = state.lock
        lock.lock()
        try {
            state.localResult = result
            state.checkConnectionState()
        } finally {
            lock.unlock()
        }
    }

    override fun skipValidation(): ChainableBuilder {
        return this
    }

    override fun strict(): ChainableBuilder {
        return this
    }

    /**
     * The first suspension while the remote side is connected goes to the remote API and sets
     * `suspendHandled`. Otherwise the flag is cleared, the parent callbacks are told, and both
     * results are reset, so the next connection starts fresh.
     */
    override fun onConnectionSuspended(cause: Int) {
        val state = delegate as ConnectionState
        val lock = state.lock
        lock.lock()
        try {
            if (!state.suspendHandled) {
                val remoteResult = state.remoteResult
                if (remoteResult != null && remoteResult.isSuccess()) {
                    state.suspendHandled = true
                    state.remoteApi.onConnectionSuspended(cause)
                    return
                }
            }
            state.suspendHandled = false
            state.parentCallbacks.onConnectionSuspended(cause)
            state.remoteResult = null
            state.localResult = null
        } finally {
            lock.unlock()
        }
    }
}
