/*
 * Builds the application's provider graph once, in the constructor, from the values passed in, and
 * keeps the shared nodes in final fields. Each node is built from the context provider, from typed
 * bindings that wrap the same input several times under different byte tags, and from nodes built
 * earlier; most are wrapped with Singletons.of. Two keyed maps gather subsets: four ProviderKind
 * entries feed kindProvider, and five VpnProtocol entries feed protocolProvider. One
 * SwitchingProvider is created empty and handed to dozens of consumers, then given its delegate
 * only after the nodes that depend on it exist, which closes a cycle. Once construction ends,
 * createSessionHandle reads app info from the finished graph.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Wires the application's singleton-scoped providers together.
 */
public final class AppComponent {
    /**
     * Field initializers run before the constructor body, so this already refers to the component
     * while the providers are being built.
     */
    public final AppComponent self = this;

    /**
     * Kept whole only for createSessionHandle, which reads its context field; every provider
     * reaches ctx through contextProvider instead.
     */
    public final AppContext appContext;
    /**
     * First of three TypedProvider wrappers around the same ByeDpiConfigAdapter, told apart only
     * by tag: 1 here, 2 in adapterSettingsBinding and 3 in adapterStateBinding.
     */
    public final Provider2 adapterBinding;
    /**
     * One of eight TypedProvider wrappers around bindingModule2, each with its own tag: 10 here, 7
     * aux, 11 task, 6 work, 13 for the local serverModuleBinding, 8 extra, 9 spare and 12 last.
     */
    public final Provider2 moduleBinding;
    /**
     * Wraps the raw context without Singletons.of and is the root input of most chains; every
     * DelegateProvider, SessionProvider and ContextBoundProvider built here takes it.
     */
    public final ValueProvider contextProvider;
    /**
     * Left unwrapped; it feeds the two DeferredProviders and lateDelegate, while the same
     * offerSource also backs offerDelegate.
     */
    public final TypedProvider offerBinding;
    public final Provider2 fallbackProvider;
    public final Provider2 appInfoProvider;
    public final CombinedProvider fallbackCombined;
    public final Provider2 contextSwitch;
    public final Provider2 moduleDelegate;
    public final Provider2 deferredProvider;
    public final Provider2 appConfigProvider;
    public final Provider2 auxModuleBinding;
    public final Provider2 appConfigCombined;
    public final Provider2 scopedConfig;
    public final Provider2 sessionProvider;
    public final Provider2 configProvider;
    public final Provider2 adapterStateBinding;
    public final Provider2 serverList;
    public final Provider2 utilityDelegate;
    public final MapProvider fbProvider;
    public final Provider2 remoteDelegate;
    public final Provider2 testSource;
    public final SwitchingProvider testProvider;
    public final SwitchingProvider remoteHandlerProvider;
    public final Provider2 adapterSettingsBinding;
    public final ValueProvider appInfoValue;
    public final ProviderSwitch backProvider;
    public final DelegateProvider builtinProvider;
    /**
     * Selects among the four ProviderKind entries through ProviderMap; every ServerListFactory
     * that pairs with adapterSettingsBinding takes it as its first input.
     */
    public final Provider2 kindProvider;
    public final Provider2 contextServerList;
    public final Provider2 authBinding;
    public final Provider2 contentFactory;
    public final Provider2 emptyProvider;
    public final ServiceProvider serviceProvider;
    /**
     * Late-bound node, created without a delegate so that nodes built before lateDelegate can
     * already hold it; its delegate is assigned once, inside the constructor.
     */
    public final SwitchingProvider lateProvider;
    public final Provider2 lateMapProvider;
    public final JoinedProvider joinedProvider;
    public final ProviderSwitch serviceSwitch;
    public final Provider2 secondarySessionProvider;
    public final LinkedProvider kindLinkedProvider;
    public final Provider2 scopedService;
    public final DelegateProvider offerDelegate;
    public final Provider2 stateProvider;
    public final Provider2 taskModuleBinding;
    public final Provider2 kindSwitchLinked;
    public final Provider2 linkedChain;
    public final Provider2 workModuleBinding;
    public final Provider2 mixedProvider;
    public final Provider2 eventProvider;
    public final Provider2 aggregateProvider;
    public final Provider2 configListener;
    public final Provider2 compositeProvider;
    public final ProviderSwitch utilitySwitch;
    public final SwitchingProvider appConfigSwitch;
    public final ScopedProvider scopedAppConfig;
    public final Provider2 alignmentProvider;
    public final Provider2 chainProvider;
    public final Provider2 constantProvider;
    public final Provider2 staticProvider;
    public final Provider2 kindCombined;
    public final Provider2 codecMixed;
    public final Provider2 kindSettingsCombined;
    public final ServerListFactory kindServerList;
    public final Provider2 scopedServerList;
    public final Provider2 poolProvider;
    public final Provider2 progressProvider;
    public final Provider2 bundleProvider;
    public final Provider2 authListProvider;
    public final ValueProvider portValue;
    public final BoundProvider authBoundProvider;
    public final Provider2 settingsServerList;
    public final Provider2 defaultServerList;
    public final Provider2 serverListCombined;
    public final Provider2 authTunnelProvider;
    public final Provider2 scopedTunnel;
    public final ProviderSwitch tunnelSwitch;
    public final ServerListFactory bridgeServerList;
    public final ServerListFactory altServerList;
    public final Provider2 settingsLinked;
    public final Provider2 tunnelProvider;
    public final SwitchingProvider utilityProvider;
    public final Provider2 controllerProvider;
    public final Provider2 multiProvider;
    public final Provider2 sharedProvider;
    public final Provider2 commonProvider;
    public final Provider2 listProvider;
    public final WrappingProvider wrappedLateProvider;
    public final Provider2 selectorSwitch;
    public final Provider2 contextTunnelProvider;
    public final ServiceProvider openVpnProvider;
    public final Provider2 sessionSwitch;
    public final ServerListFactory adapterServerList;
    public final WireguardProviderFactory wireguardProvider;
    public final ServiceFactory shadowsocksProvider;
    public final SwitchingProvider authSwitch;
    public final XrayProviderFactory xrayProvider;
    public final MultiProvider byeDpiProvider;
    /**
     * Chooses among the five VpnProtocol providers held in ProtocolProviderMap, with lateProvider
     * as its other input.
     */
    public final Provider2 protocolProvider;
    public final Provider2 simpleProvider;
    public final Provider2 appConfigListener;
    public final Provider2 basicProvider;
    public final Provider2 contextDelegateProvider;
    public final Provider2 extraModuleBinding;
    public final Provider2 spareModuleBinding;
    public final Provider2 lateSettingsAdapter;
    public final SwitchingProvider utilitySwitchProvider;
    public final Provider2 offerMultiProvider;
    public final SwitchingProvider utilityToolProvider;
    public final SwitchingProvider utilityHelperProvider;
    public final Provider2 platformBoundProvider;
    public final SwitchingProvider utilityLinkProvider;
    public final ContextBoundProvider contextBoundProvider;
    public final Provider2 utilityValue;
    public final Provider2 lastModuleBinding;

