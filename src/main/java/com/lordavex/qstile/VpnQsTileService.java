/*
 * Connects a Quick Settings tile to the VPN service. Field injection in onCreate has to happen
 * before the listening and click callbacks, because both need defaultDispatcher. Each listening
 * session runs a TileStateTask in tileScope, and its Job is kept so onStopListening can cancel it.
 * Each click runs a TileClickTask in the same scope. updateTileState turns a ConnectionState into
 * the tile's state and subtitle, and launchMainActivity opens the app and collapses the shade.
 */
package com.lordavex.qstile;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.lordavex.dagger_qualifiers.DefaultDispatcher;
import com.lordavex.fast.simplevpnpro.MainActivity;
import com.lordavex.fast.simplevpnpro.MyApplication;
import com.lordavex.fast.simplevpnpro.R;
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class VpnQsTileService extends TileService {

    /**
     * Also used as the PendingIntent request code in launchMainActivity.
     */
    public static final int NO_FLAGS = 0;
    public final String tag = "VpnQsTileService";
    /**
     * SupervisorJob means a failing task does not cancel the scope or its sibling tasks. onDestroy
     * cancels the whole scope.
     */
    public final CoroutineScope tileScope = CoroutineScopeKt.CoroutineScope(
            Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)));
    /**
     * Job of the current listening session. It is null before the first onStartListening and after
     * each onStopListening.
     */
    public Job tileJob;

    @Inject
    public LogService logService;
    @Inject
    @DefaultDispatcher
    public CoroutineDispatcher defaultDispatcher;
    @Inject
    public VPNServiceInterface vpnService;
    @Inject
    public PremiumStatusRepository premiumStatusRepository;

    public final void launchMainActivity() {
        Context context = getApplicationContext();

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // From Android 14 the Intent overload of startActivityAndCollapse is deprecated, so a
        // PendingIntent is passed instead. FLAG_IMMUTABLE is required on recent platform versions,
        // and FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startActivityAndCollapse(PendingIntent.getActivity(getApplicationContext(), NO_FLAGS, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            startActivityAndCollapse(intent);
        }
    }

    /**
     * Does nothing if the tile is not bound yet (getQsTile returns null). Otherwise it sets the
     * state, sets the subtitle on API 29+, and pushes both with updateTile.
     */
    public final void updateTileState(ConnectionState state, boolean isUserAction) {
        Tile tile = getQsTile();
        if (tile == null) {
            return;
        }

        boolean isConnected = state.isConnected();
        // Connected gives STATE_ACTIVE. Connecting or disconnecting gives STATE_UNAVAILABLE, which
        // makes the tile non-interactive during a transition. Any other state gives
        // STATE_INACTIVE.
        int tileState = isConnected ? Tile.STATE_ACTIVE
                : (state == ConnectionState.connecting || state == ConnectionState.disconnecting)
                ? Tile.STATE_UNAVAILABLE : Tile.STATE_INACTIVE;

        tile.setState(tileState);

        // Tile.setSubtitle exists only from API 29 (Q). Older versions get the state change alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String subtitle;

            if (isConnected) {
                subtitle = getString(R.string.tile_state_connected);
            } else if (state == ConnectionState.connecting) {
                subtitle = getString(R.string.tile_state_connecting);
            } else if (state == ConnectionState.disconnecting) {
                subtitle = getString(R.string.tile_state_disconnecting);
            } else {
                subtitle = null;
                // Example: when disconnected, isUserAction=false gives the default subtitle.
                // isUserAction=true leaves subtitle null, so the disconnected string is used.
                if (!isUserAction) {
                    subtitle = getString(R.string.tile_state_default_subtitle);
                }

                if (subtitle == null) {
                    subtitle = getString(R.string.tile_state_disconnected);
                }
            }

            tile.setSubtitle(subtitle);
        }

        tile.updateTile();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The system creates the tile service, so its fields are injected from the app's graph.
        ((MyApplication) getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels every task still running in the scope, including click tasks, which are not
        // tracked anywhere else.
        CoroutineScopeKt.cancel(tileScope, null);
    }

    @Override
    public void onStartListening() {
        super.onStartListening();

        // The dispatcher is null only if injection in onCreate did not run. In that case the
        // lateinit-style exception is thrown instead of launching.
        CoroutineDispatcher dispatcher = defaultDispatcher;
        if (dispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultDispatcher");
            throw null;
        }

        // Each call replaces tileJob. onStopListening cancels the previous job before the next
        // start.
        tileJob = BuildersKt.launch(tileScope, dispatcher, CoroutineStart.DEFAULT, new TileStateTask(this));
    }

    @Override
    public void onStopListening() {
        super.onStopListening();
        Job job = tileJob;

        if (job != null) {
            job.cancel(null);
        }

        // Cleared so the next session does not cancel a job that has already finished.
        tileJob = null;
    }

    @Override
    public void onClick() {
        super.onClick();

        CoroutineDispatcher dispatcher = defaultDispatcher;
        if (dispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultDispatcher");
            throw null;
        }

        // The click job is not stored, so only onDestroy's scope cancellation can stop it.
        BuildersKt.launch(tileScope, dispatcher, CoroutineStart.DEFAULT, new TileClickTask(this));
    }
}
