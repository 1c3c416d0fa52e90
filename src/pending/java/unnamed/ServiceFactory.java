/*
 * On each get call, pulls one value from each of seven providers and builds a new Manager from
 * them.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceFactory implements ComponentFactory {
    public final ComponentFactory sourceProvider;
    public final LazyProvider pdProvider;
    public final ObjectProvider asProvider;
    public final DataSink bsProvider;
    public final Wrapper iwProvider;
    public final LazyProvider tsProvider;
    public final LazyProvider executorProvider;

    public ServiceFactory(ComponentFactory sourceProvider, LazyProvider pdProvider, ObjectProvider asProvider, DataSink bsProvider, Wrapper iwProvider, LazyProvider tsProvider, LazyProvider executorProvider) {
        this.sourceProvider = sourceProvider;
        this.pdProvider = pdProvider;
        this.asProvider = asProvider;
        this.bsProvider = bsProvider;
        this.iwProvider = iwProvider;
        this.tsProvider = tsProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried in field order on every call, so each get returns a new Manager.
        // Values are cast to the types Manager's constructor takes, and a mismatch throws
        // ClassCastException.
        LogSource log = (LogSource) sourceProvider.get();
        Object context = pdProvider.get();
        Object db = asProvider.get();
        Object connectivity = bsProvider.get();
        Object help = iwProvider.get();
        Object link = tsProvider.get();
        Object params = executorProvider.get();
        return new Manager(log, (MessagingService) connectivity, (ItemBinding) help, (ClockSource) link, (Executor) params);
    }
}
