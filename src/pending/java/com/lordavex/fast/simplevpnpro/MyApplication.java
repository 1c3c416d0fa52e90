/*
 * Starts the application in three tiers, chosen by the current process name: the ":restart"
 * process does nothing, every other process activates AppMetrica, and only the main process builds
 * the AppComponent graph. In the main process, onCreate first copies services from the component
 * into fields and then starts work that depends on them: an FCM token listener, activity lifecycle
 * callbacks, a crash handler, and coroutines for emulator markers, the install referrer, whitelist
 * checks and startup tasks. The isSecondaryProcess flag set by onCreate tells onTerminate whether
 * those fields were ever filled.
 */
package com.lordavex.fast.simplevpnpro;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppComponent;
import unnamed.AppDispatcher;
import unnamed.AppInitializer;
import unnamed.AppMetricsReporter;
import unnamed.AppScope;
import unnamed.AsyncTransform;
import unnamed.BaseApplication;
import unnamed.Checks;
import unnamed.ComponentOwner;
import unnamed.ConfigHolder;
import unnamed.ConnectionSource;
import unnamed.CoroutineLauncher;
import unnamed.CrashHandler;
import unnamed.DeviceInfoCollector;
import unnamed.EmulatorDetector;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.FirebaseAppRef;
import unnamed.FunctionRef;
import unnamed.InstallReferrerTracker;
import unnamed.IntegerUtils;
import unnamed.IoStartupTask;
import unnamed.LazyValue;
import unnamed.LifecycleCallbacks;
import unnamed.LocalStateStore;
import unnamed.LogService;
import unnamed.MainDispatcherHolder;
import unnamed.PreferenceRepository;
import unnamed.PreferenceStore;
import unnamed.RemoteNavigationCallbacks;
import unnamed.SchemaSqlHelper;
import unnamed.ScreenRouter;
import unnamed.ServiceProvider;
import unnamed.SuccessListener;
import unnamed.SuspendLambdaTask;
import unnamed.SuspendStateMachine;
import unnamed.TextSearch;
import unnamed.TokenStore;
import unnamed.ViewModelFactory;
import unnamed.WhitelistCheckLambda;
import unnamed.WhitelistDetector;

/**
 * Most fields stay null until the main-process branch of onCreate assigns them, so in secondary
 * processes they must not be read.
 */
