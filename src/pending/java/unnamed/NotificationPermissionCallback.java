/*
 * Handles results for the home screen's notification-permission flow, with the kind byte selecting
 * how onActivityResult reads its input. A dialog result can either request the notification
 * permission directly or send the user to the app's system settings page. Both activity-result
 * paths show a snackbar when the permission is missing, then launch a VPN coroutine if the
 * fragment is disconnected.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment;

public final class NotificationPermissionCallback implements ResultCallback {
    public final byte kind;
    public final HomeFragment fragment;

    /**
     * A Bundle missing either key reads as false, so it does nothing.
     */
    public final void handleDialogResult(Bundle bundle) {
        boolean justRequirePermission = bundle.getBoolean("JUST_REQUIRE_PERMISSION_KEY");
        HomeFragment homeFragment = this.fragment;
        // The direct permission request takes priority; OPEN_SYSTEM_SETTINGS_KEY is not checked
        // when this flag is true.
        if (justRequirePermission) {
            homeFragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
            return;
        }
        // Builds a package: URI from the app's own package name, so the settings screen opens on
        // this app's details page.
        if (bundle.getBoolean("OPEN_SYSTEM_SETTINGS_KEY")) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", homeFragment.requireContext().getPackageName(), null));
            AppOpenManager appOpenManager = homeFragment.appOpenManager;
            if (appOpenManager == null) {
                Checks.throwUninitialized("appOpenManager");
                throw null;
            }
            // Set before the settings launch so the app-open manager sees the flag when the app
            // comes back to the foreground; appOpenManager must be initialized, or an error is
            // raised.
            appOpenManager.suppressNextShow = true;
            homeFragment.settingsLauncher.launch(intent, null);
        }
    }

    @Override // unnamed.ResultCallback
    public final void onActivityResult(Object obj) {
        byte b = this.kind;
        HomeFragment homeFragment = this.fragment;
        switch (b) {
            // Here the result is the permission grant as a Boolean; a null value would fail when
            // unboxed.
            case 0:
                Boolean bool = (Boolean) obj;
                if (!bool.booleanValue()) {
                    homeFragment.showSnackbar();
                }
                // The VPN coroutine runs whether or not the permission was granted, as long as the
                // fragment reports it is disconnected.
                if (homeFragment.isDisconnected()) {
                    ViewLifecycleScope scope = LifecycleScopes.getLifecycleScope(homeFragment.getViewLifecycleOwner());
                    scope.launch(new HomeVpnLambda(homeFragment, null, (byte) 1));
                    return;
                }
                return;
            // This path ignores the result's contents, beyond a null check, and queries the
            // permission state itself; a non-zero value means not granted.
            default:
                ((LaunchResult) obj).getClass();
                if (PermissionUtil.checkSelfPermission(homeFragment.requireContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
                    homeFragment.showSnackbar();
                }
                if (homeFragment.isDisconnected()) {
                    ViewLifecycleScope scope2 = LifecycleScopes.getLifecycleScope(homeFragment.getViewLifecycleOwner());
                    scope2.launch(new HomeVpnLambda(homeFragment, null, (byte) 2));
                    return;
                }
                return;
        }
    }

    public NotificationPermissionCallback(HomeFragment homeFragment, byte b) {
        this.kind = b;
        this.fragment = homeFragment;
    }
}
