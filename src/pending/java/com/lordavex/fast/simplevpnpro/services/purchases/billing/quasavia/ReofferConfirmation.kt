/*
 * Suspends until the user answers an OK/Cancel dialog. The third callback resumes with true; the
 * other three resume with false, and the first also logs the error it receives.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import android.app.Activity
import com.lordavex.fast.simplevpnpro.core.common.showOkCancelDialog
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun BillingQuasavia.isConfirmedByUser(
    activity: Activity,
    message: String,
) = suspendCancellableCoroutine<Boolean> {
    showOkCancelDialog(
        activity,
        message,
        { e ->
            logService.logError(tag, "reoffer_dialog_error", e)
            // The isActive check means only the first callback to fire resumes the coroutine, and
            // none does once it is cancelled.
            if (it.isActive) it.resume(false) { _, _, _ -> }
        },
        {
            if (it.isActive) it.resume(false) { _, _, _ -> }
        },
        {
            if (it.isActive) it.resume(true) { _, _, _ -> }
        },
        {
            if (it.isActive) it.resume(false) { _, _, _ -> }
        },
    )
}