public final class MyApplication extends BaseApplication implements ComponentOwner, AppInitializer, ServiceProvider, ErrorReporter, LifecycleCallbacks {
    public final String logTag;
    /**
     * Holds the AppComponent until getComponent asks for it; the factory built here receives this
     * application, so the graph is not created during construction.
     */
    public final LazyValue componentHolder;
    public EmulatorDetector emulatorDetector;
    public AsyncTransform settingsRepository;
    /**
     * Becomes true only when onCreate sees a non-null process name other than the main one; the
     * restart process returns before this point and leaves it false.
     */
    public boolean isSecondaryProcess;
    public final LazyValue secondaryLazy;
    public TokenStore fcmTokenStore;
    public AppMetricsReporter appMetrics;
    public ConfigHolder vpnManager;
    public WeakReference installReferrerRef;
    private InstallReferrerTracker referrerTracker;
    public RemoteNavigationCallbacks remoteNavigationLifecycle;
    public AppScope coroutineScope;
    public AppDatabase database;
    public AppDispatcher ioDispatcher;
    public LogService logService;
    public WhitelistDetector whitelistRestrictionMonitor;
    public static final int defaultFlag;
    static {
        defaultFlag = 0;
    }
    public MyApplication() {
        this.logTag = "MyApplication";
        this.componentHolder = new LazyValue(new ViewModelFactory(this, (byte) 7));
        this.secondaryLazy = new LazyValue(new LocalStateStore((byte) 20));
    }
    /**
     * Returns null instead of throwing when the reflective lookup fails. onCreate treats a null
     * name as the main process.
     */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        // Older platforms expose the process name only through the hidden ActivityThread API.
        try {
            final Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            final Object invoke = method.invoke(null, new Object[0]);
            // A non-String result raises ClassCastException, which is not caught here but is
            // caught as a RuntimeException by onCreate.
            return (String)invoke;
        }
        catch (ClassNotFoundException ex) {
            ErrorLogger.logError(ex);
            return null;
        }
        catch (NoSuchMethodException ex) {
            ErrorLogger.logError(ex);
            return null;
        }
        catch (IllegalAccessException ex) {
            ErrorLogger.logError(ex);
            return null;
        }
        catch (InvocationTargetException ex) {
            ErrorLogger.logError(ex);
            return null;
        }
    }
    /**
     * Each call goes through componentHolder, so onCreate reaching this line is what first
     * triggers the graph's construction.
     */
    public final AppComponent getComponent() {
        return (AppComponent)this.componentHolder.getValue();
    }
    @Override
    public final void onCreate() {
        super.onCreate();
        String processName;
        try {
            processName = MyApplication.getProcessName();
        }
        catch (final RuntimeException processName2) {
            final String logTag = this.logTag;
            final String message = processName2.getMessage();
            Log.e(logTag, message == null ? "" : message);
            processName2.printStackTrace();
            processName = null;
        }
        // The restart helper process needs no initialisation.
        if (Checks.areEqual(processName, this.getPackageName() + ":restart")) {
            return;
        }
        // AppMetrica is activated before the main-process check, so secondary processes report to
        // it as well.
        final AppMetricaConfig build = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        AppMetrica.activate(this.getApplicationContext(), build);
        AppMetrica.enableActivityAutoTracking(this);
        // Only the main process builds the dependency graph.
        if (processName != null && !processName.equals("com.simple.pro.fast.unlimited.private.vpn")) {
            this.isSecondaryProcess = true;
            return;
        }
        // Every field read by the null checks further down is assigned in this block, so these
        // assignments must stay ahead of those checks.
        final AppComponent component = this.getComponent();
        this.coroutineScope = (AppScope)component.storage.get();
        this.ioDispatcher = (AppDispatcher)component.network.get();
        final ScreenRouter screenRouter = (ScreenRouter)component.screenRouter.get();
        this.logService = (LogService)component.holder.get();
        this.appMetrics = (AppMetricsReporter)component.alertHub.get();
        this.database = (AppDatabase)component.statusFlow.get();
        final PreferenceRepository preferenceRepository = (PreferenceRepository)component.profileSource.get();
        // These are fetched from the providers again rather than reused from the fields above;
        // whether they are the same instances depends on the providers.
        final LogService logService = (LogService)component.holder.get();
        final AppScope appScope = (AppScope)component.storage.get();
        final AppDispatcher appDispatcher = (AppDispatcher)component.network.get();
        this.emulatorDetector = new EmulatorDetector(preferenceRepository, logService, appScope, appDispatcher, (ConnectionSource)component.connectionPool.get());
        this.referrerTracker = new InstallReferrerTracker((PreferenceStore)component.appSettings.get(), (LogService)component.holder.get(), component.context.applicationContext, (AppScope)component.storage.get(), (AppDispatcher)component.network.get());
        // onCreate later reads the tracker back through this reference.
        this.installReferrerRef = new WeakReference<>(this.referrerTracker);
        this.settingsRepository = (AsyncTransform)component.hostAgent.get();
        this.vpnManager = (ConfigHolder)component.routeTable.get();
        this.whitelistRestrictionMonitor = (WhitelistDetector)component.jsonCodec.get();
        this.fcmTokenStore = (TokenStore)component.clockTicker.get();
        this.remoteNavigationLifecycle = (RemoteNavigationCallbacks)component.randomSource.get();
        final FirebaseMessaging instance;
        // Getting the messaging instance is serialised on the FirebaseMessaging class lock.
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(FirebaseAppRef.getDefault());
        }
        // The token arrives asynchronously; the success listener passes it to
        // fcmTokenStore.setInitialToken through the method reference built below.
        final Task task = instance.getToken();
        final TokenStore fcmTokenStore = this.fcmTokenStore;
        if (fcmTokenStore == null) {
            // The throw null that follows ends this branch even if the check call returns, so the
            // local can be used as non-null afterwards; the same pattern recurs below.
            Checks.throwNotInitialized("fcmTokenStore");
            throw null;
        }
        final FunctionRef storef = new FunctionRef(1, fcmTokenStore, TokenStore.class, "setInitialToken", "setInitialToken(Ljava/lang/String;)V", 0, (byte)10);
        task.addOnSuccessListener(new SuccessListener(storef, (byte)15));
        final RemoteNavigationCallbacks remoteNavigationLifecycle = this.remoteNavigationLifecycle;
        if (remoteNavigationLifecycle == null) {
            Checks.throwNotInitialized("remoteNavigationLifecycle");
            throw null;
        }
        this.registerActivityLifecycleCallbacks(remoteNavigationLifecycle);
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler is captured first and handed to CrashHandler, so it is not
        // lost when the new handler replaces it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, defaultUncaughtExceptionHandler));
        final EmulatorDetector emulatorDetector = this.emulatorDetector;
        if (emulatorDetector == null) {
            Checks.throwNotInitialized("emulatorDetector");
            throw null;
        }
        // Collect build properties that point to an emulator.
        final ArrayList<String> list = new ArrayList<String>();
        final String product = Build.PRODUCT;
        final Locale root = Locale.ROOT;
        // Locale.ROOT keeps lowercasing independent of the device locale, so the markers below
        // match on devices in any language.
        final String lowerCase = product.toLowerCase(root);
        final String fingerprint = Build.FINGERPRINT;
        final String lowerCase2 = fingerprint.toLowerCase(root);
        final String model = Build.MODEL;
        final String lowerCase3 = model.toLowerCase(root);
        final String manufacturer = Build.MANUFACTURER;
        final String lowerCase4 = manufacturer.toLowerCase(root);
        final String brand = Build.BRAND;
        final String lowerCase5 = brand.toLowerCase(root);
        final String device = Build.DEVICE;
        final String lowerCase6 = device.toLowerCase(root);
        final String hardware = Build.HARDWARE;
        final String lowerCase7 = hardware.toLowerCase(root);
        final String host = Build.HOST;
        final String lowerCase8 = host.toLowerCase(root);
        // A fingerprint that begins with "generic" also passes the contains test on the next rule,
        // so the same fingerprint entry is added to the list twice.
        if (IntegerUtils.startsWith(lowerCase2, "generic", false)) {
            SchemaSqlHelper.addCheck("fingerprint", "generic", list);
        }
        if (TextSearch.contains(lowerCase2, "generic", false)) {
            SchemaSqlHelper.addCheck("fingerprint", "generic", list);
        }
        if (TextSearch.contains(lowerCase2, "vbox", false)) {
            SchemaSqlHelper.addCheck("fingerprint", "vbox", list);
        }
        if (TextSearch.contains(lowerCase2, "test-keys", false)) {
            SchemaSqlHelper.addCheck("fingerprint", "test-keys", list);
        }
        // The product rules overlap: for example, the product "sdk_gphone64_arm64" contains "sdk",
        // so it adds both the "sdk" entry and its own entry.
        if (TextSearch.contains(lowerCase, "sdk", false)) {
            SchemaSqlHelper.addCheck("product", "sdk", list);
        }
        if (TextSearch.contains(lowerCase, "andy", false)) {
            SchemaSqlHelper.addCheck("product", "andy", list);
        }
        if (TextSearch.contains(lowerCase, "ttvm_hdragon", false)) {
            SchemaSqlHelper.addCheck("product", "ttvm_hdragon", list);
        }
        if (TextSearch.contains(lowerCase, "google_sdk", false)) {
            SchemaSqlHelper.addCheck("product", "google_sdk", list);
        }
        if (TextSearch.contains(lowerCase, "droid4x", false)) {
            SchemaSqlHelper.addCheck("product", "droid4x", list);
        }
        if (TextSearch.contains(lowerCase, "nox", false)) {
            SchemaSqlHelper.addCheck("product", "nox", list);
        }
        // "sdk_x86" also contains "sdk", so any product that matches this rule has already matched
        // the "sdk" rule above.
        if (TextSearch.contains(lowerCase, "sdk_x86", false)) {
            SchemaSqlHelper.addCheck("product", "sdk_x86", list);
        }
        if (TextSearch.contains(lowerCase, "sdk_gphone64_arm64", false)) {
            SchemaSqlHelper.addCheck("product", "sdk_gphone64_arm64", list);
        }
        if (IntegerUtils.startsWith(lowerCase5, "generic", false)) {
            SchemaSqlHelper.addCheck("brand", "generic", list);
        }
        if (IntegerUtils.startsWith(lowerCase6, "generic", false)) {
            SchemaSqlHelper.addCheck("device", "generic", list);
        }
        if (TextSearch.contains(lowerCase3, "emulator", false)) {
            SchemaSqlHelper.addCheck("model", "emulator", list);
        }
        if (TextSearch.contains(lowerCase3, "android sdk built for x86", false)) {
            SchemaSqlHelper.addCheck("model", "android sdk built for x86", list);
        }
        if (TextSearch.contains(lowerCase4, "genymotion", false)) {
            SchemaSqlHelper.addCheck("manufacturer", "genymotion", list);
        }
        // This is a prefix match on the build host, unlike the contains checks used for model and
        // hardware.
        if (IntegerUtils.startsWith(lowerCase8, "build", false)) {
            SchemaSqlHelper.addCheck("host", "build", list);
        }
        if (TextSearch.contains(lowerCase7, "goldfish", false)) {
            SchemaSqlHelper.addCheck("hardware", "goldfish", list);
        }
        if (TextSearch.contains(lowerCase7, "ranchu", false)) {
            SchemaSqlHelper.addCheck("hardware", "ranchu", list);
        }
        // The collector is passed whether any marker matched, computed as !list.isEmpty(),
        // together with the full list of matches, and runs on the detector's own scope and
        // dispatcher.
        CoroutineLauncher.launch(emulatorDetector.scope, emulatorDetector.dispatcher, null, new DeviceInfoCollector(emulatorDetector, !list.isEmpty(), list, null), 2);
        final WeakReference installReferrerRef = this.installReferrerRef;
        if (installReferrerRef == null) {
            Checks.throwNotInitialized("installReferrerClient");
            throw null;
        }
        // The tracker is also held strongly by referrerTracker, so the weak reference still
        // resolves here.
        final InstallReferrerTracker installReferrerTracker = (InstallReferrerTracker)installReferrerRef.get();
        // If the reference has been cleared, the referrer task is skipped without an error.
        if (installReferrerTracker != null) {
            CoroutineLauncher.launch(installReferrerTracker.scope, installReferrerTracker.dispatcher, null, new SuspendLambdaTask(installReferrerTracker, null, (byte)28), 2);
        }
        final AppMetricsReporter appMetrics = this.appMetrics;
        if (appMetrics == null) {
            Checks.throwNotInitialized("appMetrics");
            throw null;
        }
        // The start event is recorded only after the detector and referrer coroutines have been
        // launched.
        appMetrics.analytics.recordEvent("AppMetrics", "app_start", true);
        final WhitelistDetector whitelistRestrictionMonitor = this.whitelistRestrictionMonitor;
        if (whitelistRestrictionMonitor == null) {
            Checks.throwNotInitialized("whitelistRestrictionMonitor");
            throw null;
        }
        // Both whitelist tasks run on the detector's scope without an explicit dispatcher, unlike
        // the other launches; they differ only in their byte argument.
        CoroutineLauncher.launch(whitelistRestrictionMonitor.scope, null, null, new WhitelistCheckLambda(whitelistRestrictionMonitor, null, (byte)1), 3);
        CoroutineLauncher.launch(whitelistRestrictionMonitor.scope, null, null, new WhitelistCheckLambda(whitelistRestrictionMonitor, null, (byte)3), 3);
        final AppScope coroutineScope4 = this.coroutineScope;
        // The nesting checks coroutineScope and ioDispatcher before each use; the first missing
        // one is reported by name.
        if (coroutineScope4 != null) {
            final AppDispatcher ioDispatcher = this.ioDispatcher;
            if (ioDispatcher != null) {
                // The IO startup task runs on ioDispatcher, while the task launched below runs on
                // the main dispatcher; both receive this application.
                CoroutineLauncher.launch(coroutineScope4, ioDispatcher, null, new IoStartupTask(this, null, (byte)10), 2);
                final AppScope coroutineScope5 = this.coroutineScope;
                if (coroutineScope5 != null) {
                    CoroutineLauncher.launch(coroutineScope5, MainDispatcherHolder.main, null, new SuspendStateMachine(this, null, (byte)11), 2);
                    return;
                }
                Checks.throwNotInitialized("coroutineScope");
                throw null;
            }
            Checks.throwNotInitialized("ioDispatcher");
            throw null;
        }
        Checks.throwNotInitialized("coroutineScope");
        throw null;
    }

    @Override
    public final void onTerminate() {
        // Secondary processes never assigned logService, so they skip the termination event.
        if (!this.isSecondaryProcess) {
            final LogService logService = this.logService;
            if (logService != null) {
                if (logService != null) {
                    logService.logEvent(new Bundle(), "app_terminated");
                } else {
                    Checks.throwNotInitialized("logService");
                    throw null;
                }
            }
        }
        super.onTerminate();
    }
}
