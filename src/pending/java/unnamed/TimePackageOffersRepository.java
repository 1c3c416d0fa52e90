/*
 * Keeps a Logger6, a local DAO and preferences, and fixes a 5-second timeout, a retryCount of 6
 * and a 1-second interval. At the end of construction it starts work on the scope provider's
 * update flow. That flow is transformed through a FlowBuilder that holds this repository.
 */
package unnamed;

public final class TimePackageOffersRepository {
    public final Logger6 remoteApi;
    public final LocalDao localDao;
    public final Preferences preferences;
    public PendingJob pendingJob;
    public final long timeoutMillis;
    public final byte retryCount;
    public final long intervalMillis;
    public final String logTag;

    public TimePackageOffersRepository(Logger6 logger6, LocalDao localDao, Preferences preferences, ScopeProvider scopeProvider, AppInfoProvider appInfoProvider) {
        // Each getClass call throws NullPointerException on a null argument, so all five arguments
        // are checked before any field is assigned.
        logger6.getClass();
        localDao.getClass();
        preferences.getClass();
        scopeProvider.getClass();
        appInfoProvider.getClass();
        this.remoteApi = logger6;
        this.localDao = localDao;
        this.preferences = preferences;
        DurationCompanion durationCompanion = Dispatchers4.COMPANION;
        // timeoutMillis keeps the value returned by toDuration, while intervalMillis is converted
        // through Dispatchers4.toMillis.
        this.timeoutMillis = Coroutines.toDuration(5, TimeUnit2.SECONDS);
        this.retryCount = (byte) 6;
        this.intervalMillis = Dispatchers4.toMillis(Coroutines.toDuration(1, TimeUnit2.SECONDS));
        this.logTag = "TimePackageOffersRepository";
        AppDispatcher dispatcher = MainDispatcher.INSTANCE;
        // Launching comes last, after every field is assigned. The repository passes itself into
        // FlowBuilder with id 14.
        Launcher.launch(
            ScopeFactory.wrapWithSharing(
                FlowCombiner.transform(scopeProvider.updates, new FlowBuilder(null, this, (byte) 14))
            ),
            LaunchContexts.DEFAULT
        );
    }
}
