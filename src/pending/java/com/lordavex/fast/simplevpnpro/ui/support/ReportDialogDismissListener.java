/*
 * Dismiss listener with three bodies chosen by kind. Kind 0 tells a SupportReportFragment that its
 * success dialog was dismissed, and kind 1 passes the target and the dialog to the static f.b. Any
 * other kind finishes the target activity with result code -1 and an empty Intent.
 */
package com.lordavex.fast.simplevpnpro.ui.support;

import android.content.DialogInterface;
import android.content.Intent;

import com.firebase.ui.auth.ui.email.RecoverPasswordActivity;
import com.vungle.ads.internal.presenter.f;

import activity.ResultActivity;

// Shared dialog dismiss listener; kind selects which body runs.
public final class ReportDialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public ReportDialogDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                SupportReportFragment.onSuccessDialogDismissed((SupportReportFragment) this.target, dialogInterface);
                return;
            case 1:
                f.b((f) this.target, dialogInterface);
                return;
            default:
                int staticValue = RecoverPasswordActivity.j;
                ResultActivity resultActivity = (RecoverPasswordActivity) this.target;
                // -1 equals Activity.RESULT_OK, so the caller receives a success result even
                // though the Intent carries no data.
                resultActivity.finishWithResult(-1, new Intent());
                return;
        }
    }
}
