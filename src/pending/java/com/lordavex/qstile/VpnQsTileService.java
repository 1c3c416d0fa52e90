package com.lordavex.qstile;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.lordavex.fast.simplevpnpro.MainActivity;
import com.lordavex.fast.simplevpnpro.MyApplication;

import unnamed.ActivityClassProvider;
import unnamed.AppComponent;
import unnamed.CancellableJob;
import unnamed.CoroutineLauncher;
import unnamed.Failures;
import unnamed.KotlinSupport;
import unnamed.LaunchedJob;
import unnamed.LogService;
import unnamed.ScopeContexts;
import unnamed.ServiceScope;
import unnamed.TaskDispatcher;
import unnamed.TileClickTask;
import unnamed.TileStateTask;
import unnamed.VpnConnectionState;
import unnamed.VpnQsTileServiceInjector;
import unnamed.VpnRepository;
import unnamed.VpnStateRepository;

/**
 * Quick Settings tile for the VPN. State updates run only between onStartListening and
 * onStopListening. Click tasks run in tileScope until onDestroy.
 */
public final class VpnQsTileService extends TileService {

    public static final int NO_FLAGS = 0;
    public final String tag = "VpnQsTileService";
    /**
     * Created with the service and cancelled in onDestroy. Cancelling it ends any state or click
     * task still running.
     */
    public final ServiceScope tileScope = KotlinSupport.newScope(ScopeContexts.defaultContext());
    public LaunchedJob tileJob;

    public LogService logService;
    public TaskDispatcher defaultDispatcher;
    public VpnStateRepository vpnStateRepository;
    public VpnRepository vpnRepository;
    public ActivityClassProvider activityClassProvider;

    public final void launchMainActivity() {
        Context context = getApplicationContext();

        if (activityClassProvider == null) {
            KotlinSupport.throwUninitializedProperty("activityClassProvider");
            throw null;
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // From API 34 the activity is started through an immutable PendingIntent. The plain Intent
        // overload is used only below that level.
        if (Build.VERSION.SDK_INT >= 34) {
            startActivityAndCollapse(PendingIntent.getActivity(getApplicationContext(), NO_FLAGS, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            startActivityAndCollapse(intent);
        }
    }

    public final void updateTileState(VpnConnectionState state, boolean isUserAction) {
        Tile tile = getQsTile();
        // getQsTile gives null while the tile is not bound, and then there is nothing to update.
        if (tile == null) {
            return;
        }

        boolean isConnected = state.isConnected();
        // Connected maps to active, connecting or disconnecting to unavailable, and anything else
        // to inactive.
        int tileState = isConnected ? Tile.STATE_ACTIVE
                : (state == VpnConnectionState.connecting || state == VpnConnectionState.disconnecting)
                ? Tile.STATE_UNAVAILABLE : Tile.STATE_INACTIVE;

        tile.setState(tileState);

        // Tile subtitles exist only from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            String subtitleStringId;

            if (isConnected) {
                subtitleStringId = getString(R.string.tile_state_connected);
            } else if (state == VpnConnectionState.connecting) {
                subtitleStringId = getString(R.string.tile_state_connecting);
            } else if (state == VpnConnectionState.disconnecting) {
                subtitleStringId = getString(R.string.tile_state_disconnecting);
            } else {
                // In the idle state, an update caused by the user shows the disconnected text. Any
                // other update shows the default subtitle.
                subtitleStringId = null;
                if (!isUserAction) {
                    subtitleStringId = getString(R.string.tile_state_default_subtitle);
                }

                if (subtitleStringId == null) {
                    subtitleStringId = getString(R.string.tile_state_disconnected);
                }
            }

            tile.setSubtitle(subtitleStringId);
        }

        tile.updateTile();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        if (context instanceof VpnQsTileServiceInjector) {
            VpnQsTileServiceInjector appInjector = (VpnQsTileServiceInjector) context;

            AppComponent appComponent = ((MyApplication) appInjector).component();
            VpnRepository vpnRepository2 = (VpnRepository) appComponent.vpnRepositoryProvider.get();

            VpnStateRepository vpnStateRepository2 = (VpnStateRepository) appComponent.vpnStateRepositoryProvider.get();
            LogService logService3 = (LogService) appComponent.logServiceProvider.get();
            TaskDispatcher defaultDispatcher2 = (TaskDispatcher) appComponent.defaultDispatcherProvider.get();

            this.vpnRepository = vpnRepository2;

            this.vpnStateRepository = vpnStateRepository2;
            this.logService = logService3;
            this.defaultDispatcher = defaultDispatcher2;

            this.activityClassProvider = new ActivityClassProvider((byte) 23);

            return;
        }

        Failures.illegalState("Application must implement VpnQsTileServiceInjector");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        KotlinSupport.cancelScope(tileScope, null);
    }

    @Override
    public void onStartListening() {
        super.onStartListening();

        TaskDispatcher dispatcher = defaultDispatcher;
        if (dispatcher == null) {
            KotlinSupport.throwUninitializedProperty("defaultDispatcher");
            throw null;
        }

        // A new state task starts on each listening period. Its handle is kept so onStopListening
        // can cancel it.
        tileJob = CoroutineLauncher.launch(tileScope, dispatcher, null, new TileStateTask(this, null, (byte) 6), 2);
    }

    @Override
    public void onStopListening() {
        super.onStopListening();
        CancellableJob job = tileJob;

        if (job != null) {
            job.cancel(null);
        }

        // Cleared so that a later stop does not cancel an already finished job.
        tileJob = null;
    }

    @Override
    public void onClick() {
        super.onClick();

        TaskDispatcher dispatcher = defaultDispatcher;
        if (dispatcher == null) {
            KotlinSupport.throwUninitializedProperty("defaultDispatcher");
            throw null;
        }

        // Click tasks are not tracked one by one. Only cancelling tileScope in onDestroy ends
        // them.
        CoroutineLauncher.launch(tileScope, dispatcher, null, new TileClickTask(this, null), 2);
    }
}
