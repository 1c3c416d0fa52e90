/*
 * Factory that builds a new AdSessionController each time get is called. It pulls every dependency
 * from the provider stored for it, so the controller sees whatever each provider hands out at that
 * moment. The time source is a fixed constant and is only checked for non-null. The local DAO is
 * read straight from the module's component. All providers are queried first, in a fixed order,
 * and only then are the results cast to their concrete types. The set from setProvider is passed
 * on as a raw Set without any element check.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceProviderFactory implements InstanceProvider {
   public final ContextProvider contextSupplier;
   public final ScopedProvider executorProvider;
   public final ScopedProvider scheduledExecutorProvider;
   /**
    * A RequestModule, not a ScopedProvider. get reads a request context from it, not a clock
    * value.
    */
   public final RequestModule clockProvider;
   /**
    * Also a RequestModule. get reads the payload from it.
    */
   public final RequestModule timeProvider;
   public final ScopedProvider htmlProvider;
   public final ScopedProvider eventQueueProvider;
   /**
    * Plain InstanceProviders, where most others are ScopedProviders. Each is still called once per
    * get.
    */
   public final InstanceProvider viewProvider;
   public final InstanceProvider eventDispatcherProvider;
   public final ScopedProvider webViewFactoryProvider;
   public final ScopedProvider keyValueStoreProvider;
   public final ScopedProvider signalCollectorProvider;
   /**
    * Not a provider. get reads component.localDao from it directly at call time.
    */
   public final DaoModule moduleHolder;
   public final ScopedProvider listenerRegistryProvider;
   public final ScopedProvider configStoreProvider;
   public final SetProvider setProvider;

   /**
    * Only stores the providers, with no checks. A null provider shows up as a NullPointerException
    * in get.
    */
   public ServiceProviderFactory(ContextProvider contextSupplier, ScopedProvider executorProvider, ScopedProvider scheduledExecutorProvider, RequestModule clockProvider, RequestModule timeProvider, ScopedProvider htmlProvider, ScopedProvider eventQueueProvider, InstanceProvider viewProvider, InstanceProvider eventDispatcherProvider, ScopedProvider webViewFactoryProvider, ScopedProvider keyValueStoreProvider, ScopedProvider signalCollectorProvider, DaoModule moduleHolder, ScopedProvider listenerRegistryProvider, ScopedProvider configStoreProvider, SetProvider setProvider) {
      this.contextSupplier = contextSupplier;
      this.executorProvider = executorProvider;
      this.scheduledExecutorProvider = scheduledExecutorProvider;
      this.clockProvider = clockProvider;
      this.timeProvider = timeProvider;
      this.htmlProvider = htmlProvider;
      this.eventQueueProvider = eventQueueProvider;
      this.viewProvider = viewProvider;
      this.eventDispatcherProvider = eventDispatcherProvider;
      this.webViewFactoryProvider = webViewFactoryProvider;
      this.keyValueStoreProvider = keyValueStoreProvider;
      this.signalCollectorProvider = signalCollectorProvider;
      this.moduleHolder = moduleHolder;
      this.listenerRegistryProvider = listenerRegistryProvider;
      this.configStoreProvider = configStoreProvider;
      this.setProvider = setProvider;
   }

   @Override
   public final Object get() {
      ContextProvider contextProvider = this.contextSupplier;
      Context context = contextProvider.getContext();
      // The time source always comes from TimeSources.DEFAULT and is never injected, so it cannot
      // be swapped through this factory.
      TimeSource timeSource = TimeSources.DEFAULT;
      FlowHandler.checkNotNull(timeSource);
      // Every provider is called before any cast. If a provider returns the wrong type, the
      // ClassCastException comes only after all providers have already run.
      Object executorValue = this.executorProvider.get();
      Object scheduledExecutorValue = this.scheduledExecutorProvider.get();
      RequestContext requestContext = this.clockProvider.getRequestContext();
      Payload payload = this.timeProvider.getPayload();
      Object htmlLoaderValue = this.htmlProvider.get();
      Object eventQueueValue = this.eventQueueProvider.get();
      Object viewValue = this.viewProvider.get();
      Object eventDispatcherValue = this.eventDispatcherProvider.get();
      Object webViewFactoryValue = this.webViewFactoryProvider.get();
      Object keyValueStoreValue = this.keyValueStoreProvider.get();
      Object signalCollectorValue = this.signalCollectorProvider.get();
      // This DAO is read at each get, so a replaced component field is picked up by the next
      // controller.
      LocalDao localDao = this.moduleHolder.component.localDao;
      Object listenerRegistryValue = this.listenerRegistryProvider.get();
      Object configStoreValue = this.configStoreProvider.get();
      Object setValue = this.setProvider.get();
      Executor executor = (Executor)executorValue;
      ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService)scheduledExecutorValue;
      HtmlLoader htmlLoader = (HtmlLoader)htmlLoaderValue;
      AdEventQueue eventQueue = (AdEventQueue)eventQueueValue;
      View view = (View)viewValue;
      EventDispatcher eventDispatcher = (EventDispatcher)eventDispatcherValue;
      WebViewFactory webViewFactory = (WebViewFactory)webViewFactoryValue;
      KeyValueStore keyValueStore = (KeyValueStore)keyValueStoreValue;
      SignalCollector signalCollector = (SignalCollector)signalCollectorValue;
      ListenerRegistry listenerRegistry = (ListenerRegistry)listenerRegistryValue;
      ConfigStore configStore = (ConfigStore)configStoreValue;
      // The argument order must match AdSessionController's constructor. The raw Set cast is
      // unchecked.
      return new AdSessionController(context, timeSource, executor, scheduledExecutor, requestContext, payload, htmlLoader, eventQueue, view, eventDispatcher, webViewFactory, keyValueStore, localDao, listenerRegistry, configStore, (Set)setValue);
   }
}
