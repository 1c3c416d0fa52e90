/*
 * Sets dependencies on a WGConnectionService that already exists instead of constructing one. The
 * constructor and create() only keep twenty-two providers. injectMembers pulls one value from each
 * provider in declaration order and passes it to a matching static inject method, which assigns a
 * single field. Calling injectMembers again on the same instance resolves every provider again and
 * overwrites all twenty-two fields. The two CoroutineDispatcher providers are kept apart only by
 * their qualifiers and their position in the lists.
 */
package com.lordavex.fast.simplevpnpro.services;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import injectors.MembersInjector;

import android.content.Context;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository;
import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.MultiSourceRemoteConfigRepository;
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository;
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.notificationutils.VpnNotificationManager;
import com.lordavex.fast.simplevpnpro.services.vpn.WgTrafficAnalyzeParametersRepo;
import com.lordavex.fast.simplevpnpro.services.vpn.helpers.ProtocolConnectAttemptsRepository;
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.Pinger;
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher;
import com.lordavex.fast.simplevpnpro.utils.LogSaver;
import com.lordavex.fast.simplevpnpro.utils.NetworkDispatcher;
import com.lordavex.fast.simplevpnpro.utils.UserKnobs;
import com.lordavex.fast.simplevpnpro.utils.WireguardTunnel;

import shell.ModuleLoader;
import shell.RootShell;
import shell.ToolsInstaller;

/**
 * Fills the fields of an existing WGConnectionService rather than constructing one. The static
 * inject methods write the fields directly, so those fields must stay non-private and assignable
 * from this package. Until injectMembers runs, every one of them is null.
 */
public final class WGConnectionService_MembersInjector implements MembersInjector<WGConnectionService> {
  /**
   * Typed as ConnectConfigRepository but written to the locationRepository field.
   */
  private final Provider<ConnectConfigRepository> locationRepositoryProvider;

  private final Provider<SettingRepository> settingRepositoryProvider;

  /**
   * Yields a LocationRestrictionsManager that ends up in the currentLocationRepo field.
   */
  private final Provider<LocationRestrictionsManager> currentLocationRepoProvider;

  private final Provider<Context> contextProvider;

  /**
   * AppExecutors comes from the com.lordavex.common package, outside this app's services package.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * The three shell providers (module loader, root shell, tools installer) are resolved one after
   * another in injectMembers.
   */
  private final Provider<ModuleLoader> moduleLoaderProvider;

  private final Provider<RootShell> rootShellProvider;

  private final Provider<ToolsInstaller> toolsInstallerProvider;

  private final Provider<UserKnobs> userKnobsProvider;

  /**
   * Typed as WireguardTunnel and written to the field named tunnel.
   */
  private final Provider<WireguardTunnel> tunnelProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Webservice needs no import because it lives in this same package.
   */
  private final Provider<Webservice> webserviceProvider;

  /**
   * Both this provider and ioDispatcherProvider yield CoroutineDispatcher. They differ only in the
   * qualifier on their inject methods and in which method they are routed through.
   */
  private final Provider<CoroutineDispatcher> networkDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LogSaver> logSaverProvider;

  private final Provider<MultiSourceRemoteConfigRepository> remoteConfRepoProvider;

  /**
   * Yields a WgTrafficAnalyzeParametersRepo written to the analyzeParams field.
   */
  private final Provider<WgTrafficAnalyzeParametersRepo> analyzeParamsProvider;

  private final Provider<ProtocolConnectAttemptsRepository> connectAttemptsRepositoryProvider;

  private final Provider<VpnNotificationManager> notificationManagerProvider;

  private final Provider<AppConfigRepository> appConfigRepoProvider;

  /**
   * Held as a Pinger but written to the field named ipChecker.
   */
  private final Provider<Pinger> ipCheckerProvider;

  /**
   * The parameter order here matches the order create() passes. networkDispatcherProvider and
   * ioDispatcherProvider are adjacent and share a type, so swapping them compiles silently.
   */
  public WGConnectionService_MembersInjector(
      Provider<ConnectConfigRepository> locationRepositoryProvider,
      Provider<SettingRepository> settingRepositoryProvider,
      Provider<LocationRestrictionsManager> currentLocationRepoProvider,
      Provider<Context> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<LogService> logServiceProvider, Provider<ModuleLoader> moduleLoaderProvider,
      Provider<RootShell> rootShellProvider, Provider<ToolsInstaller> toolsInstallerProvider,
      Provider<UserKnobs> userKnobsProvider, Provider<WireguardTunnel> tunnelProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Webservice> webserviceProvider,
      Provider<CoroutineDispatcher> networkDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LogSaver> logSaverProvider,
      Provider<MultiSourceRemoteConfigRepository> remoteConfRepoProvider,
      Provider<WgTrafficAnalyzeParametersRepo> analyzeParamsProvider,
      Provider<ProtocolConnectAttemptsRepository> connectAttemptsRepositoryProvider,
      Provider<VpnNotificationManager> notificationManagerProvider,
      Provider<AppConfigRepository> appConfigRepoProvider, Provider<Pinger> ipCheckerProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.currentLocationRepoProvider = currentLocationRepoProvider;
    // Assignments only store references; no dependency is resolved while building the injector.
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.logServiceProvider = logServiceProvider;
    this.moduleLoaderProvider = moduleLoaderProvider;
    this.rootShellProvider = rootShellProvider;
    this.toolsInstallerProvider = toolsInstallerProvider;
    this.userKnobsProvider = userKnobsProvider;
    this.tunnelProvider = tunnelProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.webserviceProvider = webserviceProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.logSaverProvider = logSaverProvider;
    this.remoteConfRepoProvider = remoteConfRepoProvider;
    this.analyzeParamsProvider = analyzeParamsProvider;
    this.connectAttemptsRepositoryProvider = connectAttemptsRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.appConfigRepoProvider = appConfigRepoProvider;
    this.ipCheckerProvider = ipCheckerProvider;
  }

