/*
 * Shows a full-height, non-draggable bottom sheet that offers two ways to unlock the app, a
 * rewarded ad and a subscription purchase, and hands both flows to the injected view model.
 * Dependencies come from the hosting MainActivity's component in onAttach, and onCreate's
 * analytics and metrics calls rely on that order. Once the view exists, two coroutines bound to
 * the RESUMED state fill the purchase panel from the offer state and wait for the unlocked flag in
 * order to dismiss. Back presses never close the sheet; a second press within the interval
 * finishes the activity instead. During either unlock flow, commonLayout is hidden behind
 * commonProgressBar and shown again on failure.
 */
package com.lordavex.fast.simplevpnpro.ui.appunlock

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.getClassNameTag
import com.lordavex.common.secondsToMillis
import com.lordavex.common.withoutZeros
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.databinding.DialogAppUnlockBinding
import com.lordavex.fast.simplevpnpro.services.metrics.AppUnlockMetricsCollector
import com.lordavex.logger.api.LogService
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Bottom sheet dialog that lets the user unlock the app by watching a rewarded ad
 * or by purchasing a subscription. Dismisses itself once the app is unlocked.
 */
class AppUnlockDialog : BottomSheetDialogFragment() {

    /**
     * Supplies offer state, both unlock flows, the ad-showing flag and the unlocked flag; it is
     * filled in onAttach, so reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: AppUnlockViewModel

    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var metricsCollector: AppUnlockMetricsCollector

    /**
     * Used as the tag for every analytics event logged by this dialog.
     */
    private val tag: String = getClassNameTag()

    // Guard to handle back-press double-tap exit behavior
    private var backPressedTime: Long = 0
    /**
     * Two seconds in milliseconds; a press counts as an exit only if it arrives before
     * backPressedTime plus this value, e.g. a press at 10000 and another at 11500 gives 12000 >
     * 11500, so the activity finishes; with backPressedTime at 0, the first press only shows the
     * toast.
     */
    private val backPressedInterval: Long = secondsToMillis(2)

    /**
     * Assigned in onCreateView; onViewCreated and the click handlers read it, so they must not run
     * before the view is created.
     */
    private lateinit var binding: DialogAppUnlockBinding

