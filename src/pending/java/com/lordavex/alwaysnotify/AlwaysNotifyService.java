/*
 * Runs a service that keeps a VPN-related notification managed in the background. onCreate takes
 * its dependencies from the application's singleton component, calls startForeground right away,
 * and then launches a NotificationUpdateTask on the IO dispatcher. Each start command writes the
 * requested notification name into pendingNotificationFlow, and notificationStateFlow is built
 * from that flow. Several fields are LazyValues over ServiceLazyInit, each with its own selector
 * byte. showProgressLazy decides whether the foreground notification stays visible or is removed
 * at once. If showing the notification fails, the update job is cancelled and the service stops
 * itself.
 */
package com.lordavex.alwaysnotify;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lordavex.fast.simplevpnpro.MyApplication;

import unnamed.AlwaysNotifyServiceInjector;
import unnamed.AppComponent;
import unnamed.CancellableJob;
import unnamed.ConnectionManager;
import unnamed.CoroutineLauncher;
import unnamed.Failures;
import unnamed.FlowOperators;
import unnamed.FlowSource;
import unnamed.FlowWrapper;
import unnamed.KotlinSupport;
import unnamed.LaunchedJob;
import unnamed.LazyValue;
import unnamed.LogService;
import unnamed.MutableValueFlow;
import unnamed.NotificationBuilder;
import unnamed.NotificationBuilderFactory;
import unnamed.NotificationContentSource;
import unnamed.NotificationHelper;
import unnamed.NotificationPreferences;
import unnamed.NotificationUpdateTask;
import unnamed.ResultFailure;
import unnamed.ResultOps;
import unnamed.ServiceLazyInit;
import unnamed.SettingsStore;
import unnamed.StateFlows;
import unnamed.StateValue;
import unnamed.TaskDispatcher;
import unnamed.TaskScope;
import unnamed.UnitValue;
import unnamed.VpnRepository;
import unnamed.VpnStateRepository;

public final class AlwaysNotifyService extends Service {

    /**
     * Intent extra key that onStartCommand reads the notification name from.
     */
    static final String EXTRA_NOTIFICATION = "ALWAYS_NOT_EXTRA_NOTIFICATION";
    public static final int NO_FLAGS = 0;
    public final String tag;

    public TaskScope coroutineScope;
    public TaskDispatcher ioDispatcher;

    public LogService logService;

    public NotificationHelper notificationHelper;
    public VpnStateRepository vpnStateRepository;
    public VpnRepository vpnRepository;
    public SettingsStore settingsStore;
    public ConnectionManager connectionManager;
    public NotificationBuilderFactory notificationBuilder;

    /**
     * Handle of the task launched in onCreate. onDestroy and the failure path of
     * showEmptyNotification cancel it.
     */
    public LaunchedJob notificationJob;

    public final LazyValue stateLazy;
    public final LazyValue channelLazy;
    public final LazyValue notificationBuilderLazy;
    public final MutableValueFlow pendingNotificationFlow;
    public final LazyValue serviceLazy;
    public final LazyValue contextLazy;
    public final LazyValue keepForegroundLazy;
    public final FlowSource notificationStateFlow;
    public final LazyValue showProgressLazy;

    public AlwaysNotifyService() {
        tag = "AlwaysNotifyService";
        // Each lazy field wraps a ServiceLazyInit bound to this service, with its own selector
        // byte from 0 to 6.
        stateLazy = new LazyValue(new ServiceLazyInit(this, (byte) 0));
        channelLazy = new LazyValue(new ServiceLazyInit(this, (byte) 1));
        notificationBuilderLazy = new LazyValue(new ServiceLazyInit(this, (byte) 2));
        // Starts as null, so until a start command arrives the observed name is null.
        pendingNotificationFlow = StateFlows.create(null);
        serviceLazy = new LazyValue(new ServiceLazyInit(this, (byte) 3));
        contextLazy = new LazyValue(new ServiceLazyInit(this, (byte) 4));
        keepForegroundLazy = new LazyValue(new ServiceLazyInit(this, (byte) 5));
        notificationStateFlow = FlowOperators.asFlow(new FlowWrapper(pendingNotificationFlow, (byte) 1));
        showProgressLazy = new LazyValue(new ServiceLazyInit(this, (byte) 6));
    }

    public final NotificationBuilder getNotificationBuilder() {
        return (NotificationBuilder) notificationBuilderLazy.getValue();
    }

