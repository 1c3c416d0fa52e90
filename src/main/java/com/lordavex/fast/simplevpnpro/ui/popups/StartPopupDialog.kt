/*
 * Shows a full-height bottom sheet over LoadingActivity with a terms area and a continue button
 * that closes the sheet. onAttach injects the factory, onCreate sets the theme, onCreateDialog
 * builds the BottomSheetDialog with a show listener, onCreateView inflates the binding and
 * onViewCreated wires the clicks. The sheet is expanded and stretched only once the dialog is
 * shown, and hiding it by dragging dismisses the fragment.
 */
package com.lordavex.fast.simplevpnpro.ui.popups

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.databinding.DialogPopupStartBinding
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import javax.inject.Inject

class StartPopupDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var binding: DialogPopupStartBinding

    /**
     * Created lazily on first access in onViewCreated, after onAttach has set viewModelFactory;
     * reading it earlier would hit the uninitialized lateinit factory.
     */
    val viewModel: StartPopupViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must be a LoadingActivity (the graph injects this dialog from its
        // component) or this cast throws. onAttach runs before onCreate, so the factory is set
        // before any view work.
        (activity as LoadingActivity).activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, or the theme is
        // not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPopupStartBinding.inflate(inflater, container, false)
        val root = binding.root

        // The safe call skips this when the root was inflated without a parent and has no layout
        // params; full height is then set on the sheet container in onDialogShow.
        root.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model's helper gets the terms container and the activity and registers the
        // click handling on that container.
        viewModel.helperShowPrivacy.registerTermsOnClickListener(
            binding.termsContainer,
            requireActivity()
        )
        binding.btnContinue.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the dialog is shown, when the sheet container exists and can be found.
        dialog.setOnShowListener { onDialogShow(it) }

        dialog.apply {
            setCancelable(true)
            // Back press still cancels, but a tap outside the sheet does not.
            setCanceledOnTouchOutside(false)
        }
        return dialog
    }

    /**
     * Opens the sheet fully expanded at full height; a sheet that gets hidden closes the dialog.
     */
    private fun onDialogShow(dialogInterface: DialogInterface) {
        val bottomSheet = (dialogInterface as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = 0
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The state-loss variant does not throw if the fragment state was already saved
                // when the sheet is swiped away.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismissAllowingStateLoss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }
}
