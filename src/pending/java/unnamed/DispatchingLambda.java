/*
 * Implements a zero-argument callable whose behaviour is picked by a byte tag fixed at
 * construction. invoke switches on that tag and casts the two captured objects to whatever types
 * the chosen branch expects. The branches cover a wide range of work: forwarding input events to a
 * Compose view, moving selection handles after a drag, removing listeners under a lock, resolving
 * JVM members by signature, building type projections, walking modifier node chains and
 * recomputing transform settings. The fields never change after construction, so repeated
 * invocations read the same captured objects.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

// Zero-argument lambda whose body is chosen by kind; receiver and argument are its captured values.
public final class DispatchingLambda  extends LambdaBase  implements DurationProvider {

    /**
     * Selects the branch in invoke: values 0 through 28 have their own cases, and any other value
     * falls through to the default branch.
     */
    public final byte kind;
    public final Object receiver;
    public final Object argument;

    /**
     * Always builds a kind-25 lambda whose receiver is the holder and whose argument is the async
     * result, matching the casts in branch 25.
     */
    public DispatchingLambda(ContextHolder holder, Tag tag, AsyncResult result) {
        super(0);
        kind = 25;
        receiver = holder;
        argument = result;
    }

    /**
     * The caller must pair kind with a receiver and argument of the types that branch casts to; a
     * mismatch only shows up as a ClassCastException when invoke runs.
     */
    public DispatchingLambda(Object receiver, Object argument, byte kind) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }


    /**
     * Branches that only perform side effects return Unit.INSTANCE; the others return a computed
     * value, or null when they bail out.
     */
    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // Serves two purposes: it is the running projection position in branch 22, and it becomes
        // a 0/1 "flag changed" marker in the default branch.
        int index = 0;
        // Stays null for early exits, such as branch 5 with no usable rectangle, branch 21 after
        // Reporter.fail, and branch 22 after Unreachable.fail.
        Object result = null;
        switch (kind) {
            case 0:
                // Branches 0 and 1 hand the captured event to the view through its generated
                // static accessors and return whatever those report.
                return AndroidComposeView.access$dispatchKeyEvent$s408734394((AndroidComposeView) this.receiver,
                        (KeyEvent) this.argument);
            case 1:
                return AndroidComposeView.access$dispatchGenericMotionEvent$s408734394((AndroidComposeView) this.receiver,
                        (MotionEvent) this.argument);
            case 2:
                {
                    DragGesture gesture = (DragGesture) this.receiver;
                    SelectionState state = (SelectionState) this.argument;
                    ValueProvider startProvider = gesture.start;
                    ValueProvider endProvider = gesture.end;
                    Float startValue = gesture.lastStart;
                    Float endValue = gesture.lastEnd;
                    // Each delta is the provider's current value minus the value recorded on the
                    // previous run. It is 0 when the provider or the last value is missing, so the
                    // first run never counts as movement. Example: getter returns 12.5 and
                    // lastStart was 10.0, giving a delta of 2.5.
                    float startDelta = startProvider != null && startValue != null ? ((Number) startProvider.getter.invoke()).floatValue() - startValue.floatValue() : 0.0F;
                    float endDelta = endProvider != null && endValue != null ? ((Number) endProvider.getter.invoke()).floatValue() - endValue.floatValue() : 0.0F;
                    // Handles are repositioned, the view invalidated and the trackers updated only
                    // when either edge actually moved. The last values are still recorded below in
                    // either case.
                    if (startDelta != 0.0F || endDelta != 0.0F) {
                        int slot = state.indexOf(gesture.key);
                        TypedPair startPair = (TypedPair) state.positions().get(state.startIndex);
                        if (startPair != null) {
                            // An IllegalStateException from computing bounds or updating the
                            // handle is swallowed, so a failure on the start handle still lets the
                            // end handle and the invalidation run.
                            try {
                                Handle handle = state.startHandle;
                                if (handle != null) {
                                    handle.update(state.boundsOf(startPair));
                                }
                            } catch (IllegalStateException ignored) {
                            }
                        }
                        TypedPair endPair = (TypedPair) state.positions().get(state.endIndex);
                        if (endPair != null) {
                            try {
                                Handle handle = state.endHandle;
                                if (handle != null) {
                                    handle.update(state.boundsOf(endPair));
                                }
                            } catch (IllegalStateException ignored) {
                            }
                        }
                        // Invalidates once, after both handles have been updated, so the view is
                        // redrawn with both new positions.
                        state.view.invalidate();
                        TypedPair slotPair = (TypedPair) state.positions().get(slot);
                        if (slotPair != null) {
                            Slot slotInfo = slotPair.slot;
                            if (slotInfo != null) {
                                Owner owner = slotInfo.owner;
                                if (owner != null) {
                                    // Providers are stored under the gesture's own slot index only
                                    // when that slot resolves to an owner, and the owner is
                                    // refreshed after both stores.
                                    if (startProvider != null) {
                                        state.startTracker.put(slot, startProvider);
                                    }
                                    if (endProvider != null) {
                                        state.endTracker.put(slot, endProvider);
                                    }
                                    state.refresh(owner);
                                }
                            }
                        }
                    }
                    // Recording the current getter values makes the next invocation measure its
                    // delta from this one rather than from the gesture's start.
                    if (startProvider != null) {
                        gesture.lastStart = (Float) startProvider.getter.invoke();
                    }
                    if (endProvider != null) {
                        gesture.lastEnd = (Float) endProvider.getter.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Class type = (Class) this.receiver;
                    Map entries = (Map) this.argument;
                    StringBuilder builder = new StringBuilder();
                    builder.append('@');
                    builder.append(type.getCanonicalName());
                    // Produces text of the form "@" + canonical class name + "(" + entries joined
                    // by ", " + ")", with each map entry formatted by Formatters.ENTRY. An empty
                    // map gives "()" after the name.
                    CollectionUtils.joinTo((Iterable) entries.entrySet(), builder, ", ", "(", ")", Formatters.ENTRY, 48);
                    return builder.toString();
                }
            case 4:
                {
                    ListenerHolder holder = (ListenerHolder) this.receiver;
                    Owner2 owner = holder.owner;
                    Listener listener = (Listener) this.argument;
                    // The removal and the emptiness check run under owner.lock, so concurrent
                    // removals agree on which one emptied the set. onEmpty runs only if this call
                    // actually removed the listener and the set is now empty; an absent listener
                    // does nothing.
                    synchronized (owner.lock) {
                        if (owner.listeners.remove(listener) && owner.listeners.isEmpty()) {
                            owner.onEmpty();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    DurationProvider receiver = (DurationProvider) this.receiver;
                    // A non-null rectangle from the receiver wins. A null receiver or null
                    // rectangle falls through to the entry's size.
                    if (receiver != null) {
                        RectF2 rect = (RectF2) receiver.invoke();
                        if (rect != null) {
                            return rect;
                        }
                    }
                    Entry entry = (Entry) this.argument;
                    // A detached node yields null. An attached one yields a rectangle at offset 0
                    // with the entry's size.
                    if (!entry.node().isAttached) {
                        entry = null;
                    }
                    if (entry != null) {
                        result = FocusHelper.rectOf(0L, EmptyHolder.toSize(entry.size));
                    }
                    return result;
                }
            case 6:
                ((Host) this.receiver).callback.invoke((Event) this.argument);
                return Unit.INSTANCE;
            case 7:
                {
                    UpdateTask task = (UpdateTask) this.receiver;
                    Database collector = task.database;
                    // The getClass calls here and in later branches act as null checks that throw
                    // NullPointerException before any work is done.
                    collector.getClass();
                    UUID id = (UUID) this.argument;
                    // The update action for this id runs inside a database transaction. Scheduling
                    // is called only after runInTransaction returns.
                    collector.runInTransaction(new UpdateAction(task, id, (byte) 11));
                    WorkTracker.schedule(task.options, task.database, task.targets);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Bitmap bitmap = (Bitmap) this.receiver;
                    Drawable drawable = (ScalableDrawable) this.argument;
                    // Scales to 60% of the drawable's bounds, truncated toward zero, without
                    // filtering. For example, bounds of 100 by 50 give 60 by 30. Bounds small
                    // enough to truncate to 0 make createScaledBitmap throw
                    // IllegalArgumentException.
                    return Bitmap.createScaledBitmap(bitmap, (int) ((drawable.getBounds().right - drawable.getBounds().left) * 0.6), (int) ((drawable.getBounds().bottom - drawable.getBounds().top) * 0.6), false);
                }
            case 9:
                {
                    FragmentConnectInfoBinding client = (FragmentConnectInfoBinding) this.receiver;
                    // Same as branch 10, except the annotations are taken from the MarkerInterface
                    // argument rather than passed in directly.
                    ResponseCallback annotations = ((MarkerInterface) this.argument).getAnnotations();
                    client.getClass();
                    annotations.getClass();
                    // Reading the lazy type forces its initialisation on first use. Later calls
                    // reuse the stored descriptor.
                    return ((Binder) ((Dependencies) client.components).binder).bind((TypeDescriptor) ((Lazy) client.lazyType).getValue(), annotations);
                }
            case 10:
                {
                    FragmentConnectInfoBinding client = (FragmentConnectInfoBinding) this.receiver;
                    ResponseCallback annotations = (ResponseCallback) this.argument;
                    client.getClass();
                    annotations.getClass();
                    return ((Binder) ((Dependencies) client.components).binder).bind((TypeDescriptor) ((Lazy) client.lazyType).getValue(), annotations);
                }
            case 11:
                {
                    Searcher searcher = (Searcher) this.receiver;
                    // The resolver result for the searcher's key is copied into a list, so callers
                    // get a snapshot rather than the resolver's own iterable.
                    return CollectionUtils.toList((Iterable) ((Resolver) ((ResolverHolder) searcher.environment.holder).resolver).resolve(searcher.key, (Argument) this.argument));
                }
            case 12:
                ((AsyncResult) this.receiver).value = ArrayHelper.convert((Source) this.argument, Defaults3.DEFAULT);
                return Unit.INSTANCE;
            case 13:
                ((AsyncResult) this.receiver).value = ((FocusRect) this.argument).resolve();
                return Unit.INSTANCE;
            case 14:
                {
                    FragmentNavigator navigator = (FragmentNavigator) this.receiver;
                    Fragment fragment = (Fragment) this.argument;
                    // Every entry currently in the transitions state is marked complete, with a
                    // verbose log line per entry when verbose logging is on.
                    for (BackStackEntry entry : (Iterable<BackStackEntry>) navigator.state.transitions.getValue()) {
                        if (ViewModelBuilder.isVerbose()) {
                            Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + fragment + " viewmodel being cleared");
                        }
                        navigator.markTransitionComplete(entry);
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                ((StateHolder) this.receiver).update((ConfigState) this.argument);
                return Unit.INSTANCE;
            case 16:
                {
                    // The parameter's value is looked up in the module's type table and converted
                    // to a type. A null result fails the check on the next line.
                    AbstractAnnotatedType annotated = ((TypeModule) ((Dependencies) ((FragmentConnectInfoBinding) this.receiver).components).module).types.lookup(((Param) this.argument).value).toType();
                    annotated.getClass();
                    return annotated;
                }
            case 17:
                {
                    Builder builder = (Builder) this.receiver;
                    AuthCallback callback = builder.scopeFactory;
                    TypeModule descriptor = builder.module;
                    // The scope comes from applying the builder's factory to its module.
                    Scope scope = (Scope) callback.invoke(descriptor);
                    InsetsParam name = Builder.CLASS_NAME;
                    Modality modality = Modality.ABSTRACT;
                    ClassKind classKind = ClassKind.INTERFACE;
                    Collection collection = (Collection) ListFactory.listOf(descriptor.types.rootType());
                    Context2 context = (Context2) this.argument;
                    // Creates an abstract interface descriptor named Builder.CLASS_NAME whose
                    // single supertype is the module's root type.
                    ClassDescriptorImpl impl = new ClassDescriptorImpl(scope, name, modality, classKind, collection, context);
                    // initialize must run before the descriptor is returned. It installs a
                    // CloneProcessor bound to the same context and the new descriptor.
                    impl.initialize(new CloneProcessor(context, impl), EmptyValues.DEFAULT, null);
                    return impl;
                }
            case 18:
                {
                    Object unused = DeferredProvider.EMPTY;
                    SourceBase source = (SourceHolder) this.receiver;
                    TypeModule descriptor = source.getModule();
                    descriptor.getClass();
                    Context2 context = (Context2) this.argument;
                    // The wrapper captures the source with tag 4 and is handed to the provider,
                    // which builds its value from it.
                    Wrapper wrapper = new Wrapper(source, (byte) 4);
                    return new DeferredProvider(descriptor, context, wrapper);
                }
            case 19:
                {
                    DeferredProvider provider = (DeferredProvider) this.receiver;
                    TypeModule a = provider.components().module;
                    Builder.Companion.getClass();
                    SearchRequest request = Builder.CLASS_ID;
                    Context2 context = (Context2) this.argument;
                    TypeModule other = provider.components().module;
                    // Finds Builder.CLASS_ID in the provider's module, using a holder built from
                    // the context and the same module, and returns that class's default type.
                    return ProtocolNames.find(a, request, new ObfuscatedHolder(context, other)).defaultType();
                }
            case 20:
                {
                    ComponentHolder holder = (ComponentHolder) this.receiver;
                    ConfigSource source = (ConfigSource) this.argument;
                    FragmentConnectInfoBinding binding = holder.binding;
                    Dependencies d = (Dependencies) binding.components;
                    Context2 context = (Context2) d.context;
                    Cache cache = (Cache) d.cache;
                    CryptoHelper crypto = (CryptoHelper) d.crypto;
                    Registry registry = (Registry) d.registry;
                    AppConfigHelper helper = (AppConfigHelper) d.configHelper;
                    CryptoHelper crypto2 = (CryptoHelper) d.secondaryCrypto;
                    AuthRequestFactory factory = (AuthRequestFactory) d.requestFactory;
                    TypeModule descriptor = (TypeModule) d.module;
                    Scheduler scheduler = (Scheduler) d.scheduler;
                    Binder binder = (Binder) d.binder;
                    EcdsaVerifierKey verifierKey = (EcdsaVerifierKey) d.verifierKey;
                    Codec codec = (Codec) d.codec;
                    Mapper mapper = (Mapper) d.mapper;
                    EciesPrivatePrimitive primitive = (EciesPrivatePrimitive) d.primitive;
                    // Every dependency is copied field by field into a new container. The
                    // components themselves are shared, not duplicated; only the Dependencies
                    // object and the binding wrapping it are new.
                    Dependencies dependencies = new Dependencies(context, cache, crypto, registry, helper, crypto2, factory, descriptor, scheduler, binder, verifierKey, codec, mapper, primitive);
                    BufferDecoder decoder = (BufferDecoder) binding.decoder;
                    Lazy lazy = (Lazy) binding.lazyState;
                    // The new binding reuses the original decoder and lazy state. The returned
                    // holder keeps the containing scope and items but takes the given config
                    // source.
                    FragmentConnectInfoBinding client = new FragmentConnectInfoBinding(dependencies, decoder, lazy);
                    Scope scope = holder.containingScope();
                    scope.getClass();
                    ItemSource items = holder.items;
                    return new ComponentHolder(client, scope, items, source);
                }
            case 21:
                {
                    MemberHolder holder = (MemberHolder) this.receiver;
                    MemberScope scope = holder.scope;
                    String name = (String) this.argument;
                    String descriptor = holder.jvmSignature;
                    scope.getClass();
                    descriptor.getClass();
                    Collection collection;
                    ArrayList list;
                    // "<init>" matches constructors among all members of the scope. Any other name
                    // is looked up as an identifier and matched by mapped JVM signature against
                    // holder.jvmSignature.
                    if (name.equals("<init>")) {
                        collection = (Collection) CollectionUtils.toList((Iterable) scope.allMembers());
                        Iterable iterable = (Iterable) collection;
                        list = new ArrayList();
                        for (Object element : iterable) {
                            Object item;
                            Object original = item = element;
                            Declaration declaration = (Declaration) item;
                            String signature;
                            // For a special declaration whose return type is an inline type, the
                            // mapped signature must contain "constructor-impl" and end with ")V".
                            // The trailing V is then replaced by the descriptor of the returned
                            // class's internal name, and the result is compared with the expected
                            // signature.
                            if (declaration.isSpecial()) {
                                KotlinType type = declaration.returnType();
                                type.getClass();
                                if (TypeUtils.isInlineType(type)) {
                                    String text = SignatureMapper.map(declaration).asString();
                                    if (!IntegerUtils.contains(text, "constructor-impl", false) || !text.endsWith(")V")) {
                                        Reporter.fail(declaration, ": ", "Invalid signature of ", text);
                                        return result;
                                    }
                                    String stripped = StringUtils2.removeSuffix(text, "V");
                                    KotlinType type2 = declaration.returnType();
                                    type2.getClass();
                                    SearchRequest request = MapperUtil.classIdOf(type2);
                                    request.getClass();
                                    signature = stripped.concat(NameUtils.toDescriptor(request.internalName()));
                                } else {
                                    signature = SignatureMapper.map(declaration).asString();
                                }
                            } else {
                                signature = SignatureMapper.map(declaration).asString();
                            }
                            if (Intrinsics.areEqual(signature, descriptor)) {
                                list.add(original);
                            }
                        }
                    } else {
                        collection = scope.membersNamed(InsetsParam.identifier(name));
                        Iterable iterable = (Iterable) collection;
                        list = new ArrayList();
                        for (Object element : iterable) {
                            Object item;
                            Object original = item = element;
                            if (Intrinsics.areEqual(SignatureMapper.map((Member) item).asString(), descriptor)) {
                                list.add(original);
                            }
                        }
                    }
                    // Exactly one match is required. Zero or several matches throw
                    // KotlinReflectionInternalError, listing all candidates one per line, or " no
                    // members found" when the candidate collection was empty.
                    if (list.size() != 1) {
                        String members = CollectionUtils.joinToString((Iterable) collection, "\n", null, null, Describers.MEMBER, 30);
                        String message = StringFormatter.builder("Function '", name, "' (JVM signature: ", descriptor, ") not resolved in ").append(scope).append(':').append(members.length() == 0 ? " no members found" : "\n".concat(members)).toString();
                        throw new KotlinReflectionInternalError(message);
                    }
                    result = (Member) CollectionUtils.single(list);
                    return result;
                }
            case 22:
                {
                    TypeHolder holder = (TypeHolder) this.receiver;
                    List list = holder.type.arguments();
                    // A type with no arguments returns the shared empty list without creating the
                    // lazy value.
                    if (list.isEmpty()) {
                        result = Collections2.EMPTY;
                    } else {
                        // One lazy value is shared by every TypeArgumentComputer built in this
                        // loop, so its initialiser result is reused across all argument positions.
                        Lazy lazy = LazyFactory.lazy(LazyMode.PUBLICATION, new Initializer(holder, (byte) 0));
                        Iterable iterable = (Iterable) list;
                        DurationProvider provider = (DurationProvider) this.argument;
                        int capacity = CollectionUtils2.collectionSizeOrDefault(iterable, 10);
                        ArrayList projections = new ArrayList(capacity);
                        for (Object element : iterable) {
                            int next = index + 1;
                            // Guards against the position counter wrapping past Integer.MAX_VALUE
                            // on very large iterables.
                            if (index < 0) {
                                ListFactory.throwIndexOverflow();
                                throw null;
                            }
                            Projection projection = (Projection) element;
                            TypeProjection projected;
                            if (projection.isStar()) {
                                projected = TypeProjection.STAR;
                            } else {
                                Object unused = TypeHolder.Companion;
                                OffsetParam offset = projection.type();
                                offset.getClass();
                                // A computer is attached only when a provider was captured.
                                // Otherwise each projected type is built with a null computer.
                                TypeArgumentComputer computer = provider == null ? null : new TypeArgumentComputer(holder, index, lazy);
                                TypeHolder holder2 = new TypeHolder(offset, computer);
                                // Variance is chosen by ordinal: 0 gives an invariant projection,
                                // 1 gives IN, 2 gives OUT, and any other value fails. Star
                                // projections skipped this step above.
                                int ordinal = projection.kind().ordinal();
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        if (ordinal != 2) {
                                            Unreachable.fail();
                                            return result;
                                        }
                                        Object placeholder = TypeProjection.STAR;
                                        Variance variance = Variance.OUT;
                                        projected = new TypeProjection(variance, holder2);
                                    } else {
                                        Object placeholder = TypeProjection.STAR;
                                        Variance variance = Variance.IN;
                                        projected = new TypeProjection(variance, holder2);
                                    }
                                } else {
                                    TypeProjection placeholder = TypeProjection.STAR;
                                    projected = Flows.invariant(holder2);
                                }
                            }
                            projections.add(projected);
                            index = next;
                        }
                        result = projections;
                    }
                    return result;
                }
            case 23:
                {
                    FragmentBinding binding = ((Owner) this.receiver).nodes;
                    AsyncResult asyncResult = (AsyncResult) this.argument;
                    // The tail's aggregate mask has bit 8 set only if some node in the chain
                    // carries it, so a clear bit skips the whole walk.
                    if ((((ConfigState) binding.tail).aggregateMask & 8) != 0) {
                        for (ConfigState current = (NodeChain) binding.head; current != null; current = current.next) {
                            if ((current.mask & 8) != 0) {
                                ConfigState node = current;
                                ObjectList stack = null;
                                // Depth-first walk using an explicit stack. Matching modifiers are
                                // applied to the async result in visit order. A delegating session
                                // with exactly one bit-8 child continues straight into that child;
                                // with several, the current node and every matching child are
                                // pushed onto the stack.
                                while (node != null) {
                                    if (node instanceof LayoutModifier) {
                                        LayoutModifier layoutModifier = (LayoutModifier) node;
                                        // A modifier that requires a new Impl replaces the current
                                        // value and marks it fresh. A merging modifier then flags
                                        // whichever Impl is current.
                                        if (layoutModifier.requiresNew()) {
                                            Impl impl = new Impl();
                                            asyncResult.value = impl;
                                            impl.fresh = true;
                                        }
                                        if (layoutModifier.merges()) {
                                            ((Impl) asyncResult.value).merging = true;
                                        }
                                        layoutModifier.applyTo((StatementWriter) asyncResult.value);
                                    } else if ((node.mask & 8) != 0 && node instanceof BaseSession) {
                                        ConfigState child = ((BaseSession) node).delegate;
                                        int childCount = 0;
                                        for (; child != null; child = child.sibling) {
                                            if ((child.mask & 8) != 0) {
                                                if (++childCount == 1) {
                                                    node = child;
                                                } else {
                                                    if (stack == null) {
                                                        // The stack is created lazily with room for 16
                                                        // entries, so single-child chains never allocate it.
                                                        ConfigState[] buffer = new ConfigState[16];
                                                        stack = new ObjectList(buffer);
                                                    }
                                                    if (node != null) {
                                                        stack.add(node);
                                                        node = null;
                                                    }
                                                    stack.add(child);
                                                }
                                            }
                                        }
                                        if (childCount == 1) {
                                            continue;
                                        }
                                    }
                                    // The walk continues with whatever pop yields and ends for
                                    // this chain node once it yields null.
                                    node = NodeUtils.pop(stack);
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    Object placeholder = ClientSession.EMPTY;
                    FragmentConnectInfoBinding client = ((SessionHolder) this.receiver).binding;
                    Options options = (Options) this.argument;
                    return new ClientSession(client, options);
                }
            case 25:
                {
                    Object unused = ((ContextHolder) this.receiver).descriptor.container;
                    ((PropertyDescriptorView) ((AsyncResult) this.argument).value).getClass();
                    return null;
                }
            case 26:
                ((FragmentNavigator) this.receiver).handleEntry((BackStackEntry) this.argument);
                return Unit.INSTANCE;
            case 27:
                // Logs before unregistering, so the message appears even if
                // unregisterNetworkCallback throws.
                LoggerFactory.get().debug(LogTags.TAG, "NetworkRequestConstraintController unregister callback");
                ((ConnectivityHolder) this.receiver).connectivityManager.unregisterNetworkCallback((NetworkCallbackImpl) this.argument);
                return Unit.INSTANCE;
            case 28:
                {
                    List value = (List) ((ValueHolder) this.receiver).state.getValue();
                    // A null state value is treated as an empty list. The result holds each
                    // mapping applied to the environment, in the original order.
                    Iterable iterable = (Iterable) (value == null ? Collections2.EMPTY : value);
                    MappingEnvironment environment = (MappingEnvironment) this.argument;
                    int capacity = CollectionUtils2.collectionSizeOrDefault(iterable, 10);
                    ArrayList list = new ArrayList(capacity);
                    for (Mapping mapping : (Iterable<Mapping>) iterable) {
                        list.add(mapping.apply(environment));
                    }
                    return list;
                }
            default:
                {
                    // The callback fills the shared default settings before they are compared with
                    // the entry's stored state.
                    AuthCallback callback = (AuthCallback) this.receiver;
                    Settings settings = Entry.DEFAULT;
                    callback.invoke(settings);
                    Entry entry = (Entry) this.argument;
                    boolean same = Intrinsics.areEqual(entry.current, settings.transform);
                    boolean flagChanged = entry.flagged;
                    boolean flag = settings.flag;
                    // The marker becomes 1 when the flagged state differs from the settings' flag.
                    if (flagChanged != flag) {
                        index = 1;
                    }
                    if (!same || index != 0) {
                        entry.current = settings.transform;
                        entry.flagged = flag;
                        // Stored state is updated whenever the transform or flag changed. The
                        // listener is invalidated only after the first run, and only if the flag
                        // changed or the flag is set while the transform changed. Example: a later
                        // run with a new transform and flag false stores it without invalidating.
                        if (entry.initialized && (index != 0 || flag && !same)) {
                            entry.listener.invalidate();
                        }
                    }
                    entry.initialized = true;
                    // The result is recomputed on every call, even when nothing changed, passing
                    // inputs in the order A, C, B.
                    settings.result = settings.transform.compute(settings.inputA, settings.inputC, settings.inputB);
                    return Unit.INSTANCE;
                }

        }
    }

    /**
     * Builds a kind-14 lambda that stores only the navigator and fragment, which branch 14 reads.
     */
    public DispatchingLambda(BackStackEntry entry, FragmentNavigator navigator, ViewModelBuilder builder, Fragment fragment) {
        super(0);
        kind = 14;
        receiver = navigator;
        argument = fragment;
    }

    /**
     * Builds a kind-26 lambda that hands the entry to the navigator's handleEntry when invoked.
     */
    public DispatchingLambda(FragmentNavigator navigator, BackStackEntry entry, boolean flag) {
        super(0);
        kind = 26;
        receiver = navigator;
        argument = entry;
    }

}