    @Override
    public void onCreate() {
        Context applicationContext = getApplicationContext().getApplicationContext();
        AlwaysNotifyServiceInjector injector;
        // If the application does not implement the injector interface, control falls through to
        // the illegalState call below without injecting anything.
        if (applicationContext instanceof AlwaysNotifyServiceInjector) {
            injector = (AlwaysNotifyServiceInjector) applicationContext;
        } else {
            injector = null;
        }

        if (injector != null) {
            // The cast also requires the injector to be MyApplication itself.
            AppComponent appComponent = ((MyApplication) injector).component().singletonComponent;

            this.vpnRepository = (VpnRepository) appComponent.vpnRepositoryProvider.get();
            this.logService = (LogService) appComponent.logServiceProvider.get();
            // Built from the same ioDispatcherProvider that supplies this.ioDispatcher below.
            this.notificationBuilder = new NotificationBuilderFactory(
                    (NotificationContentSource) appComponent.notificationContentSourceProvider.get(),
                    (NotificationPreferences) appComponent.notificationPreferencesProvider.get(),
                    (TaskDispatcher) appComponent.ioDispatcherProvider.get());
            this.connectionManager = (ConnectionManager) appComponent.connectionManagerProvider.get();
            this.coroutineScope = (TaskScope) appComponent.coroutineScopeProvider.get();
            this.ioDispatcher = (TaskDispatcher) appComponent.ioDispatcherProvider.get();
            this.notificationHelper = appComponent.notificationHelper();
            this.vpnStateRepository = (VpnStateRepository) appComponent.vpnStateRepositoryProvider.get();
            this.settingsStore = (SettingsStore) appComponent.settingsStoreProvider.get();

            // Must come after logService is assigned, because showEmptyNotification throws when
            // logService is null. Calling it before launching the update task satisfies the
            // platform rule that a service started with startForegroundService must call
            // startForeground soon after starting.
            showEmptyNotification("onCreate");

            TaskScope scope = this.coroutineScope;
            if (scope == null) {
                KotlinSupport.throwUninitializedProperty("coroutineScope");
                throw null;
            }
            TaskDispatcher dispatcher = this.ioDispatcher;
            if (dispatcher == null) {
                KotlinSupport.throwUninitializedProperty("ioDispatcher");
                throw null;
            }

            // The job is stored so onDestroy can cancel it, and so can a later notification
            // failure.
            this.notificationJob = CoroutineLauncher.launch(scope, dispatcher, null, new NotificationUpdateTask(this, null, (byte) 1), 2);
            return;
        }

        Failures.illegalState("Application must implement AlwaysNotifyServiceInjector");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated on every start, because each startForegroundService call needs a matching
        // startForeground.
        showEmptyNotification("onStartCommand");

        String notificationName = null;
        // START_STICKY restarts can deliver a null intent, and that case pushes null as the
        // notification name.
        if (intent != null) {
            notificationName = intent.getStringExtra(EXTRA_NOTIFICATION);
        }

        pendingNotificationFlow.update(notificationName);

        return START_STICKY;
    }

    public final void showEmptyNotification(String from) {
        Object result;
        try {
            String str2 = "showEmptyNotification from " + from;
            LogService logService3 = this.logService;

            if (logService3 == null) {
                KotlinSupport.throwUninitializedProperty("logService");
                throw null;
            }

            logService3.log(this.tag, str2, true);

            NotificationBuilder builder = getNotificationBuilder();
            builder.priority = -2;

            // A fixed notification id is used, so repeated calls replace the same foreground
            // notification instead of adding new ones.
            startForeground(1447047423, builder.build());

            // When the showProgress state is false, the notification is removed at once. The
            // service keeps running but is no longer in the foreground.
            if (!((Boolean) ((StateValue) showProgressLazy.getValue()).getValue()).booleanValue()) {
                stopForeground(STOP_FOREGROUND_REMOVE);
            }
            result = UnitValue.INSTANCE;
        } catch (Throwable e) {
            // Any Throwable from logging, building or startForeground is captured here instead of
            // being thrown, so the caller continues and the failure branch below handles it.
            result = new ResultFailure(e);
        }

        Throwable cause = ResultOps.exceptionOrNull(result);
        if (cause != null) {
            LogService logService4 = this.logService;

            if (logService4 == null) {
                KotlinSupport.throwUninitializedProperty("logService");
                throw null;
            }

            String value = this.tag;
            String log1 = "show_notification_failed";

            logService4.logEvent(value, log1, cause.getMessage());
            // On failure the update task is cancelled before stopSelf, so it does not keep running
            // while the service shuts down.
            CancellableJob workerJob = this.notificationJob;

            if (workerJob != null) {
                workerJob.cancel(null);
            }

            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the update task first, then removes the foreground notification, whether or not
        // it is still shown.
        CancellableJob workerJob = this.notificationJob;
        if (workerJob != null) {
            workerJob.cancel(null);
        }

        stopForeground(STOP_FOREGROUND_REMOVE);
    }
}
