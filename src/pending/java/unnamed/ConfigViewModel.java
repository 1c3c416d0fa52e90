/*
 * Builds config key sets from the ConfigEntry entries and wires several state flows from the
 * application's data and the preference store. Each flow is shared in the view model's scope plus
 * the injected dispatcher under the default sharing policy. Three mutable state flows are each
 * exposed read-only, directly or through a mapping. buildParams turns a list of params into an
 * ordered map that always ends up holding the version key with an empty value.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConfigViewModel extends ViewModel {
    public final PreferenceStore configRepository;
    public final AdsConfigRepository analytics;
    public final CoroutineContext2 dispatcher;
    public final Logger2 logger;
    public final ProtoBundleCodec environment;
    public final Pattern2 certificatePattern;
    public final Set allKeys;
    public final ArrayList filteredKeys;
    public final String versionKey;
    public final DataFlow dataFlow;
    public final StateFlow2 testFlagsState;
    public final MutableStateFlow statusMutable;
    public final StateFlow2 statusState;
    public final MutableStateFlow valueMutable;
    public final StateFlow2 valueState;
    public final MutableStateFlow pairMutable;
    public final StateFlow2 pairState;
    public final StateFlow2 dataState;

    public ConfigViewModel(Application2 application, PreferenceStore configRepository, AdsConfigRepository analytics, CoroutineContext2 dispatcher, Logger2 logger, ProtoBundleCodec environment) {
        super();
        this.configRepository = configRepository;
        this.analytics = analytics;
        this.dispatcher = dispatcher;
        this.logger = logger;
        this.environment = environment;
        // The non-greedy body and the [\s\S] class let a match span newlines while stopping at the
        // first END marker, so each certificate block in a string matches separately.
        this.certificatePattern = new Pattern2("(-----BEGIN CERTIFICATE-----[\\s\\S]*?-----END CERTIFICATE-----)");
        Iterable entries = ConfigEntry.entries;
        // Presized from the entries' size, or 10 when the iterable has no known size.
        ArrayList keyList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(entries, 10));
        for (ConfigEntry configEntry : (Iterable<ConfigEntry>) entries) {
            keyList.add(configEntry.key);
        }
        // Converting to a set drops duplicate keys before the version key is filtered out below.
        this.allKeys = CollectionUtils.toSet(keyList);
        ArrayList keptKeys = new ArrayList();
        for (Object object : this.allKeys) {
            if (!KotlinUtils.areEqual((String) object, "configVersion")) {
                keptKeys.add(object);
            }
        }
        this.filteredKeys = keptKeys;
        DataFlow initialData = application.getData();
        MappedFlow initialMapped = new MappedFlow(initialData, (byte) 26);
        ChainedFlow chainedFlow = new ChainedFlow(initialMapped, this, (byte) 11);
        ConfigFlowLambda handler = new ConfigFlowLambda(2, null, (byte) 0);
        HandledFlow handledFlow = new HandledFlow(chainedFlow, handler, (byte) 2);
        ScopeHandle scope = KotlinUtils.plusContext(LifecycleScopeHolder.scopeOf(this), this.dispatcher);
        SharingPolicy policy = SharingPolicies.DEFAULT;
        // The returned state flow is not stored; the call only starts sharing in the scope, with
        // null as the initial value.
        FlowOperators.stateIn(handledFlow, scope, policy, null);
        this.versionKey = "configVersion";
        this.dataFlow = application.getData();
        MappedFlow flagsSource = new MappedFlow(this.dataFlow, (byte) 28);
        ChainedFlow testFlag = this.configRepository.booleanFlow("d_ads_inntest", false);
        // Combines three sources: mapped data, the wrapped test flag (default false) and the
        // embedded flag (default true); TestFlags(false, true, true) is the value observers see
        // until the combined flow first emits.
        this.testFlagsState = FlowOperators.stateIn(
                KotlinUtils.combine(flagsSource, new WrappedFlow(testFlag, (byte) 5), this.configRepository.booleanFlow("e_embedded_of", true), new CombineLambda(4, null, (byte) 1)),
                KotlinUtils.plusContext(LifecycleScopeHolder.scopeOf(this), this.dispatcher), policy, new TestFlags(false, true, true));
        // The status starts as TRUE and the value starts as null; each has a read-only view that
        // observers use.
        this.statusMutable = StateFlows.create(Boolean.TRUE);
        this.statusState = FlowOperators.asStateFlow(this.statusMutable);
        this.valueMutable = StateFlows.create(null);
        this.valueState = FlowOperators.asStateFlow(this.valueMutable);
        this.pairMutable = StateFlows.create(new PairState(null, null));
        // pairState is derived from pairMutable by a mapping and starts as an empty PairState
        // until the mapped flow emits.
        this.pairState = FlowOperators.stateIn(new MappedStateFlow(this.pairMutable, (byte) 15),
                KotlinUtils.plusContext(LifecycleScopeHolder.scopeOf(this), this.dispatcher), policy, new PairState(null, null));
        DataFlow laterData = application.getData();
        MappedFlow laterMapped = new MappedFlow(laterData, (byte) 27);
        this.dataState = FlowOperators.stateIn(new TransformedFlow(laterMapped, (byte) 24),
                KotlinUtils.plusContext(LifecycleScopeHolder.scopeOf(this), this.dispatcher), policy, new PairState(null, null));
        // Construction always fails once the state above has been set up.
        throw new IllegalStateException("TestViewModel error");
    }

    public final Map buildParams(List params) {
        Iterable iterable = params;
        // The capacity is whatever mapCapacity returns for the param count, raised to at least 16.
        Map map = new LinkedHashMap(CollectionSizing.mapCapacity(CollectionUtils2.collectionSizeOrDefault(iterable, 10)) < 16 ? 16 : CollectionSizing.mapCapacity(CollectionUtils2.collectionSizeOrDefault(iterable, 10)));
        for (Param param : (Iterable<Param>) iterable) {
            // A repeated key overwrites the earlier value but keeps its first insertion position.
            map.put(param.key, param.value);
        }
        boolean empty = map.isEmpty();
        String string = this.versionKey;
        Map result;
        // With no params, an immutable single-entry map is returned; otherwise a mutable copy gets
        // the version key appended, e.g. [a=1, b=2] gives {a=1, b=2, configVersion=""}, and a
        // param already named configVersion has its value replaced by "" in place.
        if (empty) {
            result = Collections.singletonMap(string, "");
        } else {
            AbstractMap copy = new LinkedHashMap(map);
            copy.put(string, "");
            result = copy;
        }
        return result;
    }
}
