/*
 * Routes one of two activity results into HomeFragment by the index given at construction. Index 0
 * treats the result as a Boolean for onPermissionResult; every other index treats it as an
 * ActivityResult for onSystemSettingsResult.
 */
package com.lordavex.fast.simplevpnpro.ui.home;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class HomeActivityResultCallback implements ActivityResultCallback {
    public final int index;
    public final HomeFragment fragment;

    public HomeActivityResultCallback(HomeFragment homeFragment, int i) {
        this.index = i;
        this.fragment = homeFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.index) {
            case 0:
                HomeFragment.onPermissionResult(this.fragment, (Boolean) result);
                return;
            default:
                HomeFragment.onSystemSettingsResult(this.fragment, (ActivityResult) result);
                return;
        }
    }
}
