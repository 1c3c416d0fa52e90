/*
 * Builds one of five service objects on each get() call. The tag byte picks the service, and the
 * service is fed whatever the four positional providers and the logger source return at that
 * moment. Nothing is cached, so every call creates a new service and asks every provider again.
 * The second constructor fills the same fields from a different argument order, so get() behaves
 * the same whichever constructor was used.
 */
package unnamed;

public final class ComponentFactory implements InstanceSource {
    public final Provider2 firstProvider;
    public final Provider2 fourthProvider;
    public final Provider2 secondProvider;
    public final SwitchingProvider source;
    public final byte tag;
    public final Provider2 thirdProvider;

    public ComponentFactory(final SwitchingProvider source, final Provider2 firstProvider, final Provider2 secondProvider, final Provider2 thirdProvider, final Provider2 fourthProvider, byte tag) {
        this.tag = tag;
        this.source = source;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        // Providers are mapped by position, not by type. For ConfigService both the third and
        // fourth providers must yield DispatcherProvider, while for PreferenceService the first
        // yields SharedRepository. A provider of the wrong kind fails at the cast. Tags other than
        // 0 to 3 fall through to PreferenceService.
        switch (this.tag) {
            case 3: {
                return new UsageService((UsageSource)this.firstProvider.get(), (UsageStore)this.secondProvider.get(), (ScopeProvider)this.thirdProvider.get(), (DispatcherProvider)this.fourthProvider.get(), (Logger5)this.source.get());
            }
            case 2: {
                return new ConfigService((Logger5)this.source.get(), (ConfigSource)this.firstProvider.get(), (ConfigStore)this.secondProvider.get(), (DispatcherProvider)this.thirdProvider.get(), (DispatcherProvider)this.fourthProvider.get());
            }
            case 1: {
                return new SessionService((Logger5)this.source.get(), (SessionSource)this.firstProvider.get(), (SharedRepository)this.secondProvider.get(), (ScopeProvider)this.thirdProvider.get(), (DispatcherProvider)this.fourthProvider.get());
            }
            case 0: {
                return new StatusService((StatusSource)this.firstProvider.get(), (StatusStore)this.secondProvider.get(), (ScopeProvider)this.thirdProvider.get(), (DispatcherProvider)this.fourthProvider.get(), (Logger5)this.source.get());
            }
            default: {
                return new PreferenceService((Logger5)this.source.get(), (SharedRepository)this.firstProvider.get(), (ScopeProvider)this.secondProvider.get(), (DispatcherProvider)this.thirdProvider.get(), (PreferenceStore)this.fourthProvider.get());
            }
        }
    }

    public ComponentFactory(final Provider2 firstProvider, final Provider2 secondProvider, final Provider2 thirdProvider, final Provider2 fourthProvider, final SwitchingProvider source, byte tag) {
        this.tag = tag;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.source = source;
    }
}
