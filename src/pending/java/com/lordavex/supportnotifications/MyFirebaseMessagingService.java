package com.lordavex.supportnotifications;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.lordavex.fast.simplevpnpro.MyApplication;

import unnamed.ActivityClassProvider;
import unnamed.AppComponent;
import unnamed.CachedProvider;
import unnamed.ComponentProvider;
import unnamed.CoroutineLauncher;
import unnamed.Failures;
import unnamed.FcmTokenStore;
import unnamed.KotlinSupport;
import unnamed.MyFirebaseMessagingServiceInjector;
import unnamed.PushMessage;
import unnamed.PushMessageTask;
import unnamed.SupportNotificationHelper;
import unnamed.SupportNotificationStore;
import unnamed.SupportRepository;
import unnamed.SupportStoreFactory;
import unnamed.SupportStoreModule;
import unnamed.TaskDispatcher;
import unnamed.TaskScope;

/**
 * Handles push messages for support chat and records refreshed FCM tokens.
 */
public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    public TaskScope coroutineScope;
    public TaskDispatcher dispatcher;

    public SupportNotificationHelper notificationHelper;

    public SupportRepository supportRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();

        MyFirebaseMessagingServiceInjector injector = (MyFirebaseMessagingServiceInjector) (context instanceof MyFirebaseMessagingServiceInjector ? context : null);
        if (injector != null) {
            AppComponent appComponent = ((MyApplication) injector).component().singletonComponent;

            SupportStoreModule supportStoreModule = appComponent.supportStoreModule;
            ComponentProvider scopeProvider = appComponent.coroutineScopeProvider;
            ComponentProvider dispatcherProvider = appComponent.ioDispatcherProvider;

            // The support store is built from the store module together with the shared scope and
            // IO dispatcher providers.
            ComponentProvider provider = CachedProvider.of(new SupportStoreFactory(supportStoreModule, scopeProvider, dispatcherProvider, (byte) 10));

            this.supportRepository = (SupportRepository) appComponent.supportRepositoryProvider.get();
            this.coroutineScope = (TaskScope) appComponent.coroutineScopeProvider.get();
            // Push tasks run on the default dispatcher, not the IO dispatcher handed to the store
            // factory.
            this.dispatcher = (TaskDispatcher) appComponent.defaultDispatcherProvider.get();
            this.notificationHelper = new SupportNotificationHelper(appComponent.appModule.context, appComponent.notificationHelper(),
                    (SupportNotificationStore) ((CachedProvider) provider).get(), new ActivityClassProvider((byte) 23));

            return;
        }

        Failures.illegalState("Application must implement MyFirebaseMessagingServiceInjector");
    }

    /**
     * Called when a message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(PushMessage remoteMessage) {
        // Only messages whose deeplink is support-chat are handled. All others are ignored.
        if (KotlinSupport.areEqual(remoteMessage.getData().get("deeplink"), "support-chat")) {
            String id = (String) remoteMessage.getData().get("message_id");
            String title = (String) remoteMessage.getData().get("title");
            String description = (String) remoteMessage.getData().get("description");

            // All three fields must be present. A message missing any of them shows no
            // notification and starts no task.
            if (id != null && title != null && description != null) {
                SupportNotificationHelper helper = this.notificationHelper;
                if (helper == null) {
                    KotlinSupport.throwUninitializedProperty("notificationHelper");
                    throw null;
                }
                // The notification is shown on the calling thread before the background task is
                // launched.
                helper.showNotification(
                        id,
                        title,
                        description
                );

                TaskScope scope = this.coroutineScope;
                if (scope == null) {
                    KotlinSupport.throwUninitializedProperty("coroutineScope");
                    throw null;
                }
                TaskDispatcher taskDispatcher = this.dispatcher;
                if (taskDispatcher == null) {
                    KotlinSupport.throwUninitializedProperty("dispatcher");
                    throw null;
                }

                CoroutineLauncher.launch(scope, taskDispatcher, null, new PushMessageTask(this, id, title, description, null, (byte) 12), 2);
            }
        }
    }

    /**
     * Called if the FCM registration token is updated
     */
    @Override
    public void onNewToken(String newToken) {
        Context context = getApplicationContext();

        // Assumes the application is MyApplication. Its token store must already be set when a
        // token arrives, or the check below throws.
        FcmTokenStore fcmTokenStore = ((MyApplication) (MyFirebaseMessagingServiceInjector) context).fcmTokenStore;
        if (fcmTokenStore == null) {
            KotlinSupport.throwUninitializedProperty("fcmTokenStore");
            throw null;
        }
        fcmTokenStore.token.set(newToken);
    }
}