  /**
   * Fields are set one at a time, and each provider is asked for its value just before its field
   * is written. If a provider throws partway through, the earlier fields are already set and the
   * later ones keep whatever they held before.
   */
  @Override
  public void injectMembers(WGConnectionService instance) {
    // Resolution order follows these lines, so the location repository provider is always the
    // first one asked.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectSettingRepository(instance, settingRepositoryProvider.get());
    injectCurrentLocationRepo(instance, currentLocationRepoProvider.get());
    injectContext(instance, contextProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectLogService(instance, logServiceProvider.get());
    injectModuleLoader(instance, moduleLoaderProvider.get());
    injectRootShell(instance, rootShellProvider.get());
    injectToolsInstaller(instance, toolsInstallerProvider.get());
    injectUserKnobs(instance, userKnobsProvider.get());
    injectTunnel(instance, tunnelProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    injectWebservice(instance, webserviceProvider.get());
    // Each dispatcher provider feeds the inject method with the matching qualifier. Crossing this
    // line and the next would compile, but ioDispatcher and networkDispatcher would receive each
    // other's dispatcher.
    injectNetworkDispatcher(instance, networkDispatcherProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectLogSaver(instance, logSaverProvider.get());
    injectRemoteConfRepo(instance, remoteConfRepoProvider.get());
    injectAnalyzeParams(instance, analyzeParamsProvider.get());
    injectConnectAttemptsRepository(instance, connectAttemptsRepositoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectAppConfigRepo(instance, appConfigRepoProvider.get());
    // No value is checked for null, so a provider that returns null leaves its field null without
    // any error here.
    injectIpChecker(instance, ipCheckerProvider.get());
  }

  /**
   * Returns the MembersInjector interface, so callers depend only on injectMembers and not on this
   * class.
   */
  public static MembersInjector<WGConnectionService> create(
      Provider<ConnectConfigRepository> locationRepositoryProvider,
      Provider<SettingRepository> settingRepositoryProvider,
      Provider<LocationRestrictionsManager> currentLocationRepoProvider,
      Provider<Context> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<LogService> logServiceProvider, Provider<ModuleLoader> moduleLoaderProvider,
      Provider<RootShell> rootShellProvider, Provider<ToolsInstaller> toolsInstallerProvider,
      Provider<UserKnobs> userKnobsProvider, Provider<WireguardTunnel> tunnelProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Webservice> webserviceProvider,
      Provider<CoroutineDispatcher> networkDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LogSaver> logSaverProvider,
      Provider<MultiSourceRemoteConfigRepository> remoteConfRepoProvider,
      Provider<WgTrafficAnalyzeParametersRepo> analyzeParamsProvider,
      Provider<ProtocolConnectAttemptsRepository> connectAttemptsRepositoryProvider,
      Provider<VpnNotificationManager> notificationManagerProvider,
      Provider<AppConfigRepository> appConfigRepoProvider, Provider<Pinger> ipCheckerProvider) {
    // Every provider is passed through in constructor order; none is resolved here.
    return new WGConnectionService_MembersInjector(locationRepositoryProvider, settingRepositoryProvider, currentLocationRepoProvider, contextProvider, appExecutorsProvider, logServiceProvider, moduleLoaderProvider, rootShellProvider, toolsInstallerProvider, userKnobsProvider, tunnelProvider, coroutineScopeProvider, webserviceProvider, networkDispatcherProvider, ioDispatcherProvider, logSaverProvider, remoteConfRepoProvider, analyzeParamsProvider, connectAttemptsRepositoryProvider, notificationManagerProvider, appConfigRepoProvider, ipCheckerProvider);
  }

  /**
   * Each static injector sets a single field without touching any provider. It can be used on its
   * own to set or replace one dependency.
   */
  public static void injectAnalyzeParams(WGConnectionService instance,
      WgTrafficAnalyzeParametersRepo analyzeParams) {
    // The method does a plain write with no null check, so passing null clears the field.
    instance.analyzeParams = analyzeParams;
  }

  public static void injectAppConfigRepo(WGConnectionService instance,
      AppConfigRepository appConfigRepo) {
    // Like the other inject methods, this replaces whatever appConfigRepo held before.
    instance.appConfigRepo = appConfigRepo;
  }

  public static void injectAppExecutors(WGConnectionService instance, AppExecutors appExecutors) {
    // The value comes from the AppExecutors provider, the fifth one resolved in injectMembers.
    instance.appExecutors = appExecutors;
  }

  public static void injectConnectAttemptsRepository(WGConnectionService instance,
      ProtocolConnectAttemptsRepository connectAttemptsRepository) {
    instance.connectAttemptsRepository = connectAttemptsRepository;
  }

  public static void injectContext(WGConnectionService instance, Context context) {
    // Context is the fourth value set during injectMembers.
    instance.context = context;
  }

  public static void injectCoroutineScope(WGConnectionService instance,
      CoroutineScope coroutineScope) {
    // The scope is set twelfth, after the tunnel and before the webservice.
    instance.coroutineScope = coroutineScope;
  }

  public static void injectCurrentLocationRepo(WGConnectionService instance,
      LocationRestrictionsManager currentLocationRepo) {
    instance.currentLocationRepo = currentLocationRepo;
  }

  /**
   * The qualifier records that this CoroutineDispatcher belongs to the IO binding. It is the only thing
   * separating this method from injectNetworkDispatcher, since both take the same type.
   */
  @IoDispatcher
  public static void injectIoDispatcher(WGConnectionService instance, CoroutineDispatcher ioDispatcher) {
    // Runs fifteenth during injectMembers, directly after the network dispatcher.
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectIpChecker(WGConnectionService instance, Pinger ipChecker) {
    // The parameter type is Pinger while the field is named ipChecker, so the field must be
    // declared as Pinger or a supertype of it.
    instance.ipChecker = ipChecker;
  }

  public static void injectLocationRepository(WGConnectionService instance,
      ConnectConfigRepository locationRepository) {
    // This is the first field written during injectMembers.
    instance.locationRepository = locationRepository;
  }

  public static void injectLogSaver(WGConnectionService instance, LogSaver logSaver) {
    // Set sixteenth, after both dispatchers.
    instance.logSaver = logSaver;
  }

  public static void injectLogService(WGConnectionService instance, LogService logService) {
    // Set sixth, before the three shell dependencies.
    instance.logService = logService;
  }

  public static void injectModuleLoader(WGConnectionService instance, ModuleLoader moduleLoader) {
    // The module loader type comes from the shell package, as do RootShell and ToolsInstaller.
    instance.moduleLoader = moduleLoader;
  }

  /**
   * Qualified as the network binding. Swapping it with the IO qualifier compiles but gives
   * ioDispatcher and networkDispatcher each other's dispatcher.
   */
  @NetworkDispatcher
  public static void injectNetworkDispatcher(WGConnectionService instance,
      CoroutineDispatcher networkDispatcher) {
    // Set fourteenth during injectMembers, so it is always written before ioDispatcher.
    instance.networkDispatcher = networkDispatcher;
  }

  public static void injectNotificationManager(WGConnectionService instance,
      VpnNotificationManager notificationManager) {
    // Set twentieth, just before the app config repository and the ipChecker field.
    instance.notificationManager = notificationManager;
  }

  public static void injectRemoteConfRepo(WGConnectionService instance,
      MultiSourceRemoteConfigRepository remoteConfRepo) {
    // Receives the value from remoteConfRepoProvider; it is set seventeenth.
    instance.remoteConfRepo = remoteConfRepo;
  }

  public static void injectRootShell(WGConnectionService instance, RootShell rootShell) {
    // Set eighth, between the module loader and the tools installer.
    instance.rootShell = rootShell;
  }

  public static void injectSettingRepository(WGConnectionService instance,
      SettingRepository settingRepository) {
    // Set second, right after the location repository.
    instance.settingRepository = settingRepository;
  }

  public static void injectToolsInstaller(WGConnectionService instance,
      ToolsInstaller toolsInstaller) {
    // Set ninth; the last of the three shell dependencies written in sequence.
    instance.toolsInstaller = toolsInstaller;
  }

  public static void injectTunnel(WGConnectionService instance, WireguardTunnel tunnel) {
    // The field is named tunnel while its type is WireguardTunnel; it is set eleventh.
    instance.tunnel = tunnel;
  }

  public static void injectUserKnobs(WGConnectionService instance, UserKnobs userKnobs) {
    // Set tenth, directly before the tunnel.
    instance.userKnobs = userKnobs;
  }

  public static void injectWebservice(WGConnectionService instance, Webservice webservice) {
    // Set thirteenth, between the coroutine scope and the network dispatcher.
    instance.webservice = webservice;
  }
}
