/*
 * Routes an activity result according to the type fixed at construction. Type 0 forwards an
 * ActivityResult to MainActivity's update handler, and 1 forwards a Boolean to LoadingActivity's
 * notification-permission handler. Any other value treats the activity as a VpnRequestActivity.
 * The stored activity and the result object are cast to match the chosen branch, so each type must
 * be paired with the right activity and result contract.
 */
package com.lordavex.fast.simplevpnpro;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.github.shadowsocks.VpnRequestActivity;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity;

public final class ActivityResultDispatcher implements ActivityResultCallback<Object> {
    /**
     * Selects the branch in onActivityResult; every value other than 0 and 1 falls to the VPN
     * request branch.
     */
    public final int type;
    public final AppCompatActivity activity;

    public ActivityResultDispatcher(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.activity = appCompatActivity;
    }

    public final void onActivityResult(Object obj) {
        int i = this.type;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                MainActivity.onUpdateResult((MainActivity) appCompatActivity, (ActivityResult) obj);
                return;
            case 1:
                // The result must be a Boolean here; a null or non-Boolean result throws during
                // the cast or unboxing.
                LoadingActivity.forwardNotificationPermissionResult((LoadingActivity) appCompatActivity, ((Boolean) obj).booleanValue());
                return;
            default:
                int ignored = VpnRequestActivity.e;
                VpnRequestActivity vpnRequestActivity = (VpnRequestActivity) appCompatActivity;
                if (((Boolean) obj).booleanValue()) {
                    Toast.makeText(vpnRequestActivity, com.github.shadowsocks.core.R.string.vpn_permission_denied, 1).show();
                }
                // Finishes the activity in every case of this branch, after any toast.
                vpnRequestActivity.finish();
                return;
        }
    }
}
