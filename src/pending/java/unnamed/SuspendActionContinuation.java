/*
 * Runs one of 21 small coroutine bodies, picked by a kind byte, on a single continuation class
 * derived from u4a. A caller builds an instance with a captured argument and, for some kinds, a
 * captured receiver. invoke then makes a fresh copy through create and runs that copy's
 * invokeSuspend. The bodies cover several jobs: merging observer lists, setting state holders,
 * opening a payment URL, launching pollers and monitors, writing preference rows, caching HTTP
 * clients, checking key names and replacing a child node. The receiver field is shared between
 * create and invokeSuspend, so create must run before invokeSuspend for kinds whose receiver is
 * set there.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * A single class carries 21 coroutine bodies chosen by kind. create, invoke and invokeSuspend must
 * keep the same numbering and the same receiver and argument types for each kind.
 */
public final class SuspendActionContinuation extends u4a implements t14 {
    /**
     * Picks the body in create, invoke and invokeSuspend alike. Any byte other than 0 to 19 falls
     * to the default branches, so create rebuilds it as kind 20 and invokeSuspend runs the
     * child-node body.
     */
    public final byte kind;
    /**
     * Not final because create assigns it after construction for the kinds that take the invoke
     * value. For the other kinds it keeps the object captured at construction.
     */
    public Object receiver;
    /**
     * Cast to a different type per kind, both in create and in the body. A value of the wrong type
     * fails with ClassCastException as soon as create runs.
     */
    public final Object argument;

