/*
 * Shows a full-height bottom sheet listing purchasable offers from AllPlansViewModel, and passes a
 * tapped offer with the host activity to the view model's purchase call. Three coroutines, each
 * collecting only while the view is resumed, watch the purchase-in-progress flag, the offer list
 * state and the premium flag. The first two toggle between the recycler and a shared wait panel
 * that holds a spinner or an error text. Injection runs in onAttach so that viewModelFactory is
 * set before the viewModels delegate first reads it.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.databinding.DialogPaywallQuickOfferAllPlansBinding
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaywallQuickOfferAllPlansDialog : BottomSheetDialogFragment() {

    private lateinit var listAdapter: QuickOfferAdapter

    private val viewModel by viewModels<AllPlansViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var logService: LogService

    private lateinit var binding: DialogPaywallQuickOfferAllPlansBinding

    override fun onAttach(context: Context) {
        // The host must be LoadingActivity, otherwise this cast throws and nothing is injected.
        super.onAttach(context)
        (activity as LoadingActivity).activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The design_bottom_sheet view only exists once the dialog is shown, so the behaviour is
        // configured here rather than right after creation.
        dialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behaviour = BottomSheetBehavior.from(bottomSheet)
                // With a zero peek height, the expanded state and dragging disabled, the sheet
                // opens straight to full height and the user cannot swipe it down.
                behaviour.peekHeight = 0
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                behaviour.isDraggable = false
                behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                // The state-loss variant avoids an exception if the sheet becomes
                                // hidden after the fragment's state has been saved.
                                dismissAllowingStateLoss()
                            }

                            else -> {}
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // has to override this function
                    }
                })
            }
        }
        dialog.setCancelable(true)
        // A tap on the dimmed area outside the sheet does not close it; btnClose is the visible
        // way out.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogPaywallQuickOfferAllPlansBinding.inflate(inflater, container, false)
        // The layout params are null when the view is inflated without attaching, and the safe
        // call then makes this line do nothing.
        binding.root.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter's callback receives the tapped offer and starts the purchase; the activity
        // is needed because purchase flows run on top of an activity.
        listAdapter = QuickOfferAdapter(requireContext()) {
            viewModel.makePurchase(requireActivity(), it)
        }
        binding.offersRecycler.adapter = listAdapter

        binding.btnClose.setOnClickListener {
            findNavController().navigateUp()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops on pause and restarts on resume, so the latest flow value is drawn
            // again each time the dialog comes back to the front.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.purchaseInProcess.collect {
                    // This collector and the offers collector set the same views, so the screen
                    // shows whichever state was emitted last.
                    if (it) {
                        hideBody()
                        showProgressbar()
                    } else {
                        hideWait()
                        showBody()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.offers.collect {
                    when (it) {
                        is Resourcer.Loading -> {
                            // INVISIBLE rather than GONE keeps the recycler's space in the layout
                            // while the wait panel is shown.
                            hideBody()
                            showProgressbar()
                        }

                        is Resourcer.Success -> {
                            // The list is only submitted on success; Loading and Error keep the
                            // previous items but hide them.
                            listAdapter.submitList(it.asSuccess().data)
                            hideWait()
                            showBody()
                        }

                        is Resourcer.Error -> {
                            hideBody()
                            showErrorText()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isPremiumEnable.collect {
                    if (it) {
                        // Each true value opens the success dialog, including a value collected
                        // again after the dialog resumes.
                        showPremiumSubscriptionSuccessDialog()
                    }
                }
            }
        }
    }

    /**
     * The wait panel is shared by loading and error states; noOffers is hidden in both and is
     * never shown by this class.
     */
    private fun showErrorText() = with(binding.wait) {
        root.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        noOffers.visibility = View.GONE
        offersLoadingError.visibility = View.VISIBLE
    }

    private fun showProgressbar() = with(binding.wait) {
        root.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        noOffers.visibility = View.GONE
        offersLoadingError.visibility = View.GONE
    }

    private fun hideBody() = with(binding) {
        offersRecycler.visibility = View.INVISIBLE
    }

    private fun showBody() = with(binding) {
        offersRecycler.visibility = View.VISIBLE
    }

    private fun hideWait() = with(binding.wait) {
        // Hiding the root hides the spinner and the error text with it, so the child views'
        // visibility does not need to be reset here.
        root.visibility = View.GONE
    }
}