    /**
     * Injection must finish before onCreate uses logService and metricsCollector; the cast throws
     * ClassCastException if another activity hosts the dialog.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logService.analyticLog(tag, "show_app_unlock")

        super.onCreate(savedInstanceState)
        // setStyle takes effect only because it runs before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        this.isCancelable = false
        // Runs on each onCreate, so a fragment recreated after a configuration change reports the
        // dialog as shown again.
        metricsCollector.onDialogShown()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment's default dialog being a BottomSheetDialog.
        val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Force the BottomSheet to be fully expanded on show
            setOnShowListener { dialogInterface: DialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                // Material's sheet container; if it is absent, the sheet keeps its default peek
                // and drag behaviour.
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // Peek height 0, the expanded state and a MATCH_PARENT height together open
                    // the sheet directly at full height, and turning off dragging stops swipes
                    // from collapsing it.
                    behavior.peekHeight = 0
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    behavior.isDraggable = false
                    behavior.addBottomSheetCallback(
                        object : BottomSheetBehavior.BottomSheetCallback() {
                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                // Dismiss when the sheet gets hidden
                                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                    // The state-loss variant avoids an IllegalStateException when
                                    // the sheet is hidden after the instance state was saved.
                                    dismissAllowingStateLoss()
                                }
                            }

                            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            }
                        }
                    )
                }
            }
        }

        // Prevent dismissal by back press or touch outside
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Exit the Activity on double back-press
        dialog.setOnKeyListener { _, keyCode, event ->
            var isResume = false
            // Only ACTION_UP is handled, so one press, which sends DOWN then UP, counts once;
            // returning true consumes it, and other keys return false and pass through.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (backPressedTime + backPressedInterval > currentTimeMillis()) {
                    activity?.finish()
                } else {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, R.string.press_back_again_to_exit, 0).show()
                }
                isResume = true
                // Updated after either branch, so every press opens a new two-second window.
                backPressedTime = currentTimeMillis()
            }
            isResume
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container, because the fragment returns the root itself.
        val dialogAppUnlockBinding = DialogAppUnlockBinding.inflate(inflater, container, false)

        binding = dialogAppUnlockBinding
        // The safe call skips the height when inflation produced no layout params.
        dialogAppUnlockBinding.root.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        // The binding field is nullable when only some layout variants contain this view, so the
        // image loads only where it exists; Glide ties the request to this fragment's lifecycle.
        dialogAppUnlockBinding.commonImage?.let { commonImage ->
            Glide.with(this)
                .asDrawable()
                .load(R.drawable.ic_app_unlock_astro)
                .into(commonImage)
        }

        return dialogAppUnlockBinding.root
    }

    /**
     * A pause while isShowingAd is true keeps the sheet so the ad result can still be handled on
     * return; any other pause dismisses it, and the isAdded check skips fragments no longer
     * attached.
     */
    override fun onPause() {
        super.onPause()
        // Dismiss on pause unless a rewarded ad is being shown.
        if (isAdded && viewModel.isShowingAd.value.not()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Terms container: register the click listener that shows the privacy terms
        val dialogAppUnlockBinding = binding
        viewModel.registerShowPrivacyOnClickListener(dialogAppUnlockBinding.termsContainer, requireActivity())

        // Load purchase offer and populate the offer panel
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle: automatically cancels this block when the lifecycle drops
            // below RESUMED and restarts it when the lifecycle returns to RESUMED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Loading shows the spinner and keeps the button's space with INVISIBLE; an error
                // shows noOfferTV; anything else is treated as a success carrying the offering.
                viewModel.offerResource.collect { resource ->
                    if (resource.isLoading) {
                        dialogAppUnlockBinding.apply {
                            offerProgressBar.visibility = View.VISIBLE
                            makePurchaseBtn.visibility = View.INVISIBLE
                            noOfferTV.visibility = View.GONE
                        }
                    } else if (resource.isError) {
                        dialogAppUnlockBinding.apply {
                            offerProgressBar.visibility = View.GONE
                            makePurchaseBtn.visibility = View.INVISIBLE
                            noOfferTV.visibility = View.VISIBLE
                        }
                    } else {
                        val dialog = this@AppUnlockDialog
                        dialogAppUnlockBinding.apply {
                            offerProgressBar.visibility = View.GONE
                            makePurchaseBtn.visibility = View.VISIBLE
                            noOfferTV.visibility = View.GONE
                        }

                        // Returns only from this emission; collection goes on with the next one.
                        val activity = dialog.activity ?: return@collect

                        val appOffering = resource.asSuccess().data

                        // Human-readable offer duration for display
                        val durationInDays = adaptToDurationText(
                            appOffering.humanReadableDurationInDays(activity.resources),
                        )

                        val enjoyText =
                            activity.getString(R.string.enjoy_duration_ad_free, durationInDays)
                        dialogAppUnlockBinding.offerNameTV.text = enjoyText.capitalizeLocal()
                        // The price text is the formatted price passed through withoutZeros, a
                        // space, then the currency code.
                        dialogAppUnlockBinding.offerPriceTV.text = "${appOffering.formattedPrice().withoutZeros()} ${appOffering.currencyCode}"
                        // Replaced on every success emission, so a click always uses the latest
                        // offering and activity.
                        dialogAppUnlockBinding.makePurchaseBtn.setOnClickListener {

                            logService.analyticLog(tag, "click_unlock_by_purchase")
                            metricsCollector.onBuySubscriptionClicked()
                            // The body runs only while the view lifecycle is resumed and is
                            // cancelled along with the view.
                            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                                logService.analyticLog(tag, "show_unlock_by_purchase_billing")
                                dialogAppUnlockBinding.apply {
                                    commonLayout.visibility = View.INVISIBLE
                                    commonProgressBar.visibility = View.VISIBLE
                                }

                                // Suspends until the purchase flow returns; null data counts as
                                // not unlocked.
                                val purchaseResource = viewModel.unlockBySubscription(appOffering, activity)
                                val unlocked = purchaseResource.data ?: false
                                if (unlocked) {
                                    logService.analyticLog(tag, "unlock_by_purchase_success")
                                    dismiss()
                                } else {
                                    logService.analyticLog(tag, "unlock_by_purchase_failed")
                                    dialogAppUnlockBinding.apply {
                                        commonLayout.visibility = View.VISIBLE
                                        commonProgressBar.visibility = View.GONE
                                    }
                                    // A result that is not an error but has false or null data
                                    // restores the panel without a toast.
                                    if (purchaseResource.isError) {
                                        purchaseResource.asError().error.message?.let {
                                            showToast(it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Mark the Watch Ad button as selected
        dialogAppUnlockBinding.unlockByAdBtn.isSelected = true

        // Wire button listeners with monitoring
        dialogAppUnlockBinding.unlockByAdBtn.setOnClickListener { v ->
            handleUnlockByAdClick(dialogAppUnlockBinding, v)
        }

        // Dismiss once the app becomes unlocked.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle: automatically cancels this block when the lifecycle drops
            // below RESUMED and restarts it when the lifecycle returns to RESUMED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // first suspends until a true value arrives; if the lifecycle drops below RESUMED
                // first, the wait is cancelled and starts again on return.
                viewModel.isAppUnlocked
                    .filter { it }
                    .first()
                dismiss()
            }
        }
    }

    /** Handles reward ad from user click. */
    private fun handleUnlockByAdClick(dialogAppUnlockBinding: DialogAppUnlockBinding, v: View) {
        logService.analyticLog(tag, "click_unlock_by_ad")
        metricsCollector.onWatchAdClicked()
        // Checked before launching, so a detached fragment shows no spinner and starts no ad.
        val activity = activity ?: return

        // Uses plain launch rather than repeatOnLifecycle, so the wait survives the pause caused
        // by showing the ad instead of being restarted.
        viewLifecycleOwner.lifecycleScope.launch {
            logService.analyticLog(tag, "show_unlock_by_ad")
            dialogAppUnlockBinding.apply {
                commonLayout.visibility = View.INVISIBLE
                commonProgressBar.visibility = View.VISIBLE
            }

            // Wait for the first non-loading result of the rewarded ad
            val unlockedResource = viewModel.unlockByRewardAd(activity)
                .filterNot { it.isLoading }
                .first()
            // A null data value counts as failure for the log event and for the branch below.
            val unlocked = unlockedResource.data ?: false
            if (unlocked) {
                logService.analyticLog(tag, "show_unlock_by_ad_success")
            } else {
                logService.analyticLog(tag, "show_unlock_by_ad_failed")
            }

            // If the view is no longer resumed when the result arrives, the UI is left as it is
            // and the dialog is not dismissed here.
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED).not()) {
                // ignore if fragment is not in resumed state
            } else if (unlockedResource.data ?: false) {
                // Ad success: dismiss.
                dismiss()
            } else {
                dialogAppUnlockBinding.apply {
                    commonLayout.visibility = View.VISIBLE
                    commonProgressBar.visibility = View.GONE
                }
                unlockedResource.asError().error.message?.let {
                    showToast(it)
                }
                // The failure path still closes the dialog after the toast.
                dismiss()
            }
        }
    }

    /**
     * Changes only the first character, and only when it is lowercase, using the default locale,
     * e.g. "enjoy 30 days" becomes "Enjoy 30 days".
     */
    private fun String.capitalizeLocal(): String =
        replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    private fun showToast(message: String) {
        // After the fragment detaches the context is null and the toast is skipped.
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_LONG).show()
        }
    }
}
