/*
 * Bundles a numbered action with two captured objects, so that many small no-argument callbacks
 * can share one class. The constructor stores both objects and a kind tag. invoke switches on that
 * tag, casts the captured objects to the types its case expects, and runs the case's work. Most
 * cases perform a side effect and return the shared unit value. Others return a computed value: a
 * descriptor, a decoded list, a slot-table search result, a measurement or a Boolean.
 */
package unnamed;

import android.content.Context;

import com.firebase.ui.auth.AuthException;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.ads.core.domain.attribution.AndroidAttribution;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is bound to one case for its whole life, because the tag and both captured objects
 * are final.
 */
public final class DispatchLambda3 implements d14 {
    /**
     * Selects the case in invoke. Any value not matched by cases 0 to 28 goes to the default case,
     * which treats first as an f14 and second as a ResultHolder.
     */
    public final byte kind;
    /**
     * Interpreted per case: a receiver, callback, scope, holder or serializer, depending on kind.
     */
    public final Object first;
    /**
     * Interpreted per case, usually the argument passed to or stored into first.
     */
    public final Object second;

    /**
     * The tag is the last parameter even though it is the first field, so call sites pass the two
     * objects before the kind.
     */
    public DispatchLambda3(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // Used only by case 11, where null means the search found no match.
        x27 location = null;
        // Loop counter used only by case 7.
        int index = 0;
        // Shared return value for every case that exists only for its side effect.
        uva unit = uva.a;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Delegates to a static helper and returns its result unchanged.
                return AndroidAttribution.a((AndroidAttribution) first, (Context) second);
            case 1:
                ((zj8) first).c = ((d14) second).invoke();
                return unit;
            case 2:
                ((SurfaceStyle) first).apply(second);
                return unit;
            case 3:
                ((AuthTokenManager) first).firebaseAuth.listeners.remove((Listener3) second);
                return unit;
            case 4:
                ((LazyHolder) first).provider = (d14) second;
                return unit;
            case 5:
                LayoutHolder layoutHolder = (LayoutHolder) first;
                LayoutScope layoutScope = (LayoutScope) second;
                // Measures with the scope's density, layout direction and the scope itself, and
                // caches the result on the holder.
                layoutHolder.result = layoutHolder.layout.measure(layoutScope.densityScope.density(), layoutScope.getLayoutDirection(), layoutScope);
                return unit;
            case 6:
                ValueState valueState = (ValueState) first;
                nr6 valueHolder = (nr6) second;
                // Writes only when the values differ by areEqual or the tags differ by z15.j. An
                // identical state therefore causes no setValue call on the holder.
                if (!Equality.areEqual(valueState.value, ((ValueState) valueHolder.getValue()).value) || !z15.j(valueState.tag, ((ValueState) valueHolder.getValue()).tag)) {
                    valueHolder.setValue(valueState);
                }
                return unit;
            case 7:
                ListLayoutState listLayoutState = (ListLayoutState) first;
                DataSourceSpec dataSourceSpec = (DataSourceSpec) second;
                // With a null list state, the captured spec is returned unchanged and nothing is
                // written.
                if (listLayoutState != null) {
                    ObserverList observerList = listLayoutState.pending;
                    boolean empty = observerList.isEmpty();
                    // From here on, the captured spec is ignored: the result starts from the
                    // state's current layoutInfo.
                    dataSourceSpec = listLayoutState.layoutInfo;
                    // With no pending callbacks, layoutInfo is written back as it already was.
                    if (!empty) {
                        // Each pending callback receives the same accumulator in list order. With
                        // callbacks A then B, B sees A's changes, and the result after B becomes
                        // the new layoutInfo.
                        Accumulator accumulator = new Accumulator(dataSourceSpec);
                        int size = observerList.size();
                        for (; index < size; index++) {
                            ((f14) observerList.get(index)).invoke(accumulator);
                        }
                        dataSourceSpec = accumulator.result;
                    }
                    listLayoutState.layoutInfo = dataSourceSpec;
                }
                return dataSourceSpec;
            case 8:
                z42 scope = (z42) first;
                aka target = (aka) second;
                // Hands a new Job3 for the target to sp6.M within the captured scope. It returns
                // TRUE without waiting on or reading anything from that call.
                sp6.M(scope, null, null, new Job3(target, null, (byte) 0), 3);
                return Boolean.TRUE;
            case 9:
                ItemHolder itemHolder = (ItemHolder) second;
                ((f14) first).invoke(new ItemEvent(itemHolder.item));
                return unit;
            case 10:
                return CommonInitAwaitingGetHeaderBiddingToken.a((CommonInitAwaitingGetHeaderBiddingToken) first,
                        (String) second);
            case 11: {
                // Searches the composition's slot table for where the captured object, second, is
                // kept, then turns that location into a list of records.
                m34 composition = ((bq1) first).c;
                ml9 table = composition.c;
                // The finally block calls reader.c() whether or not the search throws.
                ll9 reader = table.g();
                int group = 0;
                // Finds the first group key or slot that is, or is held by, the captured object
                try {
                    int nextGroup;
                    // Groups are scanned in index order up to table.d. Within each group, its key
                    // is checked before its slots, so a key match wins over a slot match in the
                    // same group.
                    search: for (; group < table.d; group = nextGroup) {
                        groupCheck: {
                            // The key is examined only when reader.l reports that the group has
                            // one.
                            if (reader.l(group)) {
                                Object key = reader.n(group);
                                // Matching is by identity, not equals. A key also matches when it
                                // is a q34 whose field a is the captured object.
                                if (key != second) {
                                    q34 keyHolder;
                                    if (key instanceof q34) {
                                        keyHolder = (q34) key;
                                    } else {
                                        keyHolder = null;
                                    }
                                    if ((keyHolder != null ? keyHolder.a : null) != second) {
                                        break groupCheck;
                                    }
                                }
                                // A key match records the group with a null slot.
                                location = new x27(group, null);
                                // This unlabeled break leaves the enclosing for loop, ending the
                                // whole search.
                                break;
                            }
                        }
                        int[] groups = reader.b;
                        int dataStart = ol9.d(group, groups);
                        nextGroup = group + 1;
                        // The slot count is the next group's value at index 4 of its five-int
                        // record, minus this group's data start. For the last group reader.e is
                        // used instead. For example, a data start of 10 and a next value of 14
                        // give slots 0 to 3.
                        int slotCount = (nextGroup < reader.c ? groups[nextGroup * 5 + 4] : reader.e) - dataStart;
                        int slot = 0;
                        while (slot < slotCount) {
                            Object slotValue = reader.h(group, slot);
                            // Slots use the same identity test as keys, including the unwrapping
                            // of q34.a.
                            if (slotValue != second) {
                                q34 slotHolder;
                                if (slotValue instanceof q34) {
                                    slotHolder = (q34) slotValue;
                                } else {
                                    slotHolder = null;
                                }
                                if ((slotHolder != null ? slotHolder.a : null) != second) {
                                    slot++;
                                    continue;
                                }
                            }
                            // The labeled break leaves both loops at the first matching slot.
                            location = new x27(group, slot);
                            break search;
                        }
                    }
                } finally {
                    reader.c();
                }
                List records;
                if (location != null) {
                    int foundGroup = location.a;
                    Integer foundSlot = location.b;
                    // A second reader is opened for the trace and released in its own finally
                    // block, because the first reader has already been released.
                    ll9 traceReader = table.g();
                    ArrayList trace;
                    try {
                        // Builds the trace from the found group and slot, with the slot null for a
                        // key match, and then combines it with composition.F().
                        trace = h4e.J(traceReader, foundGroup, foundSlot);
                    } finally {
                        traceReader.c();
                    }
                    records = oi1.Z0((Iterable) composition.F(), trace);
                } else {
                    // With no match, t73.c is used as the record list.
                    records = t73.c;
                }
                // The result carries composition.C alongside the records, whether or not a match
                // was found.
                return new go1(records, composition.C);
            }
            case 12:
                ((nr6) first).setValue(Boolean.FALSE);
                ((nr6) second).setValue("");
                return unit;
            case 13:
                ((f14) first).invoke(((Event2) second).value);
                return unit;
            case 14:
                ((ComponentHost) first).context.unregisterComponentCallbacks((ConfigListener) second);
                return unit;
            case 15:
                Flags flags = (Flags) second;
                ((f14) first).invoke(new AppToggled(flags.packageName, !flags.disabled));
                return unit;
            case 16:
                // The density scope comes from invoking the captured supplier at call time. The
                // measurement is converted by x2d.x0 and boxed as ValueLong.
                return new ValueLong(x2d.x0(((Measurer) first).measure((DensityScope) ((d14) second).invoke())));
            case 17:
                ((Dispatcher2) first).block.invoke((Disposable) second);
                return unit;
            case 18:
                // Returns the repository's result for the captured key directly.
                return ((Repository) first).fetch((String) second);
            case 19:
                return ((KeyedSource) first).get((String) second);
            case 20:
                x22 enumSerializer = (x22) first;
                String serialName = (String) second;
                pt7 descriptor = (gb3) enumSerializer.c;
                // Uses the serializer's descriptor in c when present. Otherwise it builds one
                // named serialName, sized to the number of constants.
                if (descriptor == null) {
                    Enum[] constants;
                    descriptor = new gb3(serialName, (constants = (Enum[]) enumSerializer.b).length);
                    for (Enum constant : constants) {
                        // Each constant is added by its declared name, with false as the second
                        // argument, in declaration order.
                        descriptor.j(constant.name(), false);
                    }
                }
                return descriptor;
            case 21:
                ((f14) first).invoke((AuthException) second);
                return unit;
            case 22:
                t14 callback = (t14) first;
                bu9 state = (nr6) second;
                // The callback is notified first. Only then is the supplier currently held in the
                // state read and run.
                callback.invoke(AuthState.INSTANCE, Boolean.FALSE);
                ((d14) state.getValue()).invoke();
                return unit;
            case 23:
                // Starts a SuspendLambdaTask for the captured auth object through sp6.M, within
                // the captured scope.
                sp6.M((z42) first, null, null, new SuspendLambdaTask((com.firebase.ui.auth.b) second, null, (byte) 23), 3);
                return unit;
            case 24:
                i75 json = (i75) first;
                ((ByeDpiConfigAdapter) second).getClass();
                json.getClass();
                // Built-in offer groups
                return (List) json.b(new i20(OfferGroup.Companion.serializer(), (byte) 0),
                        "[\n    {\n        \"tag\": \"british\",\n        \"targets\": [\n            {\n                \"baseOffer\": {\n                    \"id\": \"paywall_uk_week\",\n                    \"idTrial\": \"paywall_uk_week\",\n                    \"offerId\": \"trial-week-uk\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"paywall_uk_month\",\n                    \"idTrial\": \"paywall_uk_month\",\n                    \"offerId\": \"trial-month-uk\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"paywall_uk_week\",\n                    \"idTrial\": \"paywall_uk_week\",\n                    \"offerId\": \"\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"paywall_uk_month\",\n                    \"idTrial\": \"paywall_uk_month\",\n                    \"offerId\": \"\"\n                }\n            }\n        ]\n    },\n    {\n        \"tag\": \"bro\",\n        \"targets\": [\n            {\n                \"baseOffer\": {\n                    \"id\": \"man_paywall_month_9.99\",\n                    \"idTrial\": \"\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"\",\n                    \"idTrial\": \"man_paywall_week_trial_5.99\",\n                    \"offerId\": \"man-trial\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"man_paywall_week_5.99\",\n                    \"idTrial\": \"\"\n                }\n            }\n        ]\n    },\n    {\n        \"tag\": \"start_premium\",\n        \"targets\": [\n            {\n                \"baseOffer\": {\n                    \"id\": \"start_like_a_premium\",\n                    \"idTrial\": \"\",\n                    \"offerId\": \"start-like-premium-trial\"\n                }\n            }\n        ]\n    },\n    {\n        \"tag\": \"one_time\",\n        \"targets\": [\n            {\n                \"baseOffer\": {\n                    \"id\": \"sale_80\",\n                    \"idTrial\": \"\",\n                    \"offerId\": \"\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"survey_and_paywall_week_149\",\n                    \"idTrial\": \"\"\n                }\n            }\n        ]\n    },\n    {\n        \"tag\": \"quick_offer_first\",\n        \"targets\": [\n            {\n                \"baseOffer\": {\n                    \"id\": \"\",\n                    \"idTrial\": \"start_paywall_week_trial_5.99\",\n                    \"offerId\": \"trial-3days\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"\",\n                    \"idTrial\": \"start_paywall_week_trial_5.99\",\n                    \"offerId\": \"\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"survey_and_paywall_week_149\",\n                    \"idTrial\": \"\"\n                }\n            }\n        ]\n    },\n    {\n        \"tag\": \"quick_offer_all\",\n        \"targets\": [\n            {\n                \"baseOffer\": {\n                    \"id\": \"\",\n                    \"idTrial\": \"start_paywall_month_trial_9.99\",\n                    \"offerId\": \"month-trial-3days\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"\",\n                    \"idTrial\": \"start_paywall_month_trial_9.99\",\n                    \"offerId\": \"\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"\",\n                    \"idTrial\": \"start_paywall_annual_49.99\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"survey_and_paywall_month_399\",\n                    \"idTrial\": \"\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"survey_and_paywall_year_2990\",\n                    \"idTrial\": \"survey_and_paywall_year_trial_2990\"\n                }\n            }\n        ],\n        \"whiteListOffer\": {\n            \"productId\": \"week_wlist_199\"\n        }\n    },\n    {\n        \"tag\": \"start_vip\",\n        \"targets\": [\n            {\n                \"baseOffer\": {\n                    \"id\": \"\",\n                    \"idTrial\": \"start_vip_plan_pay\",\n                    \"offerId\": \"start-vip-plan-trial\"\n                }\n            }\n        ]\n    },\n    {\n        \"tag\": \"ru_standard\",\n        \"targets\": [\n            {\n                \"baseOffer\": {\n                    \"id\": \"survey_and_paywall_week_149\",\n                    \"idTrial\": \"\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"survey_and_paywall_month_399\",\n                    \"idTrial\": \"\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"survey_and_paywall_year_2990\",\n                    \"idTrial\": \"survey_and_paywall_year_trial_2990\"\n                }\n            }\n        ],\n        \"whiteListOffer\": {\n            \"productId\": \"week_wlist_199\"\n        }\n    },\n    {\n        \"tag\": \"new_base\",\n        \"targets\": [\n            {\n                \"baseOffer\": {\n                    \"id\": \"\",\n                    \"idTrial\": \"base_pay_new_week_3trial\",\n                    \"offerId\": \"base-pay-new-week-trial\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"\",\n                    \"idTrial\": \"base_pay_new_month\",\n                    \"offerId\": \"base-pay-new-month-trial\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"\",\n                    \"idTrial\": \"base_pay_new_year\",\n                    \"offerId\": \"base-pay-new-year-trial\"\n                }\n            }\n        ]\n    },\n    {\n        \"tag\": \"app_unlock\",\n        \"targets\": [\n            {\n                \"baseOffer\": {\n                    \"id\": \"\",\n                    \"idTrial\": \"pop_up_5.99\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"survey_and_paywall_week_199\",\n                    \"idTrial\": \"survey_and_paywall_week_trial_199\"\n                }\n            }\n        ]\n    },\n    {\n        \"tag\": \"banner_50\",\n        \"targets\": [\n            {\n                \"baseOffer\": {\n                    \"id\": \"\",\n                    \"idTrial\": \"sale_80\",\n                    \"offerId\": \"\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"week_199\",\n                    \"idTrial\": \"\"\n                }\n            }\n        ]\n    },\n    {\n        \"tag\": \"banner_crown\",\n        \"targets\": [\n            {\n                \"baseOffer\": {\n                    \"id\": \"get_banner\",\n                    \"idTrial\": \"\",\n                    \"offerId\": \"get-banner-trial\"\n                }\n            },\n            {\n                \"baseOffer\": {\n                    \"id\": \"week_199\",\n                    \"idTrial\": \"\"\n                }\n            }\n        ]\n    }\n]");
            case 25:
                ((zj8) first).c = SourceFactory.create((Source2) second, Defaults3.DEFAULT);
                return unit;
            case 26:
                Request3 request3 = (Request3) second;
                ((m34) first).D(request3.value, request3.dictionary, request3.weight, true);
                return unit;
            case 27:
                ((f14) first).invoke((Event) second);
                return unit;
            case 28:
                EntryNode entryNode = (EntryNode) first;
                String label = (String) second;
                Process process = (Process) entryNode.process;
                // A missing process is reported through z15.X. If that call returns, throw null
                // raises a NullPointerException, so the stream is never read without a process.
                if (process == null) {
                    z15.X("process");
                    throw null;
                }
                InputStream errorStream = process.getErrorStream();
                errorStream.getClass();
                // Reads the process's error stream through EntryNode.drain, with an operation that
                // carries the captured label.
                EntryNode.drain(errorStream, new KeyValueOperation(label, (byte) 9));
                return unit;
            default:
                ((f14) first).invoke(((ResultHolder) second).value);
                return unit;
        }
    }
}
