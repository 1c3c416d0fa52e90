/*
 * Packs many small three-argument coroutine steps into one class, and the byte kind chooses which
 * step runs. invoke acts as a factory: for most kinds it builds a fresh worker tied to the
 * callback passed as the third argument, stores the first two arguments in first and second, and
 * runs invokeSuspend at once. invokeSuspend then reads those two fields for the current kind and
 * combines them into a pair, a filtered or defaulted value, a boolean, a Bundle or a merged
 * ParamsHolder. Each call gets a new worker, so nothing carries over between calls except what
 * kinds 0, 5 and 10 copy from the worker that invoke is called on.
 */
package unnamed;

import android.os.Bundle;

import de.ixvetix.openvpn.core.Connection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ContinuationWorker extends SuspendLambda implements SuspendFunction3 {
    /**
     * Set at construction and never changed. Values 0 to 21 each have their own branch, and any
     * other value takes the default branch, whose workers are built with kind 22.
     */
    public final byte kind;
    /**
     * first and second hold the two inputs that invokeSuspend reads for this kind. For most kinds
     * invoke assigns them right after construction. Kinds 0 and 5 receive them through the
     * four-argument constructor, and kind 10 keeps its repository in second and the incoming
     * throwable in first.
     */
    public Object first;
    public Object second;

    /**
     * Builds a kind-10 worker with arity 3 that already holds the repository in second; first
     * stays null until invoke stores the throwable there.
     */
    public ContinuationWorker(FeedbackChatRepository repository, ResumableCallback resumableCallback) {
        super(3, resumableCallback);
        this.kind = 10;
        this.second = repository;
    }

    /**
     * Sets only arity and kind. first and second start null, so invoke must fill them before
     * calling invokeSuspend, because most branches cast and dereference them.
     */
    public ContinuationWorker(int i, ResumableCallback resumableCallback, byte b) {
        super(i, resumableCallback);
        this.kind = b;
    }

    /**
     * Entry point for three arguments. The third is always cast to the callback of the new worker,
     * while the use of the first two depends on kind. Most branches return whatever invokeSuspend
     * returns, so the caller receives the combined value directly.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            // Ignores obj and obj2 and builds the new worker from this worker's own controller and
            // trigger, so the same pair is reused on every call.
            case 0:
                return new ContinuationWorker((AdShowController) this.first, (AdTrigger) this.second, (ResumableCallback) obj3, (byte) 0).invokeSuspend(unit);
            // Pattern for most kinds: cast both arguments, put them into a fresh worker of the
            // same kind and run its body. Here that merges a purchase holder with optional
            // purchase data.
            case 1:
                PurchaseHolder purchaseHolder = (PurchaseHolder) obj;
                PurchaseData purchaseData = (PurchaseData) obj2;
                ContinuationWorker continuationWorker = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 1);
                continuationWorker.first = purchaseHolder;
                continuationWorker.second = purchaseData;
                return continuationWorker.invokeSuspend(unit);
            case 2:
                Pair pair = (Pair) obj;
                Result result = (Result) obj2;
                ContinuationWorker continuationWorker2 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 2);
                continuationWorker2.first = pair;
                continuationWorker2.second = result;
                return continuationWorker2.invokeSuspend(unit);
            case 3:
                Result result2 = (Result) obj;
                List list = (List) obj2;
                ContinuationWorker continuationWorker3 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 3);
                continuationWorker3.first = result2;
                continuationWorker3.second = (List) list;
                return continuationWorker3.invokeSuspend(unit);
            case 4:
                ConnectivityState connectivityState = (ConnectivityState) obj;
                NetworkHandle networkHandle = (NetworkHandle) obj2;
                ContinuationWorker continuationWorker4 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 4);
                continuationWorker4.first = connectivityState;
                continuationWorker4.second = networkHandle;
                return continuationWorker4.invokeSuspend(unit);
            case 5:
                Signal signal = (Signal) obj;
                Request request = (Request) obj2;
                new ContinuationWorker((SignalHost) this.first, (RequestHost) this.second, (ResumableCallback) obj3, (byte) 5);
                ResultUtils.throwOnFailure(unit);
                return null;
            case 6:
                AuthState authState = (AuthState) obj;
                AuthState authState2 = (AuthState) obj2;
                ContinuationWorker continuationWorker6 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 6);
                continuationWorker6.first = authState;
                continuationWorker6.second = authState2;
                return continuationWorker6.invokeSuspend(unit);
            case 7:
                ConnectionQuality connectionQuality = (ConnectionQuality) obj;
                PurchaseFlags purchaseFlags = (PurchaseFlags) obj2;
                ContinuationWorker continuationWorker7 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 7);
                continuationWorker7.first = connectionQuality;
                continuationWorker7.second = purchaseFlags;
                return continuationWorker7.invokeSuspend(unit);
            case 8:
                ProtocolType protocolType = (ProtocolType) obj;
                Pair pair2 = (Pair) obj2;
                ContinuationWorker continuationWorker8 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 8);
                continuationWorker8.first = protocolType;
                continuationWorker8.second = pair2;
                return continuationWorker8.invokeSuspend(unit);
            case 9:
                PurchaseFlags purchaseFlags2 = (PurchaseFlags) obj;
                Duration2 duration = (Duration2) obj2;
                ContinuationWorker continuationWorker9 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 9);
                continuationWorker9.first = purchaseFlags2;
                continuationWorker9.second = duration;
                return continuationWorker9.invokeSuspend(unit);
            // Only the throwable is kept, and the collector argument is dropped. The new worker
            // reuses this worker's repository, and Unit is returned whatever the body returns.
            case 10:
                MessageCollector messageCollector = (MessageCollector) obj;
                Throwable th = (Throwable) obj2;
                ContinuationWorker continuationWorker10 = new ContinuationWorker((FeedbackChatRepository) this.second, (ResumableCallback) obj3);
                continuationWorker10.first = th;
                continuationWorker10.invokeSuspend(unit);
                return unit;
            case 11:
                // The map itself is handed on, so the insertion in the body changes the caller's
                // map rather than a copy.
                ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) obj;
                Preferences preferences = (Preferences) obj2;
                ContinuationWorker continuationWorker11 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 11);
                continuationWorker11.first = concurrentHashMap;
                continuationWorker11.second = preferences;
                return continuationWorker11.invokeSuspend(unit);
            case 12:
                Offer offer = (Offer) obj;
                Result result3 = (Result) obj2;
                ContinuationWorker continuationWorker12 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 12);
                continuationWorker12.first = offer;
                continuationWorker12.second = result3;
                return continuationWorker12.invokeSuspend(unit);
            case 13:
                String str = (String) obj;
                Connection[] connectionArr = (Connection[]) obj2;
                ContinuationWorker continuationWorker13 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 13);
                continuationWorker13.first = str;
                continuationWorker13.second = connectionArr;
                return continuationWorker13.invokeSuspend(unit);
            case 14:
                ConnectionState3 connectionState3 = (ConnectionState3) obj;
                ConnectionState3 connectionState32 = (ConnectionState3) obj2;
                ContinuationWorker continuationWorker14 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 14);
                continuationWorker14.first = connectionState3;
                continuationWorker14.second = connectionState32;
                return continuationWorker14.invokeSuspend(unit);
            case 15:
                PaymentHandler paymentHandler = (PaymentHandler) obj;
                Set set = (Set) obj2;
                ContinuationWorker continuationWorker15 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 15);
                continuationWorker15.first = paymentHandler;
                continuationWorker15.second = (Set) set;
                return continuationWorker15.invokeSuspend(unit);
            case 16:
                PaymentHandler paymentHandler2 = (PaymentHandler) obj;
                PaymentMethod paymentMethod = (PaymentMethod) obj2;
                ContinuationWorker continuationWorker16 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 16);
                continuationWorker16.first = paymentHandler2;
                continuationWorker16.second = paymentMethod;
                return continuationWorker16.invokeSuspend(unit);
            case 17:
                PreferencesSource preferencesSource = (PreferencesSource) obj;
                ParamsHolder paramsHolder = (ParamsHolder) obj2;
                ContinuationWorker continuationWorker17 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 17);
                continuationWorker17.first = preferencesSource;
                continuationWorker17.second = paramsHolder;
                return continuationWorker17.invokeSuspend(unit);
            case 18:
                List list2 = (List) obj;
                SubscriptionDiscountsConfig subscriptionDiscountsConfig = (SubscriptionDiscountsConfig) obj2;
                ContinuationWorker continuationWorker18 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 18);
                continuationWorker18.first = (List) list2;
                continuationWorker18.second = subscriptionDiscountsConfig;
                return continuationWorker18.invokeSuspend(unit);
            case 19:
                Result result4 = (Result) obj;
                Result result5 = (Result) obj2;
                ContinuationWorker continuationWorker19 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 19);
                continuationWorker19.first = result4;
                continuationWorker19.second = result5;
                return continuationWorker19.invokeSuspend(unit);
            case 20:
                List list3 = (List) obj;
                PaymentHandler paymentHandler3 = (PaymentHandler) obj2;
                ContinuationWorker continuationWorker20 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 20);
                continuationWorker20.first = (List) list3;
                continuationWorker20.second = paymentHandler3;
                return continuationWorker20.invokeSuspend(unit);
            case 21:
                ConnectionState3 connectionState33 = (ConnectionState3) obj;
                ProtocolType protocolType2 = (ProtocolType) obj2;
                ContinuationWorker continuationWorker21 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 21);
                continuationWorker21.first = connectionState33;
                continuationWorker21.second = protocolType2;
                return continuationWorker21.invokeSuspend(unit);
            // Covers kind 22 and any value not listed above. The new worker is always built with
            // kind 22, so its body also takes the default branch and pairs the two lists.
            default:
                List list4 = (List) obj;
                List list5 = (List) obj2;
                ContinuationWorker continuationWorker22 = new ContinuationWorker(3, (ResumableCallback) obj3, (byte) 22);
                continuationWorker22.first = (List) list4;
                continuationWorker22.second = (List) list5;
                return continuationWorker22.invokeSuspend(unit);
        }
    }

    /**
     * Runs the step chosen by kind on first and second. Each branch passes the resume value obj to
     * ResultUtils.throwOnFailure before returning, and no branch reads obj in any other way.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        // Result of kind 8, which stays false unless every condition there holds.
        boolean z = false;
        // Kinds 15 and 16 compare the handler's type with this value to choose between the given
        // value and a fallback.
        PaymentType paymentType = PaymentType.CLOUD_PAYMENT;
        switch (this.kind) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                // Asks the captured controller which ad format to show for the captured trigger;
                // that answer is the step's result.
                return ((AdShowController) this.first).getAdFormatToShow((AdTrigger) this.second);
            case 1:
                PurchaseHolder purchaseHolder = (PurchaseHolder) this.first;
                PurchaseData purchaseData = (PurchaseData) this.second;
                ResultUtils.throwOnFailure(obj);
                PurchaseItem purchaseItem = purchaseHolder.item;
                // Rebuilds the holder only when it has an item, the item has no error and the
                // purchase data's id equals the item's id; otherwise the holder comes back
                // unchanged. Example: item id "p1" with data id "p1" gives a new holder, while
                // data id "p2" returns the original.
                if (purchaseItem != null) {
                    String str = purchaseItem.id;
                    if (purchaseItem.error == null) {
                        String str2 = purchaseData != null ? purchaseData.id : null;
                        if (Intrinsics.areEqual(str2, str)) {
                            // The new item keeps id, title, description and extra from the old
                            // item and takes uri from the purchase data. The holder's data is
                            // transformed through fetch with a lambda that captures the purchase
                            // data.
                            purchaseHolder = new PurchaseHolder(new PurchaseItem(str, purchaseItem.title, purchaseItem.description, purchaseData.uri, purchaseItem.extra), purchaseHolder.data.fetch(new DispatchingLambda2(purchaseData, (byte) 12)));
                        }
                    }
                }
                return purchaseHolder;
            case 2:
                Pair pair = (Pair) this.first;
                Result result = (Result) this.second;
                ResultUtils.throwOnFailure(obj);
                // Chooses pair.second when the result is a ResultSuccess and pair.first for any
                // other result, then pairs the choice with the result. Example: (A, B) with a
                // success gives (B, success); with any other result it gives (A, result).
                return new Pair(result instanceof ResultSuccess ? pair.second : pair.first, result);
            case 3:
                Result result2 = (Result) this.first;
                List list = (List) this.second;
                ResultUtils.throwOnFailure(obj);
                return new Pair(result2, list);
            case 4:
                ConnectivityState connectivityState = (ConnectivityState) this.first;
                NetworkHandle networkHandle = (NetworkHandle) this.second;
                ResultUtils.throwOnFailure(obj);
                // Keeps the connected and metered flags of the old state and replaces only its
                // network handle.
                return new ConnectivityState(connectivityState.connected, connectivityState.metered, networkHandle);
            case 5:
                ResultUtils.throwOnFailure(obj);
                return null;
            case 6:
                AuthState authState = (AuthState) this.first;
                AuthState authState2 = (AuthState) this.second;
                ResultUtils.throwOnFailure(obj);
                // Prefers the second auth state; the first one wins only when the second is a
                // LoggedOutState.
                return !(authState2 instanceof LoggedOutState) ? authState2 : authState;
            case 7:
                ConnectionQuality connectionQuality = (ConnectionQuality) this.first;
                PurchaseFlags purchaseFlags = (PurchaseFlags) this.second;
                ResultUtils.throwOnFailure(obj);
                // Passes the connection quality through only while the flags are enabled, and null
                // otherwise.
                if (purchaseFlags.enabled) {
                    return connectionQuality;
                }
                return null;
            case 8:
                ProtocolType protocolType = (ProtocolType) this.first;
                Pair pair2 = (Pair) this.second;
                ResultUtils.throwOnFailure(obj);
                // True only for the auto or wireguard protocol with a non-null pair whose second
                // element is a non-null, available ConfigItem. Example: wireguard with an
                // available item gives true, while any other protocol gives false without looking
                // at the pair.
                if ((protocolType == ProtocolType.auto || protocolType == ProtocolType.wireguard) && pair2 != null) {
                    ConfigItem configItem = (ConfigItem) pair2.second;
                    if (configItem != null && configItem.isAvailable()) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 9:
                PurchaseFlags purchaseFlags2 = (PurchaseFlags) this.first;
                Duration2 duration = (Duration2) this.second;
                ResultUtils.throwOnFailure(obj);
                String str3 = purchaseFlags2.token;
                // Returns the token only when isRussianRegion is true, no duration is present and
                // the token is non-empty. An empty token, a present duration or another region
                // gives null.
                if (AppUtilsKt.isRussianRegion() && duration == null && str3.length() > 0) {
                    return str3;
                }
                return null;
            case 10:
                Throwable th = (Throwable) this.first;
                ResultUtils.throwOnFailure(obj);
                ((FeedbackChatRepository) this.second).logger.log("MessageRepositoryImpl", "error_getting_messages", th);
                return Unit.INSTANCE;
            case 11:
                ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.first;
                Preferences preferences = (Preferences) this.second;
                ResultUtils.throwOnFailure(obj);
                // Stores the preferences under their type, replacing any earlier entry of that
                // type, and returns the same map, so repeated steps accumulate into one shared
                // map.
                concurrentHashMap.put(preferences.getType(), preferences);
                return concurrentHashMap;
            case 12:
                Offer offer = (Offer) this.first;
                Result result3 = (Result) this.second;
                ResultUtils.throwOnFailure(obj);
                // A non-null offer always wins. Without one, DataState and Failure2 give null, a
                // ResultSuccess gives the first offer of its list, and any other result type goes
                // to Unreachable.fail.
                if (offer == null) {
                    if (result3 instanceof DataState) {
                        return null;
                    }
                    if (result3 instanceof Failure2) {
                        return null;
                    }
                    if (result3 instanceof ResultSuccess) {
                        return (Offer) CollectionUtils.first((List) ((ResultSuccess) result3).data);
                    }
                    Unreachable.fail();
                }
                return offer;
            case 13:
                String str4 = (String) this.first;
                Connection[] connectionArr = (Connection[]) this.second;
                ResultUtils.throwOnFailure(obj);
                return new Pair(str4, connectionArr);
            case 14:
                ConnectionState3 connectionState3 = (ConnectionState3) this.first;
                ConnectionState3 connectionState32 = (ConnectionState3) this.second;
                ResultUtils.throwOnFailure(obj);
                ConnectionState3 connectionState33 = ConnectionState3.connected;
                // True only for a change from connected to error or disconnected, read as first,
                // then second. Example: (connected, disconnected) gives true, and (disconnected,
                // error) gives false.
                return Boolean.valueOf(connectionState3 == connectionState33 && (connectionState32 == ConnectionState3.error || connectionState32 == ConnectionState3.disconnected));
            case 15:
                PaymentHandler paymentHandler = (PaymentHandler) this.first;
                Set set = (Set) this.second;
                ResultUtils.throwOnFailure(obj);
                // Only a cloud-payment handler keeps the given set; every other handler type gets
                // EmptySet.INSTANCE.
                if (paymentHandler.getType() != paymentType) {
                    return EmptySet.INSTANCE;
                }
                return set;
            case 16:
                PaymentHandler paymentHandler2 = (PaymentHandler) this.first;
                PaymentMethod paymentMethod = (PaymentMethod) this.second;
                ResultUtils.throwOnFailure(obj);
                // Only a cloud-payment handler keeps the given method; every other handler type
                // falls back to CARD.
                if (paymentHandler2.getType() != paymentType) {
                    return PaymentMethod.CARD;
                }
                return paymentMethod;
            case 17:
                // Merges stored preferences into the params without overwriting them. Example:
                // params {a=1} and stored {a=2, b="x"} with no allowed-key set give {a=1, b="x"};
                // with allowed keys {a} the result is {a=1}.
                ResultUtils.throwOnFailure(obj);
                PreferencesSource preferencesSource = (PreferencesSource) this.first;
                ParamsHolder paramsHolder = (ParamsHolder) this.second;
                // Names of the keys the params already hold; stored values under these names are
                // dropped later, so the params win on conflict.
                Iterable<StringKey> iterable = (Iterable) paramsHolder.toMap().keySet();
                ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
                for (StringKey stringKey : iterable) {
                    arrayList.add(stringKey.name);
                }
                // The map returned by getAll is only read; the filtered and converted results go
                // into new maps.
                Map<String, ?> all = preferencesSource.prefs.getAll();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    Set set2 = preferencesSource.allowedKeys;
                    // A null allowedKeys lets every stored key through; otherwise only listed keys
                    // are kept.
                    if (set2 != null ? set2.contains(entry.getKey()) : true) {
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapUtils.mapCapacity(linkedHashMap.size()));
                for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    Object key = entry2.getKey();
                    Object value = entry2.getValue();
                    // Set values go through CollectionUtils.toSet before they are kept; all other
                    // values are kept as they are.
                    if (value instanceof Set) {
                        value = CollectionUtils.toSet((Iterable) value);
                    }
                    linkedHashMap2.put(key, value);
                }
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                    // Drops stored keys that the params already have, so existing params values
                    // are never replaced.
                    if (!arrayList.contains((String) entry3.getKey())) {
                        linkedHashMap3.put(entry3.getKey(), entry3.getValue());
                    }
                }
                Map map = paramsHolder.toMap();
                // The params map is copied into a new holder built with false, and stored entries
                // are added to that copy rather than to the original params.
                LinkedHashMap linkedHashMap4 = new LinkedHashMap(map);
                ParamsHolder copy = new ParamsHolder(linkedHashMap4, false);
                for (Map.Entry entry4 : (Set<Map.Entry>) linkedHashMap3.entrySet()) {
                    String key2 = (String) entry4.getKey();
                    Object value2 = entry4.getValue();
                    // Only Boolean, Float, Integer, Long, String and Set values are added; a
                    // stored value of any other type is skipped.
                    if (value2 instanceof Boolean) {
                        copy.put(new StringKey(key2), value2);
                    } else if (value2 instanceof Float) {
                        copy.put(new StringKey(key2), value2);
                    } else if (value2 instanceof Integer) {
                        copy.put(new StringKey(key2), value2);
                    } else if (value2 instanceof Long) {
                        copy.put(new StringKey(key2), value2);
                    } else if (value2 instanceof String) {
                        copy.put(new StringKey(key2), value2);
                    } else if (value2 instanceof Set) {
                        copy.put(new StringKey(key2), (Set) value2);
                    }
                }
                Map map2 = copy.toMap();
                LinkedHashMap linkedHashMap5 = new LinkedHashMap(map2);
                // The final map is copied once more into a holder built with true, and that holder
                // is the step's result.
                return new ParamsHolder(linkedHashMap5, true);
            case 18:
                List list2 = (List) this.first;
                SubscriptionDiscountsConfig subscriptionDiscountsConfig = (SubscriptionDiscountsConfig) this.second;
                ResultUtils.throwOnFailure(obj);
                // Kinds 18, 19 and 20 and the default branch only pair first with second, as kinds
                // 3 and 13 do.
                return new Pair(list2, subscriptionDiscountsConfig);
            case 19:
                Result result4 = (Result) this.first;
                Result result5 = (Result) this.second;
                ResultUtils.throwOnFailure(obj);
                return new Pair(result4, result5);
            case 20:
                List list3 = (List) this.first;
                PaymentHandler paymentHandler3 = (PaymentHandler) this.second;
                ResultUtils.throwOnFailure(obj);
                return new Pair(list3, paymentHandler3);
            case 21:
                ConnectionState3 connectionState34 = (ConnectionState3) this.first;
                ProtocolType protocolType2 = (ProtocolType) this.second;
                ResultUtils.throwOnFailure(obj);
                // Describes the connection as a Bundle with two string entries: state, taken from
                // the state's toString, and active_protocol, taken from the protocol's value
                // field.
                Bundle bundle = new Bundle();
                bundle.putString("state", connectionState34.toString());
                bundle.putString("active_protocol", protocolType2.value);
                return bundle;
            default:
                List list4 = (List) this.first;
                List list5 = (List) this.second;
                ResultUtils.throwOnFailure(obj);
                return new Pair(list4, list5);
        }
    }

    /**
     * Used for kinds 0 and 5, whose inputs come from the creator rather than from invoke's
     * arguments; sets arity 3 and both fields at once.
     */
    public ContinuationWorker(Object obj, Object obj2, ResumableCallback resumableCallback, byte b) {
        super(3, resumableCallback);
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }
}
