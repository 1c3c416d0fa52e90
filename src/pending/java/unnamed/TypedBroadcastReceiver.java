/*
 * One BroadcastReceiver type serves many unrelated broadcasts. The type byte fixed at construction
 * picks a case in onReceive, and the payload is cast to the class that case expects. Cases refresh
 * a store, report connection, audio-route and network-type changes, and track charging,
 * battery-low and storage-low actions. They also follow screen on/off, audio-becoming-noisy,
 * split-install session state and measurement batch notices. Payload and type must match because
 * each cast is unchecked; a mismatch throws ClassCastException. The three dedicated constructors
 * fix that pairing for types 8, 10 and 13.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class TypedBroadcastReceiver extends BroadcastReceiver {
    /**
     * Cases exist for values 0 to 12. Any other value, including 13 from the ChannelOwner
     * constructor, falls to the default measurement branch.
     */
    public final byte type;
    public final Object payload;

    /**
     * General constructor. The caller must pair the payload with the class the chosen case casts
     * to.
     */
    public TypedBroadcastReceiver(Object payload, byte type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.type;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ((KeyedStore) obj).refresh();
                return;
            case 1:
                // Sticky broadcasts replayed at registration are skipped, so only live changes
                // reach the handler. Case 11 uses the same guard.
                if (!isInitialStickyBroadcast()) {
                    ConnectionHandler connectionHandler = (ConnectionHandler) obj;
                    connectionHandler.onStatusChanged(ConnectionEvents.fromIntent(context, intent, (ConnectionConfig) connectionHandler.config, (ConnectionSettings) connectionHandler.settings));
                }
                return;
            case 2: {
                ActionMatcher actionMatcher = (ActionMatcher) obj;
                String action = intent.getAction();
                // A null action, or one outside the matcher's filter, is ignored. Otherwise the
                // state takes the matcher's current value.
                if (action != null && actionMatcher.filter().hasAction(action)) {
                    actionMatcher.state.update(actionMatcher.currentValue());
                }
                return;
            }
            case 3: {
                PowerStateMonitor powerStateMonitor = (PowerStateMonitor) obj;
                // kind 0 maps power-connected and charging to TRUE, and disconnected and
                // discharging to FALSE. kind 1 maps BATTERY_OKAY to TRUE and BATTERY_LOW to FALSE.
                // Any other kind maps DEVICE_STORAGE_OK to TRUE and DEVICE_STORAGE_LOW to FALSE.
                // Other actions are only logged.
                switch (powerStateMonitor.kind) {
                    case 0: {
                        String action = intent.getAction();
                        if (action != null) {
                            TaggedLogger.get().debug(ChargingTracker.TAG, "Received ".concat(action));
                            switch (action) {
                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                case "android.os.action.DISCHARGING":
                                    powerStateMonitor.updateState(Boolean.FALSE);
                                    break;
                                case "android.os.action.CHARGING":
                                case "android.intent.action.ACTION_POWER_CONNECTED":
                                    powerStateMonitor.updateState(Boolean.TRUE);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    case 1:
                        if (intent.getAction() != null) {
                            TaggedLogger.get().debug(BatteryLowTracker.TAG, "Received " + intent.getAction());
                            // getAction is read again after the logging check, and the inner null
                            // check guards that second read. The storage branch does the same.
                            String action = intent.getAction();
                            if (action != null) {
                                switch (action) {
                                    case "android.intent.action.BATTERY_OKAY":
                                        powerStateMonitor.updateState(Boolean.TRUE);
                                        break;
                                    case "android.intent.action.BATTERY_LOW":
                                        powerStateMonitor.updateState(Boolean.FALSE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    default:
                        if (intent.getAction() != null) {
                            TaggedLogger.get().debug(StorageLowTracker.TAG, "Received " + intent.getAction());
                            String action = intent.getAction();
                            if (action != null) {
                                switch (action) {
                                    case "android.intent.action.DEVICE_STORAGE_LOW":
                                        powerStateMonitor.updateState(Boolean.FALSE);
                                        break;
                                    case "android.intent.action.DEVICE_STORAGE_OK":
                                        powerStateMonitor.updateState(Boolean.TRUE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                }
                return;
            }
            case 4: {
                NetworkTypeCallback networkTypeCallback = (NetworkTypeCallback) obj;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Map the active connection and its mobile subtype to a network type code
                int networkType = 0;
                // The code stays 0 when there is no manager or the info can't be read. A missing
                // or disconnected network gives 1. ConnectivityManager mobile types 0, 4 and 5 map
                // by subtype: 1 and 2 give 3, the listed subtypes give 4, 13 gives 5, 18 gives 2,
                // and 20 gives 9 on SDK 29+ or 0 below. Unknown subtypes give 6. Type 1 gives 2,
                // type 6 gives 5, type 9 gives 7, and any other type gives 8.
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = null;
                    boolean readable = true;
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException unused) {
                        readable = false;
                    }
                    if (readable) {
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            int type = activeNetworkInfo.getType();
                            if (type == 0 || type == 4 || type == 5) {
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        networkType = StringUtils.SDK_INT >= 29 ? 9 : 0;
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            } else if (type == 1) {
                                networkType = 2;
                            } else if (type == 6) {
                                networkType = 5;
                            } else if (type == 9) {
                                networkType = 7;
                            } else {
                                networkType = 8;
                            }
                        }
                    }
                }
                // On SDK 31 and above, code 5 is passed with the callback to
                // NetworkTypeHelper.refineMobileType rather than reported here. Every other code
                // goes straight to onNetworkType.
                if (StringUtils.SDK_INT >= 31 && networkType == 5) {
                    NetworkTypeHelper.refineMobileType(context, networkTypeCallback);
                } else {
                    networkTypeCallback.onNetworkType(networkType);
                }
                return;
            }
            case 5:
                ((DispatchLambda2) obj).invoke(context, intent);
                return;
            case 6:
                ((ScheduledTask) obj).trigger();
                return;
            case 7:
                ((ResultDispatcher) obj).dispatch(3);
                return;
            case 8:
                // Only the AUDIO_BECOMING_NOISY action posts an AudioEvent; any other action is
                // ignored.
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    ((HandlerWrapper) obj).post(new AudioEvent((byte) 10));
                    return;
                }
                return;
            case 9: {
                // onReceive only schedules here. The task runs on the holder's executor and
                // carries this receiver and the context.
                ExecutorTask executorTask = new ExecutorTask(this, context, (byte) 26);
                ((ExecutorHolder) obj).executor.execute(executorTask);
                return;
            }
            case 10: {
                ScreenStateMonitor screenStateMonitor = (ScreenStateMonitor) obj;
                // This case needs a non-null action. Listeners are notified before screenOff
                // changes, so during notifyState the field still holds the previous value. Other
                // actions leave both untouched.
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    screenStateMonitor.notifyState(true, screenStateMonitor.callbacks);
                    screenStateMonitor.screenOff = true;
                    return;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    screenStateMonitor.notifyState(false, screenStateMonitor.callbacks);
                    screenStateMonitor.screenOff = false;
                    return;
                } else {
                    return;
                }
            }
            case 11:
                if (!isInitialStickyBroadcast()) {
                    AudioRouteHandler audioRouteHandler = (AudioRouteHandler) obj;
                    audioRouteHandler.onRouteChanged(AudioRouteFactory.fromIntent(context, intent, (AudioRouteConfig) audioRouteHandler.config, (AudioDeviceInfo) audioRouteHandler.routedDevice, audioRouteHandler.currentRoute()));
                }
                return;
            case 12: {
                ListenerRegistry listenerRegistry = (ListenerRegistry) ((ListenerRegistryRef) obj);
                // A broadcast without a session_state bundle is ignored.
                Bundle bundleExtra = intent.getBundleExtra("session_state");
                if (bundleExtra == null) {
                    return;
                }
                int status = bundleExtra.getInt("status");
                ArrayList splitFileIntents = bundleExtra.getParcelableArrayList("split_file_intents");
                // Missing keys read as Bundle defaults: 0 for the ints and longs, and null for the
                // lists and the PendingIntent.
                SessionState sessionState = new SessionState(bundleExtra.getInt("session_id"), status, bundleExtra.getInt("error_code"), bundleExtra.getLong("bytes_downloaded"), bundleExtra.getLong("total_bytes_to_download"), bundleExtra.getStringArrayList("module_names"), bundleExtra.getStringArrayList("languages"), (PendingIntent) bundleExtra.getParcelable("user_confirmation_intent"), splitFileIntents);
                LogFormatter logFormatter = listenerRegistry.logger;
                // Logging happens only when the PlayCore tag is loggable at level 3, which is
                // Log.DEBUG.
                if (Log.isLoggable("PlayCore", 3)) {
                    Log.d("PlayCore", LogFormatter.format(logFormatter.tag, "ListenerRegistryBroadcastReceiver.onReceive: %s", new Object[]{sessionState}));
                }
                AtomicReference atomicReference = ServiceHolder.current;
                IngestionHandler ingestionHandler = (IngestionHandler) ServiceHolder.current.get();
                // Ingestion runs only for status 3 with a handler present in
                // ServiceHolder.current. Every other combination just notifies the registry's
                // listeners.
                if (status != 3 || ingestionHandler == null) {
                    listenerRegistry.notifyStateChanged();
                    return;
                }
                IngestionContext ingestionContext = new IngestionContext();
                ingestionContext.registry = listenerRegistry;
                ingestionContext.sessionState = sessionState;
                ingestionContext.intent = intent;
                ingestionContext.context = context;
                // Ingestion is queued on the handler's executor only while SplitCompatFlag.active
                // holds a value. Otherwise an error is reported and listeners are not notified.
                if (SplitCompatFlag.active.get() != null) {
                    ingestionHandler.executor.execute(new IngestionTask((byte) 13, ingestionHandler, splitFileIntents, ingestionContext, false));
                    return;
                }
                ErrorLog.report("Ingestion should only be called in SplitCompat mode.");
                return;
            }
            default: {
                ChannelOwner channelOwner = (ChannelOwner) obj;
                // Each rejected path logs a warning and returns. ensureInitialized is called
                // before every logger or uploader use.
                if (intent == null) {
                    MeasurementLogger measurementLogger = channelOwner.logger;
                    ChannelOwner.ensureInitialized(measurementLogger);
                    measurementLogger.warning.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    MeasurementLogger measurementLogger2 = channelOwner.logger;
                    ChannelOwner.ensureInitialized(measurementLogger2);
                    measurementLogger2.warning.log("App receiver called with null action");
                    return;
                } else if (action.hashCode() != 1279883384 || !action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                    MeasurementLogger measurementLogger3 = channelOwner.logger;
                    ChannelOwner.ensureInitialized(measurementLogger3);
                    measurementLogger3.warning.log("App receiver called with unknown action");
                    return;
                } else {
                    MeasurementLogger measurementLogger4 = channelOwner.logger;
                    ChannelOwner.ensureInitialized(measurementLogger4);
                    measurementLogger4.verbose.log("[sgtm] App Receiver notified batches are available");
                    BatchUploader batchUploader = channelOwner.uploader;
                    ChannelOwner.ensureInitialized(batchUploader);
                    // The uploader is given a BatchNotification that holds this receiver.
                    batchUploader.schedule(new BatchNotification(this, (byte) 20));
                    return;
                }
            }
        }
    }

    /**
     * Fixes type 8, so onReceive treats the handler as the target for noisy-audio events.
     */
    public TypedBroadcastReceiver(ServiceContext serviceContext, HandlerWrapper handlerWrapper) {
        this.type = (byte) 8;
        this.payload = handlerWrapper;
    }

    /**
     * Type 13 has no case of its own, so it reaches the default measurement branch.
     */
    public TypedBroadcastReceiver(ChannelOwner channelOwner) {
        this.type = (byte) 13;
        this.payload = channelOwner;
    }

    /**
     * Binds the screen on/off case to the shared ScreenStateMonitor.INSTANCE.
     */
    public TypedBroadcastReceiver() {
        this.type = (byte) 10;
        this.payload = ScreenStateMonitor.INSTANCE;
    }
}
