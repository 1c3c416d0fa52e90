/*
 * Builds the bottom-sheet Dialog for consent UI by calling the Material BottomSheetDialog and its
 * behavior through reflection. The dialog is not cancelable, dismisses with animation, uses a
 * fixed layout resource, and opens fully expanded without dragging. Any reflection failure
 * propagates as one of the declared checked exceptions. createConsentDialog always returns a
 * UmpConsentDialog for the given Context.
 */
package com.velvovik.internal.consent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.InvocationTargetException;

public abstract class ConsentDialogFactory {

    public static final Dialog createDialog(Activity activity) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object bottomSheetDialog = BottomSheetDialog.class
                .getConstructor(Context.class)
                .newInstance(activity);
        Dialog dialog = (Dialog) bottomSheetDialog;

        dialog.getClass().getMethod("setCancelable", boolean.class)
                .invoke(dialog, false);
        dialog.getClass().getMethod("setDismissWithAnimation", boolean.class)
                .invoke(dialog, true);

        dialog.getClass().getMethod("setContentView", int.class)
                .invoke(dialog, 2131558643);

        Object behavior = dialog.getClass().getMethod("getBehavior").invoke(dialog);

        behavior.getClass().getMethod("setDraggable", boolean.class)
                .invoke(behavior, false);

        // Expanded state is set after dragging is disabled, so the sheet opens at full height and
        // the user cannot drag it closed.
        behavior.getClass().getMethod("setState", int.class)
                .invoke(behavior, BottomSheetBehavior.STATE_EXPANDED);

        return dialog;
    }

    public static final BaseConsentDialog createConsentDialog(Context context) {
        return new UmpConsentDialog(context);
    }
}
