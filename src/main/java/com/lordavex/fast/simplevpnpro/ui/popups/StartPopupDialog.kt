package com.lordavex.fast.simplevpnpro.ui.popups

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import unnamed.BaseDialogFragment
import unnamed.ClickDispatcher
import unnamed.ConnectionStore
import unnamed.DialogShowListener
import unnamed.Failures
import unnamed.GlobalLayoutCallback
import unnamed.IncludedLayoutBinding
import unnamed.ProviderBundle
import unnamed.StartViewModel
import unnamed.StateBinder
import unnamed.ViewFinder

/**
 * Bottom sheet popup. Views are resolved and bound in onCreateView, and onViewCreated relies on
 * that binding.
 */
class StartPopupDialog : BaseDialogFragment() {

    lateinit var connectionStore: ConnectionStore
    lateinit var binding: ProviderBundle

    val viewModel: StartViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must be a MainActivity or this cast throws. onAttach runs before
        // onCreate, so the store is set before any view work.
        connectionStore = (activity as MainActivity).getActivityComponent().connectionStore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
        // The back key can dismiss the sheet. Outside taps are turned off separately in
        // onCreateDialog.
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_start_popup, container, false)

        // Id of the required child view that is looked up next, reported if it is missing
        var missingId = R.id.popup_container
        // Required views are checked in a fixed order. The first one missing is reported by id
        // through Failures.fail, null is returned and binding stays unset.
        val popupContainer = ViewFinder.findById(R.id.popup_container, view) as LinearLayout?
        if (popupContainer != null) {
            missingId = R.id.content
            val content = ViewFinder.findById(R.id.content, view) as LinearLayout?
            if (content != null) {
                missingId = R.id.root
                if ((ViewFinder.findById(R.id.root, view) as ConstraintLayout?) != null) {
                    missingId = R.id.compat_inset_bottom
                    if ((ViewFinder.findById(R.id.compat_inset_bottom, view) as Guideline?) != null) {
                        missingId = R.id.compat_timer_inclusion
                        val timerInclusion: View? = ViewFinder.findById(R.id.compat_timer_inclusion, view)
                        if (timerInclusion != null) {
                            val timerBinding = IncludedLayoutBinding.bind(timerInclusion)

                            val root = view as ConstraintLayout
                            binding = ProviderBundle(root, popupContainer, content, timerBinding)

                            // The safe call skips this when the inflated root has no layout
                            // params.
                            root.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

                            val layoutContainer = binding.layoutContainer as LinearLayout
                            val layoutListener = GlobalLayoutCallback(layoutContainer, 7)
                            // A new listener is added on every view creation. None is removed
                            // here.
                            layoutContainer.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

                            return binding.root as ConstraintLayout
                        }
                    }
                }
            }
        }
        Failures.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This reads binding, so it depends on onCreateView having succeeded. A fragment that
        // returned no view never reaches this callback.
        StateBinder.bindState(
            viewModel.state,
            binding.includedBinding as IncludedLayoutBinding,
            requireActivity()
        )
        (binding.actionContainer as LinearLayout).setOnClickListener(ClickDispatcher(this, 22))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assumes the base class creates a BottomSheetDialog; any other dialog type makes this
        // cast throw.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogShowListener(this, 2))

        dialog.apply {
            setCancelable(true)
            // The back key still cancels, but touching outside the sheet does not.
            setCanceledOnTouchOutside(false)
        }
        return dialog
    }
}
