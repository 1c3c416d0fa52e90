/*
 * Builds one of four object graphs on each get call, chosen by the type byte set at construction.
 * Three constructors take the same eight dependencies in different orders. Two of them fix the
 * type at 2 or 1, and the third takes it as an argument, so only that one can reach type 0 or the
 * default branch. get calls get on each provider and casts the result to the type its branch
 * expects. It takes the Android context from the context store's holder.
 */
package unnamed;

public final class ComponentProvider implements InstanceSupplier {
    /**
     * Selects the branch in get: 0, 1 and 2 have their own cases, and any other value goes to the
     * default case.
     */
    public final byte type;
    public final PreferenceStore3 context;
    public final Provider2 firstProvider;
    public final Provider2 fourthProvider;
    public final Provider2 fifthProvider;
    public final SwitchingProvider loggerProvider;
    public final Provider2 secondProvider;
    public final Provider2 sixthProvider;
    public final Provider2 thirdProvider;

    public ComponentProvider(Provider2 firstProvider, SwitchingProvider loggerProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider, Provider2 fifthProvider, Provider2 sixthProvider, PreferenceStore3 context) {
        // Type 2 makes get build a ShadowsocksProtocol, so these providers must supply the types
        // that branch casts to.
        this.type = 2;
        this.firstProvider = firstProvider;
        this.loggerProvider = loggerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.context = context;
    }

    /**
     * b is stored as given, so values other than 0, 1 and 2 make get build a ConnectResult.
     */
    public ComponentProvider(PreferenceStore3 context, SwitchingProvider loggerProvider, Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider, Provider2 fifthProvider, Provider2 sixthProvider, byte b) {
        this.type = b;
        this.context = context;
        this.loggerProvider = loggerProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    public ComponentProvider(PreferenceStore3 context, Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, SwitchingProvider loggerProvider, Provider2 fourthProvider, Provider2 fifthProvider, Provider2 sixthProvider) {
        // Type 1 selects the TrafficStatsService branch, which reads the providers in the same
        // order as this constructor's parameters.
        this.type = 1;
        this.context = context;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.loggerProvider = loggerProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    @Override
    public final Object get() {
        // Each cast must match what the chosen branch expects, and a provider wired for a
        // different type throws ClassCastException only when get runs.
        switch (this.type) {
            case 0:
                return new StateBinder(((ContextHolder) this.context.holder).context, (Logger6) this.loggerProvider.get(), (AsyncTransform) this.firstProvider.get(), (CoroutineScope3) this.secondProvider.get(), (CoroutineContext2) this.thirdProvider.get(), (CoroutineContext2) this.fourthProvider.get(), (PremiumFlowResolver) this.fifthProvider.get(), (ProfileStore) this.sixthProvider.get());
            case 1:
                PreferenceStore3 store = this.context;
                return new TrafficStatsService(((ContextHolder) store.holder).context, (PreferenceStore) this.firstProvider.get(), (AppSource) this.secondProvider.get(), (ConfigHolder) this.thirdProvider.get(), (Logger6) this.loggerProvider.get(), (CoroutineScope3) this.fourthProvider.get(), (CoroutineContext2) this.fifthProvider.get(), (CoroutineContext2) this.sixthProvider.get());
            // The default label comes before case 2, but the switch still sends type 2 to its own
            // case, so only unmatched values end up here.
            default:
                return new ConnectResult(((ContextHolder) this.context.holder).context, (Logger6) this.loggerProvider.get(), (VpnStateHolder) this.firstProvider.get(), (CoroutineContext2) this.secondProvider.get(), (LocationSource) this.thirdProvider.get(), (LocationRestrictions) this.fourthProvider.get(), (CoroutineScope3) this.fifthProvider.get(), (AppInfoProvider) this.sixthProvider.get());
            case 2:
                // Unlike the other branches, this one also creates a new WebViewBridge with the
                // byte 23 on every call instead of taking it from a provider.
                return new ShadowsocksProtocol((CoroutineScope3) this.firstProvider.get(), (Logger6) this.loggerProvider.get(), (CoroutineContext2) this.secondProvider.get(), (BackendRunner) this.thirdProvider.get(), (BackgroundJob) this.fourthProvider.get(), (ProfileStore) this.fifthProvider.get(), (VpnFilterRepository) this.sixthProvider.get(), ((ContextHolder) this.context.holder).context, new WebViewBridge((byte) 23));
        }
    }
}