    /**
     * Each statement uses only parameters and nodes created above it, so a statement cannot be
     * moved above any of its inputs. The one cycle, from lateProvider back to itself through
     * joinedProvider, serviceSwitch, scopedService and lateDelegate, is broken by creating
     * lateProvider empty and filling it in later.
     */
    public AppComponent(AppContext ctx, PortHolder portHolder, EventSource eventSource, PlatformHelper platformHelper, ByeDpiConfigAdapter byeDpiConfigAdapter, ProgressListener progressListener, BindingModule bindingModule, BindingModule bindingModule2, AppConfigHelper appConfigHelper, BindingModule bindingModule3, ReleaseChannel releaseChannel, AppConfigHelper appConfigHelper2, OfferSource offerSource, BindingModule bindingModule4, CrashlyticsFallback crashlyticsFallback, Alignments alignments, ProtoBundleCodec protoBundleCodec, BindingModule bindingModule5, RemoteHandler remoteHandler, UtilityHelper utilityHelper, EciesPublicPrimitive eciesPublicPrimitive, AuthRequestFactory authRequestFactory, OfferSource offerSource2, EciesPublicPrimitive eciesPublicPrimitive2, AuthRequestFactory authRequestFactory2, BindingModule bindingModule6, UtilityHelper utilityHelper2, WebViewBridge webViewBridge) {
        this.appContext = ctx;
        this.adapterBinding = Singletons.of(new TypedProvider(byeDpiConfigAdapter, (byte) 1));
        this.moduleBinding = Singletons.of(new TypedProvider(bindingModule2, (byte) 10));
        this.contextProvider = new ValueProvider(ctx, (byte) 3);
        this.offerBinding = new TypedProvider(offerSource, (byte) 19);
        // Local only: the crashlytics fallback is reached solely through fallbackProvider, which
        // pairs it with bindingModule4 under tag 19.
        Provider2 crashlyticsProvider = Singletons.of(new DeferredProvider(crashlyticsFallback, this.contextProvider, this.offerBinding, (byte) 0));
        this.fallbackProvider = Singletons.of(new SwitchingProvider(bindingModule4, crashlyticsProvider, (byte) 19));
        this.appInfoProvider = Singletons.of(new DelegateProvider(this.contextProvider, (byte) 1));
        // Combines fallbackProvider with the two base bindings and app info under tag 6; it stays
        // unwrapped, and serviceSwitch is its one consumer.
        this.fallbackCombined = new CombinedProvider(this.fallbackProvider, this.adapterBinding, this.moduleBinding, this.appInfoProvider, (byte) 6);
        Provider2 contextDelegate = Singletons.of(new DelegateProvider(this.contextProvider, (byte) 6));
        // Switch with tag 17 over a local DelegateProvider of the context with tag 6; the result
        // feeds backComposite, contextServerList and serviceProvider.
        this.contextSwitch = Singletons.of(new SwitchingProvider(contextDelegate, (byte) 17));
        this.moduleDelegate = Singletons.of(new DelegateProvider(bindingModule, this.contextProvider, (byte) 7));
        this.deferredProvider = Singletons.of(new DeferredProvider(bindingModule3, this.contextProvider, this.offerBinding, (byte) 1));
        // bindingModule3 reaches the app config only through deferredProvider, which needs both
        // the context and the offer binding; appConfigProvider then pairs this switch with
        // adapterBinding under tag 12.
        SwitchingProvider configHelperSwitch = new SwitchingProvider(appConfigHelper, this.deferredProvider, (byte) 23);
        // Among the most shared nodes: scopedConfig, stateProvider, the mixed, pool and bundle
        // providers, contextTunnelProvider, controllerProvider and several selectors all take it.
        this.appConfigProvider = Singletons.of(new ProviderSwitch(configHelperSwitch, this.adapterBinding, (byte) 12));
        this.auxModuleBinding = Singletons.of(new TypedProvider(bindingModule2, (byte) 7));
        this.appConfigCombined = Singletons.of(new CombinedProvider(this.appConfigProvider, this.adapterBinding, this.moduleBinding, this.auxModuleBinding, (byte) 5));
        // Reused by contextServerList, scopedService, bundleProvider, authTunnelProvider,
        // contextTunnelProvider and offerMultiProvider.
        this.scopedConfig = Singletons.of(new ScopedProvider(this.contextProvider, this.moduleDelegate, this.appConfigProvider, this.appConfigCombined, this.adapterBinding, this.moduleBinding, this.appInfoProvider, (byte) 0));
        // sessionProvider and secondarySessionProvider take identical inputs and differ only in
        // tag, 0 here and 1 there; they are separate nodes, and selectorService takes both.
        this.sessionProvider = Singletons.of(new SessionProvider(this.contextProvider, this.adapterBinding, this.auxModuleBinding, (byte) 0));
        // The ECIES primitive reaches configProvider in three steps: delegated with the context
        // (tag 10), switched with utilityHelper (tag 22), then combined with the base bindings and
        // app info (tag 2).
        Provider2 eciesDelegate = Singletons.of(new DelegateProvider(eciesPublicPrimitive, this.contextProvider, (byte) 10));
        SwitchingProvider helperSwitch = new SwitchingProvider(utilityHelper, eciesDelegate, (byte) 22);
        this.configProvider = Singletons.of(new ConfigProvider(helperSwitch, this.adapterBinding, this.moduleBinding, this.appInfoProvider, (byte) 2));
        this.adapterStateBinding = Singletons.of(new TypedProvider(byeDpiConfigAdapter, (byte) 3));
        // Unlike the later server lists it does not take kindProvider, which cannot exist yet:
        // kindProvider is built from a map that contains fbProvider, and fbProvider needs this
        // list.
        this.serverList = Singletons.of(new ServerListFactory(this.adapterStateBinding, this.auxModuleBinding, (byte) 3));
        // utilityDelegate backs twelve SwitchingProviders over utilityHelper2, one for each tag
        // from 3 through 14, each built separately with only the tag differing.
        this.utilityDelegate = Singletons.of(new DelegateProvider(bindingModule6, this.contextProvider, (byte) 4));
        SwitchingProvider fbSwitch = new SwitchingProvider(utilityHelper2, this.utilityDelegate, (byte) 5);
        // FB entry of the kind map, left unwrapped; it joins serverList, the tag-5 helper switch
        // and moduleBinding under tag 2.
        this.fbProvider = new MapProvider(this.serverList, fbSwitch, this.moduleBinding, (byte) 2);
        this.remoteDelegate = Singletons.of(new DelegateProvider(bindingModule5, this.contextProvider, (byte) 5));
        // bindingModule5 enters twice, directly and through remoteDelegate, which also serves
        // remoteHandlerProvider.
        SwitchingProvider remoteSwitch = new SwitchingProvider(bindingModule5, this.remoteDelegate, (byte) 15);
        this.testSource = Singletons.of(new MapProvider(remoteSwitch, this.appInfoProvider, this.moduleBinding, (byte) 11));
        // TEST entry of the kind map: an unwrapped switch with tag 27 over the wrapped testSource.
        this.testProvider = new SwitchingProvider(this.testSource, (byte) 27);
        this.remoteHandlerProvider = new SwitchingProvider(remoteHandler, this.remoteDelegate, (byte) 1);
        this.adapterSettingsBinding = Singletons.of(new TypedProvider(byeDpiConfigAdapter, (byte) 2));
        // appInfoValue nests three wrappers over appInfoProvider: a switch with tag 18, then value
        // providers with tags 4 and 11.
        SwitchingProvider appInfoSwitch = new SwitchingProvider(this.appInfoProvider, (byte) 18);
        ValueProvider appInfoInner = new ValueProvider(appInfoSwitch, (byte) 4);
        this.appInfoValue = new ValueProvider(appInfoInner, (byte) 11);
        // backComposite collects the remote handler, app info, context switch, session, settings
        // binding and appInfoValue; backProvider then pairs remoteHandlerProvider with this
        // composite wrapped under tag 10, giving the BACK entry.
        CompositeProvider backComposite = new CompositeProvider(remoteHandler, this.appInfoProvider, this.contextSwitch, this.sessionProvider, this.adapterSettingsBinding, this.appInfoValue, (byte) 1);
        ValueProvider backValue = new ValueProvider(backComposite, (byte) 10);
        this.backProvider = new ProviderSwitch(this.remoteHandlerProvider, backValue, (byte) 1);
        // BUILTIN entry of the kind map. Six DelegateProviders wrap only contextProvider and are
        // told apart by tag: 1 appInfoProvider, 6 contextDelegate, 2 here, 12 multiDelegate, 3
        // xrayDelegate and 11 contextDelegateProvider.
        this.builtinProvider = new DelegateProvider(this.contextProvider, (byte) 2);
        // reading the field initializes ProviderMap
        int marker = ProviderMap.marker;
        // Sized for the four kinds added below; LinkedHashMap keeps them in insertion order FB,
        // TEST, BACK, BUILTIN.
        LinkedHashMap kindProviders = LinkedMaps.withExpectedSize(4);
        // Each value passes AnimationHost.checkNotNull with the label "provider" before it is put;
        // all four were assigned above.
        AnimationHost.checkNotNull(this.fbProvider, "provider");
        kindProviders.put(ProviderKind.FB, this.fbProvider);
        AnimationHost.checkNotNull(this.testProvider, "provider");
        kindProviders.put(ProviderKind.TEST, this.testProvider);
        AnimationHost.checkNotNull(this.backProvider, "provider");
        kindProviders.put(ProviderKind.BACK, this.backProvider);
        AnimationHost.checkNotNull(this.builtinProvider, "provider");
        kindProviders.put(ProviderKind.BUILTIN, this.builtinProvider);
        ProviderMap providerMap = new ProviderMap(kindProviders);
        this.kindProvider = Singletons.of(new MapProvider(providerMap, this.adapterBinding, this.auxModuleBinding, (byte) 6));
        this.contextServerList = Singletons.of(new ServerListFactory(this.contextSwitch, this.scopedConfig, (byte) 2));
        this.authBinding = Singletons.of(new TypedProvider(authRequestFactory2, (byte) 4));
        // kindList is local and read only by contentFactory, which also takes kindProvider
        // directly.
        Provider2 kindList = Singletons.of(new ListProvider(this.kindProvider, this.appConfigCombined, this.contextServerList, this.adapterBinding, this.moduleBinding, this.adapterSettingsBinding, this.authBinding, this.appInfoProvider));
        this.contentFactory = Singletons.of(new ContentFactory(this.configProvider, this.adapterBinding, this.moduleBinding, kindList, this.kindProvider, (byte) 0));
        this.emptyProvider = Singletons.of(EmptyContext.INSTANCE);
        // Left unwrapped yet reused widely: serviceJoin, alignmentProvider, chainProvider,
        // authBoundProvider, sharedChain, lateConfig, xrayGroup, offerModule and
        // platformBoundProvider all take this one instance.
        this.serviceProvider = new ServiceProvider(this.adapterBinding, this.moduleBinding, this.contextSwitch, this.scopedConfig, this.sessionProvider, this.contentFactory, this.appInfoProvider, this.emptyProvider, this.adapterSettingsBinding, this.appInfoValue);
        // The no-argument constructor leaves the delegate null until lateDelegate is ready, while
        // lateMapProvider, joinedProvider and later nodes already capture this reference.
        this.lateProvider = new SwitchingProvider();
        CombinedProvider kindSettings = new CombinedProvider(this.kindProvider, this.adapterBinding, this.moduleBinding, this.adapterSettingsBinding, (byte) 2);
        this.lateMapProvider = Singletons.of(new MapProvider(this.lateProvider, kindSettings, this.moduleBinding, (byte) 1));
        // joinedProvider holds lateProvider, so serviceSwitch, scopedService and finally
        // lateDelegate all depend on lateProvider; this is the cycle that the late binding breaks.
        this.joinedProvider = new JoinedProvider(this.lateProvider, this.sessionProvider, this.lateMapProvider, this.moduleBinding);
        ProviderSwitch serviceJoin = new ProviderSwitch(this.serviceProvider, this.joinedProvider, (byte) 9);
        // Pairs fallbackCombined with serviceJoin under tag 4; serviceJoin in turn pairs
        // serviceProvider with joinedProvider under tag 9.
        this.serviceSwitch = new ProviderSwitch(this.fallbackCombined, serviceJoin, (byte) 4);
        this.secondarySessionProvider = Singletons.of(new SessionProvider(this.contextProvider, this.adapterBinding, this.auxModuleBinding, (byte) 1));
        this.kindLinkedProvider = new LinkedProvider(this.kindProvider, this.adapterBinding, this.auxModuleBinding, (byte) 4);
        this.scopedService = Singletons.of(new ScopedProvider(this.serviceSwitch, this.scopedConfig, this.adapterStateBinding, this.moduleBinding, this.secondarySessionProvider, this.kindLinkedProvider, this.appInfoProvider));
        this.offerDelegate = new DelegateProvider(offerSource, this.contextProvider, (byte) 9);
        // The release channel reaches lateDelegate only through this switch with the context and
        // the config helper value built from appConfigHelper2.
        ProviderSwitch releaseSwitch = new ProviderSwitch(releaseChannel, this.contextProvider, (byte) 0);
        Provider2 configHelperValue = Singletons.of(new ValueProvider(appConfigHelper2, releaseSwitch));
        // Alias taken before lateDelegate is built; it is the same object as this.lateProvider, so
        // the check and assignment below act on the shared node.
        SwitchingProvider pendingLate = this.lateProvider;
        // Gathers scopedService, offerDelegate, offerBinding, kindLinkedProvider, the config
        // helper value and app info; it is stored nowhere but in lateProvider's delegate field.
        Provider2 lateDelegate = Singletons.of(new CompositeProvider(this.scopedService, this.offerDelegate, this.offerBinding, this.kindLinkedProvider, configHelperValue, this.appInfoProvider));
        // the late-bound provider may only be given its delegate once
        if (pendingLate.delegate != null) {
            // Errors.fail() runs first; if it returns, throw null raises a NullPointerException,
            // so construction never goes on with a second delegate.
            Errors.fail();
            throw null;
        }
        // Nodes built below still receive lateProvider itself, not lateDelegate, so every consumer
        // shares the one indirection.
        pendingLate.delegate = lateDelegate;
        this.stateProvider = Singletons.of(new StateProvider(this.adapterStateBinding, this.moduleBinding, this.appConfigProvider, this.appConfigCombined, this.lateProvider, this.appInfoProvider));
        this.taskModuleBinding = Singletons.of(new TypedProvider(bindingModule2, (byte) 11));
        // kindSwitch (tag 20) feeds a two-level link: kindSwitchLinked adds the adapter and aux
        // bindings, and linkedChain adds moduleBinding and app info on top.
        Provider2 kindSwitch = Singletons.of(new SwitchingProvider(this.kindProvider, (byte) 20));
        this.kindSwitchLinked = Singletons.of(new LinkedProvider(kindSwitch, this.adapterBinding, this.auxModuleBinding, (byte) 1));
        this.linkedChain = Singletons.of(new LinkedProvider(this.kindSwitchLinked, this.moduleBinding, this.appInfoProvider, (byte) 0));
        this.workModuleBinding = Singletons.of(new TypedProvider(bindingModule2, (byte) 6));
        this.mixedProvider = Singletons.of(new MixedProvider(this.lateProvider, this.appConfigProvider, this.adapterBinding, this.moduleBinding, this.workModuleBinding, (byte) 4));
        // stateFactory is local and consumed only by eventProvider.
        Provider2 stateFactory = Singletons.of(new ServiceFactory(this.contextProvider, this.appConfigProvider, this.kindSwitchLinked, this.appConfigCombined, this.lateProvider, this.adapterStateBinding, this.taskModuleBinding, this.moduleBinding));
        // Takes twelve inputs, including both links of the kindSwitch chain and mixedProvider;
        // aggregateProvider and poolProvider read it.
        this.eventProvider = Singletons.of(new BundleProvider(eventSource, this.contextProvider, this.lateProvider, this.adapterStateBinding, this.stateProvider, this.moduleBinding, this.taskModuleBinding, this.kindSwitchLinked, this.linkedChain, this.mixedProvider, stateFactory, this.appInfoProvider));
        Provider2 baseBinding = Singletons.of(BaseBinding.INSTANCE);
        this.aggregateProvider = Singletons.of(new AggregateProvider(this.contextProvider, this.eventProvider, this.adapterBinding, this.moduleBinding, baseBinding));
        // configListener (tag 1) and appConfigListener (tag 0) are separate ListenerProviders over
        // appConfigProvider.
        this.configListener = Singletons.of(new ListenerProvider(this.appConfigProvider, (byte) 1));
        this.compositeProvider = Singletons.of(new CompositeProvider(this.lateProvider, this.appConfigProvider, this.adapterBinding, this.moduleBinding, this.configListener, this.offerDelegate, (byte) 0));
        SwitchingProvider utilityHelperSwitch = new SwitchingProvider(utilityHelper2, this.utilityDelegate, (byte) 11);
        // utilitySwitch is read only by tunnelProvider.
        this.utilitySwitch = new ProviderSwitch(utilityHelperSwitch, this.moduleBinding, (byte) 5);
        this.appConfigSwitch = new SwitchingProvider(this.appConfigProvider, (byte) 2);
        // Reuses appConfigSwitch (tag 2) and becomes one side of tunnelSwitch.
        this.scopedAppConfig = new ScopedProvider(this.appConfigSwitch, this.appConfigProvider, this.appConfigCombined, this.adapterSettingsBinding, this.lateProvider, this.appConfigProvider, this.appInfoProvider);
        // alignmentProvider and chainProvider both lean on serviceProvider, and bundleProvider
        // takes both of them.
        this.alignmentProvider = Singletons.of(new ModuleProvider(alignments, this.serviceProvider, this.lateProvider, (byte) 0));
        this.chainProvider = Singletons.of(new ChainProvider(this.appConfigProvider, this.serviceProvider, this.joinedProvider));
        this.constantProvider = Singletons.of(ConstantBinding.INSTANCE);
        this.staticProvider = Singletons.of(StaticBinding.INSTANCE);
        this.kindCombined = Singletons.of(new CombinedProvider(this.kindProvider, this.adapterSettingsBinding, this.moduleBinding, this.adapterBinding, (byte) 0));
        // protoBundleCodec enters twice, directly and through codecDelegate; codecProvider then
        // adds moduleBinding under tag 10, and codecMixed joins it with kindCombined.
        Provider2 codecDelegate = Singletons.of(new DelegateProvider(protoBundleCodec, this.contextProvider, (byte) 0));
        SwitchingProvider codecSwitch = new SwitchingProvider(protoBundleCodec, codecDelegate, (byte) 0);
        Provider2 codecProvider = Singletons.of(new ProviderSwitch(codecSwitch, this.moduleBinding, (byte) 10));
        this.codecMixed = Singletons.of(new MixedProvider(this.kindCombined, codecProvider, this.adapterStateBinding, this.moduleBinding, this.lateProvider, (byte) 0));
        // kindCombined (tag 0) and kindSettingsCombined (tag 8) take the same four inputs in
        // different positions; only kindSettingsCombined is reused, by poolProvider, listProvider,
        // wireguardProvider and xrayProvider.
        this.kindSettingsCombined = Singletons.of(new CombinedProvider(this.kindProvider, this.adapterSettingsBinding, this.adapterBinding, this.moduleBinding, (byte) 8));
        // Five ServerListFactory nodes pair kindProvider with adapterSettingsBinding, tagged 6, 7,
        // 0, 10 and 11; this one is reached only through kindServerValue (tag 9) inside
        // scopedServerList.
        this.kindServerList = new ServerListFactory(this.kindProvider, this.adapterSettingsBinding, (byte) 6);
        ValueProvider kindServerValue = new ValueProvider(this.kindServerList, (byte) 9);
        this.scopedServerList = Singletons.of(new ScopedProvider(kindServerValue, this.appConfigProvider, this.appConfigCombined, this.adapterStateBinding, this.moduleBinding, this.auxModuleBinding, this.lateProvider, (byte) 5));
        // progressFactory reads poolProvider, and that is how the pool reaches progressProvider
        // and, through it, bundleProvider and controllerMulti.
        this.poolProvider = Singletons.of(new PoolProvider(this.codecMixed, this.kindSettingsCombined, this.eventProvider, this.appConfigProvider, this.appConfigCombined, this.scopedServerList, this.adapterStateBinding, this.auxModuleBinding, this.lateProvider));
        Provider2 progressFactory = Singletons.of(new ServiceFactory(this.contextProvider, this.lateProvider, this.constantProvider, this.auxModuleBinding, this.staticProvider, this.poolProvider, this.adapterBinding, this.appInfoProvider, (byte) 3));
        this.progressProvider = Singletons.of(new ListenerProvider(progressListener, progressFactory));
        this.bundleProvider = Singletons.of(new BundleProvider(this.contextProvider, this.appConfigProvider, this.alignmentProvider, this.adapterStateBinding, this.taskModuleBinding, this.auxModuleBinding, this.lateProvider, this.scopedConfig, this.appInfoProvider, this.chainProvider, this.progressProvider));
        this.authListProvider = Singletons.of(new ListProvider(authRequestFactory, this.contextProvider, this.lateProvider, this.adapterBinding, this.moduleBinding, this.taskModuleBinding, this.auxModuleBinding, this.offerDelegate, this.bundleProvider));
        // Shared by authBoundProvider and platformBoundProvider; the two BoundProviders differ in
        // their first input, their last binding (appConfigProvider against taskModuleBinding) and
        // their tag (0 against 2).
        this.portValue = new ValueProvider(portHolder, (byte) 0);
        this.authBoundProvider = new BoundProvider(authRequestFactory, this.serviceProvider, this.portValue, this.lateProvider, this.appConfigProvider, (byte) 0);
        this.settingsServerList = Singletons.of(new ServerListFactory(this.kindProvider, this.adapterSettingsBinding, (byte) 7));
        this.defaultServerList = Singletons.of(new ServerListFactory(this.kindProvider, this.adapterSettingsBinding, (byte) 0));
        // Merges the default (tag 0) and settings (tag 7) lists; tunnelService, tunnelProvider and
        // controllerProvider take it.
        this.serverListCombined = Singletons.of(new CombinedProvider(this.defaultServerList, this.settingsServerList, this.adapterBinding, this.moduleBinding, (byte) 4));
        ValueProvider authBoundValue = new ValueProvider(this.authBoundProvider, (byte) 8);
        // tunnelService sees authBoundProvider twice, directly and wrapped in authBoundValue (tag
        // 8), and only authTunnelProvider consumes it.
        Provider2 tunnelService = Singletons.of(new ServiceProvider(this.contextProvider, this.settingsServerList, this.serverListCombined, authBoundValue, this.authBoundProvider, this.bundleProvider, this.lateProvider, this.adapterStateBinding, this.moduleBinding, this.taskModuleBinding));
        this.authTunnelProvider = Singletons.of(new TunnelProvider(authRequestFactory, this.lateProvider, this.adapterStateBinding, this.moduleBinding, this.taskModuleBinding, this.authBoundProvider, this.bundleProvider, this.offerDelegate, this.appConfigCombined, this.scopedConfig, this.appConfigSwitch, tunnelService));
        ValueProvider valueBinding = ValueBinding.INSTANCE;
        // Takes ValueBinding.INSTANCE rather than a node built here; tunnelSwitch, tunnelProvider,
        // controllerMap, controllerGroup and controllerProvider reuse it.
        this.scopedTunnel = Singletons.of(new ScopedProvider(this.authListProvider, this.authTunnelProvider, this.appConfigProvider, this.contextProvider, this.adapterBinding, this.moduleBinding, valueBinding));
        this.tunnelSwitch = new ProviderSwitch(this.scopedAppConfig, this.scopedTunnel, (byte) 13);
        // The webViewBridge parameter enters the graph only here, under tag 5, and is read only
        // through bridgeServerList.
        TypedProvider bridgeBinding = new TypedProvider(webViewBridge, (byte) 5);
        this.bridgeServerList = new ServerListFactory(this.kindProvider, bridgeBinding, this.adapterSettingsBinding);
        this.altServerList = new ServerListFactory(this.kindProvider, this.adapterSettingsBinding, (byte) 10);
        this.settingsLinked = Singletons.of(new LinkedProvider(this.appConfigProvider, this.adapterSettingsBinding, this.adapterBinding, (byte) 5));
        this.tunnelProvider = Singletons.of(new TunnelProvider(this.utilitySwitch, this.tunnelSwitch, this.appConfigCombined, this.scopedTunnel, this.appInfoProvider, this.bridgeServerList, this.altServerList, this.settingsLinked, this.serverListCombined, this.lateProvider, this.adapterBinding));
        SwitchingProvider controllerUtilitySwitch = new SwitchingProvider(utilityHelper2, this.utilityDelegate, (byte) 13);
        ProviderSwitch controllerUtility = new ProviderSwitch(controllerUtilitySwitch, this.moduleBinding, (byte) 14);
        JoinedProvider settingsJoin = new JoinedProvider(this.adapterSettingsBinding, this.lateProvider, this.appConfigProvider, this.appInfoProvider);
        ServerListFactory controllerServerList = new ServerListFactory(this.kindProvider, this.adapterSettingsBinding, (byte) 11);
        MapProvider controllerMap = new MapProvider(settingsJoin, controllerServerList, this.scopedTunnel, (byte) 12);
        GroupProvider controllerGroup = new GroupProvider(this.lateProvider, controllerUtility, controllerMap, this.scopedTunnel, this.appInfoProvider);
        SelectorProvider controllerSelector = new SelectorProvider(this.appConfigProvider, this.moduleBinding, this.lateProvider, (byte) 2);
        this.utilityProvider = new SwitchingProvider(utilityHelper2, this.utilityDelegate, (byte) 14);
        MultiProvider controllerMulti = new MultiProvider(this.adapterBinding, this.moduleBinding, this.auxModuleBinding, this.appConfigProvider, this.progressProvider, this.utilityProvider, this.lateProvider, this.appConfigCombined, this.appInfoProvider);
        // Takes fourteen inputs; controllerGroup, controllerSelector and controllerMulti, and the
        // locals beneath them, are built only for it.
        this.controllerProvider = Singletons.of(new ControllerProvider(this.tunnelProvider, controllerGroup, this.scopedTunnel, this.authTunnelProvider, controllerSelector, this.lateProvider, this.adapterBinding, this.moduleBinding, controllerMulti, this.appInfoProvider, this.appConfigSwitch, this.contextProvider, this.appConfigProvider, this.serverListCombined));
        CombinedProvider multiCombined = new CombinedProvider(this.kindProvider, this.adapterBinding, this.moduleBinding, this.adapterSettingsBinding, (byte) 9);
        DelegateProvider multiDelegate = new DelegateProvider(this.contextProvider, (byte) 12);
        this.multiProvider = Singletons.of(new MultiProvider(multiCombined, multiDelegate, this.emptyProvider, this.lateMapProvider, this.lateProvider, this.secondarySessionProvider, this.appConfigProvider, this.adapterStateBinding, this.moduleBinding));
        this.sharedProvider = Singletons.of(SharedBinding.INSTANCE);
        this.commonProvider = Singletons.of(CommonBinding.INSTANCE);
        // Repeats chainProvider's serviceProvider and joinedProvider pair, but ends with
        // sharedProvider and does not take appConfigProvider.
        ChainProvider sharedChain = new ChainProvider(this.serviceProvider, this.joinedProvider, this.sharedProvider);
        SwitchingProvider listUtilitySwitch = new SwitchingProvider(utilityHelper2, this.utilityDelegate, (byte) 7);
        ValueProvider listUtilityValue = new ValueProvider(listUtilitySwitch, (byte) 2);
        this.listProvider = Singletons.of(new ListProvider(this.adapterStateBinding, this.moduleBinding, sharedChain, listUtilityValue, this.appConfigProvider, this.lateProvider, this.kindSettingsCombined, this.appConfigCombined));
        SelectorProvider kindSelector = new SelectorProvider(this.kindProvider, this.lateProvider, this.moduleBinding);
        ValueProvider kindSelectorValue = new ValueProvider(kindSelector, (byte) 7);
        this.wrappedLateProvider = new WrappingProvider(this.lateProvider, (byte) 1);
        SelectorProvider auxSelector = new SelectorProvider(this.moduleBinding, this.auxModuleBinding, this.lateProvider, (byte) 3);
        // Ties kindSelectorValue (tag 7), wrappedLateProvider and auxSelector to both session
        // providers; selectorSwitch pairs it with settingsSelector under tag 2.
        ServiceProvider selectorService = new ServiceProvider(kindSelectorValue, this.wrappedLateProvider, this.lateMapProvider, auxSelector, this.sessionProvider, this.secondarySessionProvider, this.adapterBinding, this.moduleBinding, this.lateProvider, this.appConfigProvider);
        SelectorProvider settingsSelector = new SelectorProvider(this.kindProvider, this.adapterSettingsBinding, this.lateProvider, (byte) 0);
        // openVpnProvider, shadowsocksProvider, xrayProvider and byeDpiProvider take
        // selectorSwitch; wireguardProvider takes sessionSwitch and not this.
        this.selectorSwitch = Singletons.of(new ProviderSwitch(selectorService, settingsSelector, (byte) 2));
        SwitchingProvider contextUtilitySwitch = new SwitchingProvider(utilityHelper2, this.utilityDelegate, (byte) 3);
        ConfigProvider lateConfig = new ConfigProvider(this.serviceProvider, this.lateProvider, this.joinedProvider, this.adapterSettingsBinding, (byte) 4);
        AdapterProvider lateKindAdapter = new AdapterProvider(this.lateProvider, this.kindProvider, (byte) 1);
        // All five protocol providers take this tunnel node; it combines lateConfig and
        // lateKindAdapter, and both of those read lateProvider.
        this.contextTunnelProvider = Singletons.of(new TunnelProvider(this.appInfoProvider, this.contextProvider, contextUtilitySwitch, this.adapterBinding, this.auxModuleBinding, this.moduleBinding, this.lateProvider, lateConfig, this.appConfigProvider, this.scopedConfig, lateKindAdapter));
        // Like the other four protocol providers it is not wrapped with Singletons.of and goes
        // straight into the protocol map.
        this.openVpnProvider = new ServiceProvider(this.contextProvider, this.adapterBinding, this.lateProvider, this.selectorSwitch, this.auxModuleBinding, this.sessionProvider, this.workModuleBinding, this.authBinding, this.contextTunnelProvider, this.appInfoProvider);
        this.sessionSwitch = Singletons.of(new SwitchingProvider(this.secondarySessionProvider, (byte) 28));
        this.adapterServerList = new ServerListFactory(this.adapterBinding, this.auxModuleBinding, (byte) 12);
        Provider2 serverModuleBinding = Singletons.of(new TypedProvider(bindingModule2, (byte) 13));
        // contextBound (wrapped, tag 0, with serverModuleBinding) is distinct from the unwrapped
        // contextBoundProvider field (tag 1, with app info).
        Provider2 contextBound = Singletons.of(new ContextBoundProvider(this.contextProvider, serverModuleBinding, (byte) 0));
        this.wireguardProvider = new WireguardProviderFactory(this.contextProvider, this.adapterBinding, this.lateProvider, this.auxModuleBinding, this.sessionSwitch, this.adapterServerList, contextBound, this.sessionProvider, this.kindSettingsCombined, this.workModuleBinding, this.authBinding, this.contextTunnelProvider);
        this.shadowsocksProvider = new ServiceFactory(this.adapterStateBinding, this.lateProvider, this.moduleBinding, this.selectorSwitch, this.workModuleBinding, this.authBinding, this.contextTunnelProvider, this.contextProvider);
        this.authSwitch = new SwitchingProvider(this.authBinding, (byte) 21);
        Provider2 contextLateSwitch = Singletons.of(new ProviderSwitch(this.contextProvider, this.lateProvider));
        WrappingProvider lateWrapper = new WrappingProvider(this.lateProvider, (byte) 0);
        WrappingProvider lateAltWrapper = new WrappingProvider(this.lateProvider, (byte) 3);
        // authBinding reaches xrayProvider only here, through authSwitch (tag 21); the list also
        // wraps lateProvider with tags 0 and 3, while wrappedLateProvider (tag 1) goes to
        // xrayProvider directly.
        Provider2 xrayList = Singletons.of(new ListProvider(this.authSwitch, contextLateSwitch, this.adapterStateBinding, this.moduleBinding, this.lateProvider, this.workModuleBinding, lateWrapper, lateAltWrapper));
        GroupProvider xrayGroup = new GroupProvider(this.serviceProvider, this.lateProvider, this.joinedProvider, this.adapterStateBinding, this.moduleBinding);
        DelegateProvider xrayDelegate = new DelegateProvider(this.contextProvider, (byte) 3);
        this.xrayProvider = new XrayProviderFactory(this.lateProvider, this.sessionProvider, this.selectorSwitch, this.adapterStateBinding, this.workModuleBinding, this.auxModuleBinding, xrayList, this.kindSettingsCombined, this.contextTunnelProvider, this.appInfoProvider, xrayGroup, this.appConfigProvider, this.wrappedLateProvider, xrayDelegate, this.emptyProvider);
        SwitchingProvider adapterSwitch = new SwitchingProvider(this.adapterBinding, (byte) 29);
        // Wraps adapterBinding both directly and through adapterSwitch (tag 29).
        MapProvider byeDpiMap = new MapProvider(this.contextProvider, this.adapterBinding, adapterSwitch, (byte) 0);
        this.byeDpiProvider = new MultiProvider(this.lateProvider, this.selectorSwitch, this.adapterStateBinding, this.workModuleBinding, this.auxModuleBinding, byeDpiMap, this.authBinding, this.contextTunnelProvider, this.appInfoProvider);
        // Sized for the five protocols below and kept in insertion order openVPN, wireguard,
        // shadowsocks, xray, byeDPI.
        LinkedHashMap protocolProviders = LinkedMaps.withExpectedSize(5);
        AnimationHost.checkNotNull(this.openVpnProvider, "provider");
        protocolProviders.put(VpnProtocol.openVPN, this.openVpnProvider);
        AnimationHost.checkNotNull(this.wireguardProvider, "provider");
        protocolProviders.put(VpnProtocol.wireguard, this.wireguardProvider);
        AnimationHost.checkNotNull(this.shadowsocksProvider, "provider");
        protocolProviders.put(VpnProtocol.shadowsocks, this.shadowsocksProvider);
        AnimationHost.checkNotNull(this.xrayProvider, "provider");
        protocolProviders.put(VpnProtocol.xray, this.xrayProvider);
        AnimationHost.checkNotNull(this.byeDpiProvider, "provider");
        protocolProviders.put(VpnProtocol.byeDPI, this.byeDpiProvider);
        ProtocolProviderMap protocolMap = new ProtocolProviderMap(protocolProviders);
        this.protocolProvider = Singletons.of(new ProviderSwitch(this.lateProvider, protocolMap, (byte) 7));
        this.simpleProvider = Singletons.of(SimpleBinding.INSTANCE);
        this.appConfigListener = Singletons.of(new ListenerProvider(this.appConfigProvider, (byte) 0));
        this.basicProvider = Singletons.of(BasicBinding.INSTANCE);
        this.contextDelegateProvider = Singletons.of(new DelegateProvider(this.contextProvider, (byte) 11));
        this.extraModuleBinding = Singletons.of(new TypedProvider(bindingModule2, (byte) 8));
        this.spareModuleBinding = Singletons.of(new TypedProvider(bindingModule2, (byte) 9));
        // Second AdapterProvider over lateProvider: tag 0 with settingsLinked here, and tag 1 with
        // kindProvider in lateKindAdapter.
        this.lateSettingsAdapter = Singletons.of(new AdapterProvider(this.lateProvider, this.settingsLinked, (byte) 0));
        this.utilitySwitchProvider = new SwitchingProvider(utilityHelper2, this.utilityDelegate, (byte) 12);
        // offerSource2 enters only here, through a ModuleProvider shaped like alignmentProvider
        // but with tag 1 in place of 0.
        ModuleProvider offerModule = new ModuleProvider(offerSource2, this.serviceProvider, this.lateProvider, (byte) 1);
        SwitchingProvider offerUtilitySwitch = new SwitchingProvider(utilityHelper2, this.utilityDelegate, (byte) 9);
        this.offerMultiProvider = Singletons.of(new MultiProvider(offerModule, offerUtilitySwitch, this.scopedConfig, this.adapterBinding, this.moduleBinding, this.appConfigProvider, this.contextProvider, this.appInfoProvider, this.lateProvider));
        this.utilityToolProvider = new SwitchingProvider(utilityHelper2, this.utilityDelegate, (byte) 8);
        this.utilityHelperProvider = new SwitchingProvider(utilityHelper2, this.utilityDelegate, (byte) 10);
        this.platformBoundProvider = Singletons.of(new BoundProvider(platformHelper, this.serviceProvider, this.portValue, this.lateProvider, this.taskModuleBinding, (byte) 2));
        this.utilityLinkProvider = new SwitchingProvider(utilityHelper2, this.utilityDelegate, (byte) 4);
        this.contextBoundProvider = new ContextBoundProvider(this.contextProvider, this.appInfoProvider, (byte) 1);
        SwitchingProvider valueUtilitySwitch = new SwitchingProvider(utilityHelper2, this.utilityDelegate, (byte) 6);
        // valueUtilitySwitch (tag 6) is reached only through utilityValue.
        this.utilityValue = Singletons.of(new ValueProvider(valueUtilitySwitch, (byte) 1));
        this.lastModuleBinding = Singletons.of(new TypedProvider(bindingModule2, (byte) 12));
    }

    /**
     * Each call builds a new SessionHandle with a fresh WebViewBridge (tag 24), separate from the
     * webViewBridge parameter; the cast needs appInfoProvider to yield an AppInfoProvider, and
     * anything else throws ClassCastException.
     */
    public final SessionHandle createSessionHandle() {
        return new SessionHandle(this.appContext.context, (AppInfoProvider) this.appInfoProvider.get(), new WebViewBridge((byte) 24));
    }
}
