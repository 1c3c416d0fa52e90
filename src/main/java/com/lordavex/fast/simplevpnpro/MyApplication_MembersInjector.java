/*
 * Fills MyApplication's dependency fields from nine providers. The constructor and create only
 * store the providers. injectMembers calls get() on each provider in turn and passes the result to
 * a static inject method that writes one field. The static methods can also be called one at a
 * time. If a provider throws, the fields after it are left unset and the exception reaches the
 * caller.
 */
package com.lordavex.fast.simplevpnpro;

import com.lordavex.dagger_qualifiers.IoDispatcher;
import com.lordavex.fast.simplevpnpro.core.EmulatorDetector;
import com.lordavex.fast.simplevpnpro.services.InstallReferrerClientImpl;
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager;
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;
import com.lordavex.logger.api.LogService;
import java.lang.ref.WeakReference;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns MyApplication's injected fields in the main process; each must be non-private.
 */
public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  /**
   * Providers are kept, not values, so each injectMembers call fetches again from every binding.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<PurchaseManager> purchaseProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<AppOpenManager> appOpenManagerHoldReferenceProvider;

  private final Provider<EmulatorDetector> emulatorDetectorProvider;

  /**
   * The provider yields a WeakReference, so the application stores the wrapper, not the client.
   * Once nothing else holds the client, it can be collected, and the reference's get() then
   * returns null.
   */
  private final Provider<WeakReference<InstallReferrerClientImpl>> installReferrerClientProvider;

  private final Provider<AppMetricsCollector> appMetricsProvider;

  /**
   * Stores the nine providers as given. A null provider is not rejected here and fails only in
   * injectMembers.
   */
  public MyApplication_MembersInjector(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PurchaseManager> purchaseProvider,
      Provider<AppDatabase> dbProvider,
      Provider<LogService> logServiceProvider,
      Provider<AppOpenManager> appOpenManagerHoldReferenceProvider,
      Provider<EmulatorDetector> emulatorDetectorProvider,
      Provider<WeakReference<InstallReferrerClientImpl>> installReferrerClientProvider,
      Provider<AppMetricsCollector> appMetricsProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.purchaseProvider = purchaseProvider;
    this.dbProvider = dbProvider;
    this.logServiceProvider = logServiceProvider;
    this.appOpenManagerHoldReferenceProvider = appOpenManagerHoldReferenceProvider;
    this.emulatorDetectorProvider = emulatorDetectorProvider;
    this.installReferrerClientProvider = installReferrerClientProvider;
    this.appMetricsProvider = appMetricsProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PurchaseManager> purchaseProvider,
      Provider<AppDatabase> dbProvider,
      Provider<LogService> logServiceProvider,
      Provider<AppOpenManager> appOpenManagerHoldReferenceProvider,
      Provider<EmulatorDetector> emulatorDetectorProvider,
      Provider<WeakReference<InstallReferrerClientImpl>> installReferrerClientProvider,
      Provider<AppMetricsCollector> appMetricsProvider) {
    return new MyApplication_MembersInjector(coroutineScopeProvider, ioDispatcherProvider, purchaseProvider, dbProvider, logServiceProvider, appOpenManagerHoldReferenceProvider, emulatorDetectorProvider, installReferrerClientProvider, appMetricsProvider);
  }

  /**
   * Assigns in the listed order, each get() right before its write. A null instance fails at the
   * first write, after coroutineScopeProvider.get() has already run.
   */
  @Override
  public void injectMembers(MyApplication instance) {
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectPurchase(instance, purchaseProvider.get());
    injectDb(instance, dbProvider.get());
    injectLogService(instance, logServiceProvider.get());
    injectAppOpenManagerHoldReference(instance, appOpenManagerHoldReferenceProvider.get());
    injectEmulatorDetector(instance, emulatorDetectorProvider.get());
    injectInstallReferrerClient(instance, installReferrerClientProvider.get());
    injectAppMetrics(instance, appMetricsProvider.get());
  }

  public static void injectCoroutineScope(MyApplication instance, CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  /**
   * The qualifier ties this parameter to the I/O dispatcher binding, since CoroutineDispatcher
   * alone does not say which dispatcher is meant.
   */
  @IoDispatcher
  public static void injectIoDispatcher(MyApplication instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectPurchase(MyApplication instance, PurchaseManager purchase) {
    instance.purchase = purchase;
  }

  public static void injectDb(MyApplication instance, AppDatabase db) {
    instance.db = db;
  }

  public static void injectLogService(MyApplication instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectAppOpenManagerHoldReference(MyApplication instance, AppOpenManager appOpenManagerHoldReference) {
    instance.appOpenManagerHoldReference = appOpenManagerHoldReference;
  }

  public static void injectEmulatorDetector(MyApplication instance, EmulatorDetector emulatorDetector) {
    instance.emulatorDetector = emulatorDetector;
  }

  /**
   * Stores the WeakReference itself, so any later read of the client must handle get() returning
   * null.
   */
  public static void injectInstallReferrerClient(MyApplication instance, WeakReference<InstallReferrerClientImpl> installReferrerClient) {
    instance.installReferrerClient = installReferrerClient;
  }

  public static void injectAppMetrics(MyApplication instance, AppMetricsCollector appMetrics) {
    instance.appMetrics = appMetrics;
  }
}
