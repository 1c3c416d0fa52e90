/*
 * Cancels a ConsentSheetDialog when the user clicks outside its content, but only while the dialog
 * is cancelable and showing.
 */
package com.velvovik.internal.consent;

import android.content.res.TypedArray;
import android.view.View;

public final class OutsideTouchListener implements View.OnClickListener {

    public final ConsentSheetDialog dialog;

    public OutsideTouchListener(ConsentSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ConsentSheetDialog dialog = this.dialog;
        if (dialog.cancelable && dialog.isShowing()) {
            // The theme's windowCloseOnTouchOutside is read once, defaulting to true, and
            // remembered in the dialog so later clicks skip the lookup.
            if (!dialog.canceledOnTouchOutsideSet) {
                TypedArray a = dialog.getContext().obtainStyledAttributes(new int[] {
                        android.R.attr.windowCloseOnTouchOutside
                });
                dialog.canceledOnTouchOutside = a.getBoolean(0, true);
                a.recycle();
                dialog.canceledOnTouchOutsideSet = true;
            }
            if (dialog.canceledOnTouchOutside) {
                dialog.cancel();
            }
        }
    }
}