    public SuspendActionContinuation(Object receiver, Object argument, y22 completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * This constructor leaves receiver unset. create fills it in afterwards for kinds whose body
     * works on the value passed to invoke.
     */
    public SuspendActionContinuation(Object obj, y22 completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.argument = obj;
    }

    @Override
    public final y22 create(Object receiver, y22 completion) {
        // The copy always gets the completion passed here, not this instance's own, so each invoke
        // call resumes its own caller.
        byte kind = this.kind;
        Object argument = this.argument;
        // Most kinds keep the captured receiver. Kinds 4, 6, 7, 10, 11, 13, 15, 19 and 20 take
        // instead the receiver handed to create, which is the value passed to invoke.
        switch (kind) {
            case 0:
                return new SuspendActionContinuation(
                        (ArrayList) this.receiver, (ObserverList) argument, completion, (byte) 0);
            case 1:
                return new SuspendActionContinuation(
                        (OfferStore) this.receiver, (Offer) argument, completion, (byte) 1);
            case 2:
                return new SuspendActionContinuation(
                        (PaymentFlowCoordinator) this.receiver, (String) argument, completion, (byte) 2);
            case 3:
                return new SuspendActionContinuation((Activity) this.receiver, (PaymentResponse) argument, completion, (byte) 3);
            case 4:
                // Example: invoke(scope, c) calls create(scope, c), which gives the new instance
                // receiver = scope and argument = the view model, so the body sees both.
                SuspendActionContinuation suspendActionContinuation = new SuspendActionContinuation(
                        (NetworkStateViewModel) argument, completion, (byte) 4);
                suspendActionContinuation.receiver = receiver;
                return suspendActionContinuation;
            case 5:
                return new SuspendActionContinuation(
                        (NetworkStateViewModel) this.receiver, (String) argument, completion, (byte) 5);
            case 6:
                SuspendActionContinuation suspendActionContinuation2 = new SuspendActionContinuation(
                        (DataStore) argument, completion, (byte) 6);
                suspendActionContinuation2.receiver = receiver;
                return suspendActionContinuation2;
            case 7:
                SuspendActionContinuation suspendActionContinuation3 = new SuspendActionContinuation(
                        (WireGuardBackend) argument, completion, (byte) 7);
                suspendActionContinuation3.receiver = receiver;
                return suspendActionContinuation3;
            case 8:
                return new SuspendActionContinuation((TaskOwner) this.receiver, (List) argument, completion, (byte) 8);
            case 9:
                return new SuspendActionContinuation(
                        (StateFlow2) this.receiver, (LifecycleState) argument, completion, (byte) 9);
            case 10:
                SuspendActionContinuation suspendActionContinuation4 = new SuspendActionContinuation(
                        (EndpointSelector) argument, completion, (byte) 10);
                suspendActionContinuation4.receiver = receiver;
                return suspendActionContinuation4;
            case 11:
                SuspendActionContinuation suspendActionContinuation5 = new SuspendActionContinuation(
                        (t14) argument, completion, (byte) 11);
                suspendActionContinuation5.receiver = receiver;
                return suspendActionContinuation5;
            case 12:
                return new SuspendActionContinuation(
                        (NetworkProber) this.receiver, (Integer) argument, completion, (byte) 12);
            case 13:
                SuspendActionContinuation suspendActionContinuation6 = new SuspendActionContinuation(
                        (Set) argument, completion, (byte) 13);
                suspendActionContinuation6.receiver = receiver;
                return suspendActionContinuation6;
            case 14:
                return new SuspendActionContinuation(
                        (SubscriptionViewModel) this.receiver, (Fragment) argument, completion, (byte) 14);
            case 15:
                SuspendActionContinuation suspendActionContinuation7 = new SuspendActionContinuation(
                        (ConfigStore) argument, completion, (byte) 15);
                suspendActionContinuation7.receiver = receiver;
                return suspendActionContinuation7;
            case 16:
                return new SuspendActionContinuation(
                        (ConfigHolder) this.receiver, (ConfigInput) argument, completion, (byte) 16);
            case 17:
                // Kinds 17 and 18 share the nr6 receiver type but differ in argument: 17 takes an
                // Integer and 18 takes a List.
                return new SuspendActionContinuation(
                        (nr6) this.receiver, (Integer) argument, completion, (byte) 17);
            case 18:
                return new SuspendActionContinuation(
                        (nr6) this.receiver, (List) argument, completion, (byte) 18);
            case 19:
                SuspendActionContinuation suspendActionContinuation8 = new SuspendActionContinuation(
                        (RelayRequest) argument, completion, (byte) 19);
                suspendActionContinuation8.receiver = receiver;
                return suspendActionContinuation8;
            // Any kind not listed above is rebuilt as kind 20.
            default:
                SuspendActionContinuation suspendActionContinuation9 = new SuspendActionContinuation(
                        (ChildNode) argument, completion, (byte) 20);
                suspendActionContinuation9.receiver = receiver;
                return suspendActionContinuation9;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create, so nothing set on this instance by an
        // earlier run is reused.
        byte kind = this.kind;
        uva unit = uva.a;
        y22 completion = (y22) obj2;
        Object suspendImpl = obj;
        // Kinds 4, 11, 12, 13, 15, 19 and the default pass back invokeSuspend's result because
        // their bodies produce a value. Every other kind always returns unit.
        switch (kind) {
            // For kinds that keep their captured receiver, the invoke value is cast to z42 and
            // then ignored by create. A value of another type still fails the cast here.
            case 0:
                ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 1:
                ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 2:
                ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 3:
                ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 4:
                return ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
            case 5:
                ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 6:
                ((SuspendActionContinuation) create((List) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 7:
                ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 8:
                ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 9:
                ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 10:
                ((SuspendActionContinuation) create((EndpointState) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 11:
                return ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
            case 12:
                return ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
            case 13:
                // Kind 13 returns the Boolean its body computes from the ar6 key set.
                return ((SuspendActionContinuation) create((ar6) suspendImpl, completion)).invokeSuspend(unit);
            case 14:
                ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 15:
                // Kind 15 passes back whatever z15.j returns for the preferences and config store.
                return ((SuspendActionContinuation) create((fn8) suspendImpl, completion)).invokeSuspend(unit);
            case 16:
                ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 17:
                ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 18:
                ((SuspendActionContinuation) create((z42) suspendImpl, completion)).invokeSuspend(unit);
                return unit;
            case 19:
                // Kind 19 returns the result of relay.handle for the captured request.
                return ((SuspendActionContinuation) create((Relay) suspendImpl, completion)).invokeSuspend(unit);
            default:
                // The default branch returns the rebuilt ParentNode that holds the added child.
                return ((SuspendActionContinuation) create((ParentNode) suspendImpl, completion)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Read only by kind 13. Every path there that finds no missing name leaves it false.
        boolean hasMissingKey = false;
        byte kind = this.kind;
        // Used only by kind 17 as the text when its argument is null.
        String str = "";
        Object suspendImpl = obj;
        // Used only by kind 12. It stays null unless a client was obtained.
        Object result = null;
        uva unit = uva.a;
        Object argument = this.argument;
        // Every body passes the resume value to m7g.D. Kinds 3, 4, 6, 7, 10, 15 and 19 read the
        // receiver or argument before that call; the rest call it first.
        switch (kind) {
            case 0:
                m7g.D(suspendImpl);
                ArrayList arrayList = (ArrayList) this.receiver;
                ObserverList observerList = (ObserverList) argument;
                // The id list is rebuilt on each pass, so an entry added earlier in this loop also
                // counts. An id that repeats in the source list is therefore added only once.
                int size = arrayList.size();
                // Each check scans the current observer ids, so the cost grows with both list
                // sizes. Example: source [A id 1, B id 1] and observers [C id 2]. A is added, the
                // next pass sees ids [2, 1], and B is skipped.
                for (int i = 0; i < size; i++) {
                    ObserverEntry observerEntry = (ObserverEntry) arrayList.get(i);
                    int size2 = observerList.size();
                    ArrayList arrayList2 = new ArrayList(size2);
                    int size3 = observerList.size();
                    for (int i2 = 0; i2 < size3; i2++) {
                        arrayList2.add(((ObserverEntry) observerList.get(i2)).id);
                    }
                    if (!arrayList2.contains(observerEntry.id)) {
                        observerList.add(observerEntry);
                    }
                }
                return unit;
            case 1:
                m7g.D(suspendImpl);
                eu9 mutableStateFlow = ((OfferStore) this.receiver).offerState;
                Offer offer = (Offer) argument;
                // getClass is called only so a null offerState fails with NullPointerException
                // before the offer is passed on.
                mutableStateFlow.getClass();
                mutableStateFlow.l(null, offer);
                return unit;
            case 2:
                m7g.D(suspendImpl);
                PaymentFlowCoordinator paymentFlowCoordinator = (PaymentFlowCoordinator) this.receiver;
                // A non-String argument fails the cast here, before the activity reference and
                // flow are cleared.
                paymentFlowCoordinator.paymentMessage.j((String) argument, "");
                // Once the message is set, the coordinator drops its activity reference and its
                // active flow.
                paymentFlowCoordinator.lastActivityRef.clear();
                paymentFlowCoordinator.activeSbpFlow = null;
                return unit;
            case 3:
                PaymentResponse paymentResponse = (PaymentResponse) argument;
                String str2 = paymentResponse.url;
                Activity activity = (Activity) this.receiver;
                m7g.D(suspendImpl);
                try {
                    // Only ActivityNotFoundException is caught. Any other exception from the first
                    // launch attempt propagates without trying the fallback.
                    new wb2().a().a(activity, Uri.parse(str2));
                } catch (ActivityNotFoundException e) {
                    // Fall back to a plain browser intent
                    Uri parse = Uri.parse(str2);
                    // If the fallback intent also has no handler, its ActivityNotFoundException
                    // propagates.
                    activity.startActivity(new Intent("android.intent.action.VIEW", parse));
                }
                return unit;
            case 4:
                z42 scope = (z42) this.receiver;
                m7g.D(suspendImpl);
                NetworkStateViewModel networkStateViewModel = (NetworkStateViewModel) argument;
                // Two pollers start in the same scope. Only the second launch's result is
                // returned.
                sp6.M(scope, null, null, new ConnectivityPoller(networkStateViewModel, null, (byte) 0), 3);
                // The result of the first launch is discarded. Kind 4 is one of the kinds whose
                // invoke passes this value back.
                return sp6.M(scope, null, null, new ConnectivityPoller(networkStateViewModel, null, (byte) 1), 3);
            case 5:
                m7g.D(suspendImpl);
                ((NetworkStateViewModel) this.receiver).whitelistNetLive.k((String) argument);
                return unit;
            case 6:
                List list = (List) this.receiver;
                m7g.D(suspendImpl);
                // The flag is only ever set to true here. An empty list leaves the stored value
                // untouched.
                if (!((Collection) list).isEmpty()) {
                    ((DataStore) argument).putBoolean("has_ever_subscribed", true);
                }
                return unit;
            case 7:
                z42 scope2 = (z42) this.receiver;
                m7g.D(suspendImpl);
                WireGuardBackend wireGuardBackend = (WireGuardBackend) argument;
                // Both monitors get the same backend with distinct tags 0 and 1. Unlike kind 4,
                // the launch results are dropped and unit is returned.
                sp6.M(scope2, null, null, new WgConnectionMonitor((byte) 0, null, wireGuardBackend), 3);
                sp6.M(scope2, null, null, new WgStatsCollector((byte) 1, null, wireGuardBackend), 3);
                return unit;
            case 8:
                m7g.D(suspendImpl);
                SqlExecutor sqlExecutor = ((TaskOwner) this.receiver).sqlExecutor;
                List list2 = (List) argument;
                // getClass only makes a null sqlExecutor fail. The insert below is a static call,
                // so the instance is not used beyond this check.
                sqlExecutor.getClass();
                // With INSERT OR REPLACE, a row whose key already exists is replaced, so a
                // repeated key updates long_value instead of failing on the key.
                SqlExecutor.execute("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)", list2);
                return unit;
            case 9:
                m7g.D(suspendImpl);
                StateFlow2 stateFlow2 = (StateFlow2) this.receiver;
                // The new state is assigned before refresh so that refresh works from it and not
                // from the old state.
                stateFlow2.lifecycleState = (LifecycleState) argument;
                stateFlow2.refresh();
                return unit;
            case 10:
                EndpointState endpointState = (EndpointState) this.receiver;
                m7g.D(suspendImpl);
                EndpointSelector endpointSelector = (EndpointSelector) argument;
                EndpointHolder endpointHolder = endpointSelector.endpointHolder;
                // Each UrlEntry yields its endpoint's url. Entries are read in iteration order,
                // and duplicates are kept at this stage.
                Iterable entries = endpointState.entries;
                int capacity = pi1.r0(entries, 10);
                ArrayList arrayList3 = new ArrayList(capacity);
                for (UrlEntry urlEntry : (Iterable<UrlEntry>) entries) {
                    arrayList3.add(urlEntry.endpoint.url);
                }
                Iterable extraEntries = endpointState.extraEntries;
                int capacity2 = pi1.r0(extraEntries, 10);
                ArrayList arrayList4 = new ArrayList(capacity2);
                for (UrlEntry urlEntry2 : (Iterable<UrlEntry>) extraEntries) {
                    arrayList4.add(urlEntry2.endpoint.url);
                }
                // The extraEntries URLs are passed first and the entries URLs second. Example:
                // entries [a, b] and extraEntries [c] give the lists [c] and [a, b].
                ArrayList newState = oi1.Z0(arrayList4, arrayList3);
                endpointHolder.getClass();
                // The merged URL list goes to the holder as a queued task rather than being
                // assigned directly.
                endpointHolder.enqueue(new CoroutineTask2(endpointHolder, newState, null, (byte) 24));
                return unit;
            case 11:
                m7g.D(suspendImpl);
                z42 coroutineScope = (z42) this.receiver;
                // The dispatcher comes from the scope's own context, looked up with fsd.f and cast
                // to p42.
                k42 coroutineElement = coroutineScope.getCoroutineContext().get(fsd.f);
                p42 dispatcher = (p42) coroutineElement;
                // The same deferred goes to the launched lambda and to the wait lambda, which ties
                // the result of one to the other.
                ml1 completableDeferred = new ml1();
                RecommendedAppsSuspendLambda recommendedAppsSuspendLambda = new RecommendedAppsSuspendLambda(completableDeferred, (t14) argument, null, (byte) 5);
                // The lambda starts undispatched on the scope's dispatcher, so it runs right away
                // in this thread until it first suspends.
                sp6.L(g74.c, dispatcher, c52.UNDISPATCHED, recommendedAppsSuspendLambda);
                // The loop repeats only after an interrupt. The first wait that completes returns
                // from within the loop.
                while (!completableDeferred.isCompleted()) {
                    try {
                        // The wait lambda receives the same deferred. Its return value becomes the
                        // body's result, and so invoke's result for kind 11.
                        return is4.J(dispatcher, new SuspendInvokeLambda(completableDeferred, null, (byte) 0));
                    } catch (InterruptedException e2) {
                        // Interrupted while waiting: retry until the deferred completes
                    }
                }
                // This line is reached only when the deferred completed before any wait began.
                return completableDeferred.A();
            case 12:
                m7g.D(suspendImpl);
                NetworkProber networkProber = (NetworkProber) this.receiver;
                Integer num2 = (Integer) argument;
                OkHttpClient okHttpClient;
                // A null port means a client without a proxy, cached in httpResult. It is built
                // once and then reused.
                if (num2 == null) {
                    eu9 mutableStateFlow3 = networkProber.httpResult;
                    Object value2;
                    do {
                        value2 = mutableStateFlow3.getValue();
                        okHttpClient = (OkHttpClient) value2;
                        if (okHttpClient == null) {
                            okHttpClient = networkProber.buildClient(null);
                        }
                    } while (!mutableStateFlow3.j(value2, okHttpClient));
                } else {
                    eu9 mutableStateFlow2 = networkProber.socketResult;
                    Object value;
                    nc7 pair;
                    do {
                        value = mutableStateFlow2.getValue();
                        pair = (nc7) value;
                        // Rebuild the cached client when the proxy port has changed
                        if (pair == null || ((Number) pair.c).intValue() != num2.intValue()) {
                            OkHttpClient okHttpClient2 = networkProber.buildClient(num2);
                            pair = new nc7(num2, okHttpClient2);
                        }
                    } while (!mutableStateFlow2.j(value, pair));
                    // The pair holds the port in c and the client in d.
                    okHttpClient = (OkHttpClient) pair.d;
                }
                if (okHttpClient != null) {
                    result = okHttpClient;
                } else {
                    // Reached only when no client could be obtained. The message includes the
                    // requested port.
                    MultiModeDispatcher.throwIllegalState(num2, "Cannot retrieve client. Proxy port: ");
                }
                return result;
            case 13:
                m7g.D(suspendImpl);
                // The key set of the map from a() is turned into a list of names, one per key from
                // its field a.
                Iterable keys = (Iterable) ((ar6) this.receiver).a().keySet();
                int capacity3 = pi1.r0(keys, 10);
                ArrayList arrayList5 = new ArrayList(capacity3);
                for (iw7 key : (Iterable<iw7>) keys) {
                    arrayList5.add(key.a);
                }
                Set set = (Set) argument;
                // This instance is matched by identity and yields true without looking at the
                // keys.
                if (set == ag9.a) {
                    hasMissingKey = true;
                } else {
                    // An empty set yields false. Otherwise the result is true as soon as one name
                    // is missing from the key names.
                    if (!(set instanceof Collection) || !((Collection) set).isEmpty()) {
                        Iterator it = set.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                // A non-String element fails the cast here. Example: names [x, y]
                                // and set {x} give false, while set {x, z} gives true on reaching
                                // z.
                                if (!arrayList5.contains((String) it.next())) {
                                    hasMissingKey = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
                return Boolean.valueOf(hasMissingKey);
            case 14:
                m7g.D(suspendImpl);
                ((SubscriptionViewModel) this.receiver).paywallLauncher.b((Fragment) argument, PaywallSource.OTHER, null);
                return unit;
            case 15:
                fn8 preferences = (fn8) this.receiver;
                m7g.D(suspendImpl);
                return z15.j(preferences, (ConfigStore) argument);
            case 16:
                m7g.D(suspendImpl);
                ((eu9) ((ConfigHolder) this.receiver).state).k(ConfigHolder.toState((ConfigInput) argument));
                return unit;
            case 17:
                m7g.D(suspendImpl);
                nr6 derivedState = (nr6) this.receiver;
                Integer num3 = (Integer) argument;
                // Example: argument 42 gives text "42", cursor 2 and selection bic.b(2, 2), so the
                // caret sits after the last digit.
                String valueOf = num3 != null ? String.valueOf(num3.intValue()) : null;
                if (valueOf != null) {
                    str = valueOf;
                }
                int cursor = str.length();
                // The selection is collapsed, with start equal to end. A null argument gives empty
                // text and offset 0.
                long selection = bic.b(cursor, cursor);
                derivedState.setValue(new ida(str, selection, 4));
                return unit;
            case 18:
                m7g.D(suspendImpl);
                // The index is read from the state holder when the body runs, not when the
                // instance was created.
                Integer num4 = (Integer) ((nr6) this.receiver).getValue();
                // No action runs when the stored index is null or when no item is found for it.
                if (num4 != null) {
                    ItemAction itemAction = (ItemAction) oi1.L0(num4.intValue(), (List) argument);
                    if (itemAction != null) {
                        ItemAction.perform(itemAction);
                    }
                }
                return unit;
            case 19:
                Relay relay = (Relay) this.receiver;
                m7g.D(suspendImpl);
                // The relay's result is returned unchanged, and invoke for kind 19 passes it back.
                return relay.handle((RelayRequest) argument);
            default:
                m7g.D(suspendImpl);
                msf builder = ((ParentNode) this.receiver).p();
                // The unmodifiable wrapper is discarded. The call only makes a null child map fail
                // with NullPointerException before any change.
                Collections.unmodifiableMap(((ParentNode) builder.d).getChildMap()).getClass();
                ChildNode child = (ChildNode) argument;
                String key2 = child.getKey();
                // The put goes into builder.d's mutable map after f() and before g(). The value of
                // g(), cast to ParentNode, is the result.
                builder.f();
                ((ParentNode) builder.d).getMutableChildMap().put(key2, child);
                return (ParentNode) builder.g();
        }
    }
}
