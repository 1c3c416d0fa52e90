/*
 * Opens the privacy-policy and terms links in an external viewer, and wires the terms container,
 * including a confirm-then-purchase flow for changing the subscription. Taps on the terms and
 * privacy texts go through showLink with a link read from globalConstMediator. A tap on the
 * restore text shows a confirmation dialog, and OK launches subscriptionChange on the injected
 * scope and default dispatcher. purchaseInProcess is the shared state: it is true while that
 * purchase runs and is handed back to callers as a Flow. Failures reach the user as toasts, posted
 * on the main dispatcher when they come from a coroutine.
 */
package com.lordavex.fast.simplevpnpro.services

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.lordavex.common.app_sp_int.GlobalConstMediator
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.ContainerTermsBinding
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.logger.api.LogService

import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@ActivityScope
class HelperShowPrivacy(
    private val context: Context,
    private val logService: LogService,
    private val purchaseManager: PurchaseManager,
    private val coroutineScope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val userFlowSaver: UserFlowSaver,
    private val globalConstMediator: GlobalConstMediator
) {

    /**
     * Set to true at the start of each subscription change and reset in finally, so observers see
     * false again after success or any failure.
     */
    private val purchaseInProcess = MutableStateFlow<Boolean>(false)

    /**
     * The caller runs on the default dispatcher, so the toast is switched to the main dispatcher
     * before it is shown.
     */
    private suspend fun showErrorToast(activity: Activity) {
        withContext(mainDispatcher) {
            Toast.makeText(activity, R.string.m_error_fetch_data, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This overload opens the privacy link, not the terms link.
     */
    fun registerTermsOnClickListener(
        textView: TextView,
        activity: Activity
    ) {
        textView.setOnClickListener { showPrivacy(activity) }
    }

    fun showPrivacy(activity: Activity) {
        showLink(activity, globalConstMediator.privacyLink)
    }

    fun showTerms(activity: Activity) {
        showLink(activity, globalConstMediator.termsLink)
    }

    /**
     * Every call returns the same purchaseInProcess instance. With the default source the offer is
     * null, so a confirmed change ends in the error toast.
     */
    fun registerTermsOnClickListener(
        container: ContainerTermsBinding,
        activity: Activity,
        newSubscriptionOfferSource: suspend () -> SubscriptionOffer? = { null }
    ): Flow<Boolean> {

        container.termsOfUseText.setOnClickListener { showTerms(activity) }

        container.privacyPolicyText.setOnClickListener { showPrivacy(activity) }

        container.restoreText.setOnClickListener {
            showConfirmDialog(activity) {
                subscriptionChange(activity, newSubscriptionOfferSource)
            }
        }
        // The restore listener is attached, but the view starts invisible and disabled.
        container.restoreText.visibility = View.INVISIBLE
        container.restoreText.isEnabled = false

        Locale.getDefault().language.equals("ru", ignoreCase = true)

        return purchaseInProcess
    }

    /**
     * If no app handles the URI, an analytic event is logged and a long toast is shown. Any other
     * throwable gives a short toast instead. Both toasts use the injected context rather than the
     * activity.
     */
    private fun showLink(activity: Activity, link: String) {
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(link))
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            logService.analyticLog("privacy_activity_not_found")
            Toast.makeText(
                context, R.string.m_error_privacy_activity_not_found, Toast.LENGTH_LONG
            ).show()
        } catch (th: Throwable) {
            Toast.makeText(context, "Security problems", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Cancel only dismisses the dialog. If building or showing the dialog throws
     * IllegalStateException, the error is recorded to Crashlytics and callbackOk never runs.
     */
    private fun showConfirmDialog(activity: Activity, callbackOk: () -> Unit) {
        try {
            AlertDialog.Builder(activity)
                .setTitle(R.string.subscription_change_dialog_title)
                .setMessage(R.string.subscription_change_dialog_description)
                .setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                    // The dialog is dismissed before the callback runs.
                    callbackOk.invoke()
                }
                .show()
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().log("event_code_25045")
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    private fun subscriptionChange(
        activity: Activity,
        newSubscriptionOfferSource: suspend () -> SubscriptionOffer?
    ) {
        coroutineScope.launch(defaultDispatcher) {
            purchaseInProcess.value = true
            // A null offer and any exception thrown by the source or by makePurchase both land in
            // the catch below.
            try {
                // a missing offer is reported to the user like any other failure
                (newSubscriptionOfferSource.invoke() ?: throw (Exception()))
                    .copy(offerId = "subscriptionChange")
                    .run {
                        // The offer is copied with offerId "subscriptionChange", the same tag
                        // passed to buildPurchaseInfo.
                        purchaseManager.makePurchase(
                            offer = this,
                            activity = activity,
                            extraInfo = userFlowSaver.buildPurchaseInfo(
                                "subscriptionChange"
                            )
                        )
                    }
            } catch (e: Throwable) {
                showErrorToast(activity)
            } finally {
                purchaseInProcess.value = false
            }
        }
    }
}
