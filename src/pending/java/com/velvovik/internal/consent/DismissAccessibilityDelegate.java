/*
 * Makes a ConsentSheetDialog's dismiss action available to accessibility services only while the
 * dialog is cancelable, and performs that action by cancelling the dialog.
 */
package com.velvovik.internal.consent;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import unnamed.AccessibilityDelegateBase;
import unnamed.AccessibilityNodeInfoHolder;

public final class DismissAccessibilityDelegate extends AccessibilityDelegateBase {

    public final ConsentSheetDialog dialog;

    public DismissAccessibilityDelegate(ConsentSheetDialog dialog) {
        super();

        this.dialog = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoHolder info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        AccessibilityNodeInfo infoFromWrapper = info.nodeInfo;
        ConsentSheetDialog dialog = this.dialog;
        // The action and the dismissable flag follow cancelable, so a non-cancelable sheet offers
        // no dismiss to screen readers.
        if (dialog.cancelable) {
            info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
            infoFromWrapper.setDismissable(true);
        } else {
            infoFromWrapper.setDismissable(false);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // A dismiss request on a non-cancelable dialog falls through to the default handling
        // instead of cancelling.
        if (action == AccessibilityNodeInfo.ACTION_DISMISS && dialog.cancelable) {
            dialog.cancel();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
