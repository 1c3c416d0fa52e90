/*
 * Holds one tagged value and exposes it through many unrelated callback interfaces. Each
 * constructor sets the byte kind and builds or stores the object in value, and the methods that
 * use value cast it to the one type they expect. Only the byte constructor, onFailure, onResponse
 * and toString branch on kind. The other methods assume the instance was built for their role, so
 * a call on an instance of another kind fails with ClassCastException, or with
 * NullPointerException where value is null. State kept across calls lives only in value, such as
 * the pattern cache compile() fills, the deque recycle() feeds and the buffer decode() reuses.
 */
package unnamed;

import android.os.Parcel;
import android.util.Log;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.fragment.app.Fragment;

import com.google.ads.mediation.ironsource.IronSourceMediationAdapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.InitListener;

import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class Preferences implements ComponentFactory, EventListener, ValueSink, Dispatcher, Logger, Listener, InitListener, SingleObserver, Visitor, Adapter, Matcher, Reader {
    /**
     * Role tag, fixed at construction; the byte constructor picks the initial container from it,
     * and onFailure, onResponse and toString pick their branch by it, testing 5 and 12.
     */
    public final byte kind;
    /**
     * Payload with no declared type whose runtime class is whatever the constructor stored, for
     * example an ArrayDeque for kind 4, a LongList for 26 or a String array for 12; the byte
     * constructor leaves it null for kind 10.
     */
    public Object value;

    public Preferences(byte kind) {
        this.kind = kind;
        // Kinds 10, 4, 19, 8, 23 and 29 get dedicated initial values; any other kind, e.g. 7,
        // falls to the default and gets an empty CopyOnWriteArrayList.
        switch (kind) {
            case 10:
                break;
            case 4:
                value = new ArrayDeque<>(0);
                break;
            case 19:
                value = new ParsableBytes();
                break;
            case 8:
                value = new UtilityHelper((byte) 3);
                break;
            case 23:
                // The LRU cache is built with a reference back to its holder plus the argument 134
                // and is reached later only through holder.payload; compile() synchronizes on this
                // same holder around each get and put.
                CacheHolder holder = new CacheHolder();
                holder.payload = new LruCache(holder, 134);
                value = holder;
                break;
            case 29:
                value = new AxisVelocityTracker((byte) 0);
                break;
            default:
                value = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * Kind 18 keeps the copy made by Items.copyOf rather than the caller's list; marker plays no
     * part in the result.
     */
    public Preferences(ArrayList items, Marker marker) {
        this.kind = 18;
        this.value = Items.copyOf(items);
    }

    /**
     * Kind 26 stores a LongList holding the array's elements in their original order; a null array
     * gives an empty LongList from the no-argument constructor instead of failing.
     */
    public Preferences(long[] array) {
        this.kind = 26;
        LongList longList;
        if (array != null) {
            // The array is copied first so that later writes to the caller's array cannot show
            // through the stored list.
            long[] items = Arrays.copyOf(array, array.length);
            longList = new LongList(items.length);
            int size = longList.size;
            // A negative insertion point is rejected through Preconditions.fail; the throw null
            // after it keeps the branch from falling through and would itself raise
            // NullPointerException if fail returned.
            if (size < 0) {
                Preconditions.fail("");
                throw null;
            }
            if (items.length != 0) {
                int requiredLength = size + items.length;
                long[] resizedElements = longList.elements;
                if (resizedElements.length < requiredLength) {
                    // Growth takes the larger of the exact need and 1.5 times the current length:
                    // with 10 slots and 11 needed, 10*3/2 = 15 wins; with 4 slots and 9 needed, 9
                    // wins.
                    int newCapacity = Math.max(requiredLength, (resizedElements.length * 3) / 2);
                    resizedElements = Arrays.copyOf(resizedElements, newCapacity);
                    longList.elements = resizedElements;
                }
                int currentSize = longList.size;
                // When the insertion point is not the current end, elements from size onward are
                // first moved right by items.length so the new values do not overwrite them.
                if (size != currentSize) {
                    ArrayUtils.copyInto(resizedElements, resizedElements, items.length + size, size, currentSize);
                }
                // The copied values fill positions size to size + items.length - 1, and size then
                // grows by the same count.
                ArrayUtils.copyInto(items, resizedElements, size, 0, items.length);
                longList.size += items.length;
            }
        } else {
            longList = new LongList();
        }
        this.value = longList;
    }

    /**
     * Kind 27 stores a combined flow; the getClass() calls only force a NullPointerException for a
     * null argument before any field is read.
     */
    public Preferences(StateSource stateSource, FlowHolder flowHolder, ComponentHost componentHost) {
        this.kind = 27;
        stateSource.getClass();
        flowHolder.getClass();
        componentHost.getClass();
        Mapper mapper = (Mapper) flowHolder.e;
        StateFlow2 stateFlow2 = componentHost.g;
        ContinuationWorker continuationWorker = new ContinuationWorker(3, null, (byte) 20);
        this.value = FlowBuilder.combine(new CombineFlow(mapper, stateFlow2, continuationWorker, (byte) 4), new CoroutineAction(null, stateSource, (byte) 15));
    }

    /**
     * Kind 28 stores the proto's item list, either as is or as a new list in which items from
     * position limit onward are rebuilt with 2 ORed into bitField and frozen set to true.
     */
    public Preferences(Proto proto) {
        this.kind = 28;
        List<Item> items;
        proto.getClass();
        List<Item> sourceList = proto.items;
        // The limit applies only when the lowest bit of flags is set; e.g. limit 2 with three
        // items rebuilds just the third, and limit 0 rebuilds all. Otherwise the source list
        // object itself is kept, not copied.
        if ((proto.flags & 1) == 1) {
            int limit = proto.limit;
            sourceList.getClass();
            Iterable iterable = sourceList;
            // The destination is presized from the source's size, or to 10 when
            // collectionSizeOrDefault cannot get one.
            ArrayList destination = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
            int index = 0;
            for (Object item : iterable) {
                int i = index + 1;
                // index turns negative only after int overflow past Integer.MAX_VALUE elements, a
                // case handed to throwIndexOverflow.
                if (index < 0) {
                    ListFactory.throwIndexOverflow();
                    throw null;
                }
                Item currentItem = (Item) item;
                if (index >= limit) {
                    currentItem.getClass();
                    ItemBuilder builder = Item.toBuilder(currentItem);
                    builder.bitField |= 2;
                    builder.frozen = true;
                    Item builtItem = builder.build();
                    // A rebuilt item that reports itself uninitialized stops the whole
                    // construction with UninitializedMessageException, so no partly converted list
                    // is stored.
                    if (!builtItem.isInitialized()) {
                        UninitializedMessageException exception = new UninitializedMessageException();
                        throw exception;
                    }
                    currentItem = builtItem;
                }
                destination.add(currentItem);
                index = i;
            }
            items = destination;
        } else {
            items = sourceList;
        }
        items.getClass();
        this.value = items;
    }

    /**
     * Stores any object under a caller-chosen kind without checking its type; a mismatch with the
     * methods called later shows up only then, as a ClassCastException from their casts.
     */
    public Preferences(Object obj, byte kind) {
        this.kind = kind;
        this.value = obj;
    }

    /**
     * Kind 12 flattens the holder's payload list into a String array, which toString() reads as
     * alternating name and value entries.
     */
    public Preferences(CacheHolder cache) {
        this.kind = 12;
        ArrayList<String> headers = (ArrayList<String>) cache.payload;
        this.value = headers.toArray(new String[headers.size()]);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so any Throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(t) so
        // the compiler sees the path end.
        throw (T) thrown;
    }

    @Override
    public final ComponentHandle create(ComponentDefinition definition) {
        // The definition is not consulted; each call returns a new ComponentImpl around the same
        // UtilityHelper, the type the kind 8 path of the byte constructor creates.
        return new ComponentImpl((UtilityHelper) this.value, (byte) 1);
    }

    @Override
    public final void deliver(Object event) {
        CreateCredentialException exception = (CreateCredentialException) event;
        exception.getClass();
        ContinuationHolder holder = (ContinuationHolder) this.value;
        // The continuation is resumed with the failure only while its state is a SuspendMarker; in
        // any other state the exception is dropped without resuming.
        if (holder.state() instanceof SuspendMarker) {
            holder.resumeWith(new FailureResult(exception));
        }
    }

    @Override
    public final void subscribe(AnalyticsListener listener) {
        FlowRetryHelper.log("Subscribing to analytics events.");
        AnalyticsHolder holder = (AnalyticsHolder) this.value;
        Analytics analytics = holder.analytics;
        // The listener rides inside a kind 9 EventPayload registered under the name "fiam"; the
        // returned registration replaces whatever holder.registration held, and the earlier one is
        // not touched here.
        EventPayload payload = new EventPayload((byte) 9, false);
        payload.listener = listener;
        holder.registration = analytics.register("fiam", payload);
    }

    @Override
    public final void clear() {
    }

    public final Object predicateProxy(KClassRef self, AuthCallback filter) throws ClassNotFoundException {
        self.getClass();
        PredicateProxy handler = new PredicateProxy(self, filter, (byte) 1);
        Class[] interfaces = new Class[1];
        ClassLoader classLoader = (ClassLoader) this.value;
        // The Predicate interface is loaded through the stored ClassLoader, so the proxy is
        // defined against the interface that loader sees; a loader without it makes this throw
        // ClassNotFoundException.
        Class loadedClass = classLoader.loadClass("java.util.function.Predicate");
        interfaces[0] = loadedClass;
        loadedClass.getClass();
        // Each method invoked on the returned proxy is routed to the PredicateProxy handler, which
        // holds self and filter.
        Object proxy = Proxy.newProxyInstance(classLoader, interfaces, handler);
        proxy.getClass();
        return proxy;
    }

    @Override
    public final void onEvent(InsetsParam key, Options options) {
    }

    @Override
    public final void attach(Disposable disposable) {
        DisposableHelper.dispose((Wrapper) this.value, disposable);
    }

    @Override
    public final Type getType() {
        return (Type) this.value;
    }

    @Override
    public final void visit(Node node, long offset, StringList list, StringList edits) {
        // After the inherited default visit, the Items in value acts as a guard: if it holds any
        // element, the exception AsyncUtils.error builds from the iterator is thrown, and an empty
        // Items lets the call complete. visitAll follows the same rule.
        Visitor.super.visit(node, offset, list, edits);
        Iterator iterator = ((Items) this.value).iterator();
        if (iterator.hasNext()) {
            throw AsyncUtils.error(iterator);
        }
    }

    @Override
    public final Handler handle(InsetsParam key) {
        // Only the key "b" gets a handler, a new Deliverer bound to this instance; every other key
        // yields null.
        if ("b".equals(key.key())) {
            return new Deliverer(this, (byte) 2);
        }
        return null;
    }

    @Override
    public final void update(InsetsParam key, SearchRequest old, InsetsParam new_key) {
    }

    @Override
    public final void decode(byte[] bytes, int startOffset, int length, ConnectionState connectionState, Consumer2 consumer) {
        // The ParsableBytes in value is reset and reused on every call, so concurrent calls on one
        // instance would share its read position.
        ParsableBytes container = (ParsableBytes) this.value;
        // The limit is set to startOffset + length and reading starts at startOffset, so bytes
        // outside that window are not read.
        container.reset(bytes, startOffset + length);
        container.setPosition(startOffset);
        ArrayList cues = new ArrayList();
        // Each top-level box starts with an 8-byte header, a size that counts the header itself
        // and then a type; fewer than 8 remaining bytes fail the argument check with the
        // incomplete-header message.
        while (container.bytesLeft() > 0) {
            boolean hasEnough = container.bytesLeft() >= 8;
            Checks.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", hasEnough);
            int boxSize = container.readInt();
            int boxType = container.readInt();
            int remainingBoxSize = boxSize - 8;
            // Only boxes of this one type produce a cue; any other top-level box is skipped whole
            // by its remaining size in the else branch.
            if (boxType == 1987343459) {
                CueDraft prefixDraft = null;
                CharSequence finalCueText = null;
                // Child boxes are read until the parent's remaining size is used up, each child's
                // content decoded as UTF-8 before its type is tested, so children of unrecognized
                // types are consumed and ignored.
                while (remainingBoxSize > 0) {
                    boolean hasHeader = remainingBoxSize >= 8;
                    Checks.checkArgument("Incomplete vtt cue box header found.", hasHeader);
                    int innerBoxSize = container.readInt();
                    int innerBoxType = container.readInt();
                    remainingBoxSize -= 8;
                    int contentSize = innerBoxSize - 8;
                    String contentText = new String(container.data, container.position, contentSize, StringUtils.UTF_8);
                    container.skip(contentSize);
                    remainingBoxSize -= contentSize;
                    // One child type supplies styling, parsed into a draft that later receives the
                    // text; another supplies the cue text, trimmed before parsing. If a type
                    // appears more than once, its last child wins.
                    if (innerBoxType == 1937011815) {
                        CueBuilder styleBuilder = new CueBuilder();
                        CueParser.parseStyle(contentText, styleBuilder);
                        prefixDraft = styleBuilder.build();
                    } else if (innerBoxType == 1885436268) {
                        finalCueText = CueParser.parseCue(null, contentText.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A parent with no text child, such as one whose size is exactly 8 and so has no
                // children, still yields a cue, with empty text.
                if (finalCueText == null) {
                    finalCueText = "";
                }
                SubtitleCue cue;
                // With a style draft the text goes into it before building; without one a fresh
                // CueBuilder is built twice, first into a draft and then into the cue.
                if (prefixDraft != null) {
                    prefixDraft.text = finalCueText;
                    cue = prefixDraft.build();
                } else {
                    java.util.regex.Pattern pattern = CueParser.pattern;
                    CueBuilder styleBuilder = new CueBuilder();
                    styleBuilder.text = finalCueText;
                    cue = styleBuilder.build().build();
                }
                cues.add(cue);
            } else {
                container.skip(remainingBoxSize);
            }
        }
        // All cues found in the window go out together in one Subtitle, passed to the consumer
        // once per call even when the list is empty; both time arguments use the same constant.
        consumer.accept(new Subtitle(cues, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public final Matcher match(SearchRequest old, InsetsParam new_key) {
        return null;
    }

    /**
     * lock() and unlock() act on the ReentrantLock in value; ReentrantLock throws
     * IllegalMonitorStateException when unlock comes from a thread that does not hold the lock.
     */
    @Override
    public final void lock() {
        ((ReentrantLock) this.value).lock();
    }

    @Override
    public final void visitAll(Node node, StringList first, StringList second) {
        Visitor.super.visitAll(node, first, second);
        Iterator iterator = ((Items) this.value).iterator();
        if (iterator.hasNext()) {
            throw AsyncUtils.error(iterator);
        }
    }

    @Override
    public final void bind(InsetsParam key, Object value) {
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        androidx.fragment.app.t fragmentManager = (androidx.fragment.app.t) this.value;
        // Takes the first entry of G; when there is none, the result is logged and dropped.
        PendingIntentSender senderState = (PendingIntentSender) fragmentManager.G.pollFirst();
        if (senderState == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String fragmentId = senderState.who;
        int requestCode = senderState.requestCode;
        // The entry's who string names the target fragment, looked up through c; the result is
        // forwarded with the entry's request code, or logged when no fragment matches.
        Fragment fragment = fragmentManager.c.c(fragmentId);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + fragmentId);
        } else {
            fragment.onActivityResult(requestCode, activityResult.resultCode, activityResult.data);
        }
    }

    /**
     * onComplete, onError and onSuccess each forward straight to the target of the Wrapper in
     * value, cast as a SingleObserver, recording nothing here.
     */
    @Override
    public final void onComplete() {
        ((SingleObserver) ((Wrapper) this.value).target).onComplete();
    }

    @Override
    public final void onError(Throwable err) {
        ((SingleObserver) ((Wrapper) this.value).target).onError(err);
    }

    /**
     * Kind 5 fails its future with the throwable itself; any other kind posts an ErrorResult to
     * its ResultSink, using "unknown error" when the throwable has no message.
     */
    @Override
    public final void onFailure(RequestCall call, Throwable t) {
        switch ((int) kind) {
            case 5:
                ((ResponseFuture) this.value).completeExceptionally(t);
                return;
            default:
                String errorMsg = t.getMessage();
                if (errorMsg == null) {
                    errorMsg = "unknown error";
                }
                ((ResultSink) this.value).post(new ErrorResult(errorMsg));
        }
    }

    @Override
    public final void onInitFailed(IronSourceError error) {
        ((InitializationCompleteCallback) this.value).onInitializationFailed(error.getErrorMessage());
    }

    @Override
    public final void onInitSuccess() {
        // IronSourceMediationAdapter.d is set before the callback runs, so it already reads true
        // inside onInitializationSucceeded.
        IronSourceMediationAdapter.d.set(true);
        ((InitializationCompleteCallback) this.value).onInitializationSucceeded();
    }

    @Override
    public final void onResponse(RequestCall call, HttpResult result) {
        try {
            // Kind 5 completes its future with the body when raw.l() is true and otherwise fails
            // it with an HttpException built from the whole result.
            switch (kind) {
                case 5:
                    if (result.raw.l()) {
                        ((ResponseFuture) value).complete(result.body);
                        return;
                    } else {
                        ((ResponseFuture) value).completeExceptionally(new HttpException(result));
                        return;
                    }
                default:
                    ResultSink sink = (ResultSink) value;
                    Response rawResponse = result.raw;
                    Result resultEntity;
                    // A success wraps the body in a SuccessResult only if the body is non-null and
                    // f is not 204; missing either gives an EmptyResult.
                    if (rawResponse.l()) {
                        Object entity = result.body;
                        boolean hasEntity = entity != null && rawResponse.f != 204;
                        if (hasEntity) {
                            resultEntity = new SuccessResult(entity);
                        } else {
                            resultEntity = new EmptyResult();
                        }
                    } else {
                        // The error text comes from the error body when it yields a non-empty
                        // string, then from rawResponse.e, then the fixed "unknown error"; e.g. an
                        // empty error body with e set posts e.
                        ResponseBody errorBody = result.errorBody;
                        String errorMessage = null;
                        if (errorBody != null) {
                            errorMessage = errorBody.string();
                        }
                        if (errorMessage == null || errorMessage.length() == 0) {
                            errorMessage = rawResponse.e;
                        }
                        resultEntity = new ErrorResult(errorMessage != null ? errorMessage : "unknown error");
                    }
                    sink.post(resultEntity);
            }
        } catch (Throwable t) {
            // Any throwable, including one raised while reading the error body, leaves through
            // rethrow unwrapped.
            throw rethrow(t);
        }
    }

    @Override
    public final void onResult(Object result) {
        Outcome outcome = (Outcome) result;
        outcome.getClass();
        ContinuationHolder holder = (ContinuationHolder) this.value;
        // Same guard as deliver(), but the outcome itself is the resume value, success or failure
        // alike.
        if (holder.state() instanceof SuspendMarker) {
            holder.resumeWith(outcome);
        }
    }

    @Override
    public final void onSuccess(Object value) {
        ((SingleObserver) ((Wrapper) this.value).target).onSuccess(value);
    }

    @Override
    public final Object wrap(Request invocationHandler) {
        // The stored value is not used; each call wraps the given request in a new Wrapped.
        return new Wrapped(invocationHandler);
    }

    public final long calculateVelocity(long maximumVelocity) {
        AxisVelocityTracker tracker = (AxisVelocityTracker) this.value;
        // maximumVelocity packs an X and a Y float, and each must be strictly positive; testing
        // "not greater than zero" also sends NaN to the error path.
        if (!(VelocityBits.getX(maximumVelocity) > 0.0F) || !(VelocityBits.getY(maximumVelocity) > 0.0F)) {
            ErrorChecks.illegalArgument("maximumVelocity should be a positive value. You specified=" + VelocityBits.format(maximumVelocity));
        }
        // Each axis tracker computes with its own component of the limit, and the two results are
        // packed back into one long in X, Y order.
        return VelocityPacker.pack(((AxisTracker) tracker.xTracker).calculateVelocity(VelocityBits.getX(maximumVelocity)), ((AxisTracker) tracker.yTracker).calculateVelocity(VelocityBits.getY(maximumVelocity)));
    }

    @Override
    public final String toString() {
        // For kind 12 the array is read as name, value pairs, one line per pair, and length / 2
        // drops a trailing unpaired entry: {"a","1","b"} gives "a: 1\n". Other kinds use Object's
        // default string.
        switch ((int) kind) {
            case 12:
                StringBuilder builder = new StringBuilder();
                String[] entries = (String[]) value;
                int count = entries.length / 2;
                for (int i = 0; i < count; i++) {
                    int keyIndex = i << 1;
                    String key = null;
                    if (keyIndex >= 0 && keyIndex < entries.length) {
                        key = entries[keyIndex];
                    }
                    builder.append(key);
                    builder.append(": ");
                    int valueIndex = keyIndex + 1;
                    String val = null;
                    if (valueIndex >= 0 && valueIndex < entries.length) {
                        val = entries[valueIndex];
                    }
                    builder.append(val);
                    builder.append("\n");
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public final Item item(int offset) {
        // value must be a List of Item, such as the one the kind 28 constructor stores; an offset
        // outside it throws IndexOutOfBoundsException.
        return (Item) ((List) this.value).get(offset);
    }

    /**
     * writeByte and writeFloat append to the Parcel in value; writeUnit uses both.
     */
    public final void writeByte(byte v) {
        ((Parcel) this.value).writeByte(v);
    }

    public final void writeFloat(float v) {
        ((Parcel) this.value).writeFloat(v);
    }

    public final void writeUnit(long unit) {
        long type = TextUnit.getUnitType(unit);
        int typeCode = 0;
        // The unit type becomes a one-byte code: 1 for 0x100000000, 2 for 0x200000000, and 0 for
        // type 0 or any other type. The float follows only when the type is not 0, so type 0
        // writes one byte and a type 0x100000000 unit writes 1 and then its float.
        if (!TextUnitTypes.equalsTypes(type, 0L)) {
            if (TextUnitTypes.equalsTypes(type, 0x100000000L)) {
                typeCode = 1;
            } else if (TextUnitTypes.equalsTypes(type, 0x200000000L)) {
                typeCode = 2;
            }
        }
        writeByte((byte) typeCode);
        if (!TextUnitTypes.equalsTypes(TextUnit.getUnitType(unit), 0L)) {
            writeFloat(TextUnit.getValue(unit));
        }
    }

    @Override
    public final void unlock() {
        ((ReentrantLock) this.value).unlock();
    }

    /**
     * Lookup and store happen under the holder's lock but compiling happens outside it, so two
     * threads missing the same pattern may both compile it and the later put wins. An invalid
     * pattern throws PatternSyntaxException from Pattern.compile and nothing is cached.
     */
    public final Pattern compile(String pattern) {
        CacheHolder cache = (CacheHolder) this.value;
        Object val;
        synchronized (cache) {
            LruCache lru = (LruCache) cache.payload;
            val = lru.get(pattern);
        }
        Pattern p = (Pattern) val;
        if (p == null) {
            Pattern compiled = Pattern.compile(pattern);
            CacheHolder cacheObj = (CacheHolder) this.value;
            synchronized (cacheObj) {
                LruCache lru2 = (LruCache) cacheObj.payload;
                lru2.put(pattern, compiled);
            }
            return compiled;
        }
        return p;
    }

    /**
     * Synchronized on this instance; both references are cleared before the object goes back on
     * the ArrayDeque from the kind 4 constructor, so the pool keeps nothing they pointed to alive.
     */
    public final synchronized void recycle(Pooled pooled) {
        pooled.first = null;
        pooled.second = null;
        ((ArrayDeque) this.value).offer(pooled);
    }
}
