/*
 * Drives the premium purchase screen by observing GetPremiumViewModel LiveData and applying it to
 * the inflated layout. The observers switch between a progress bar and the purchase buttons, show
 * or hide the trial and restore buttons, and show a congratulation dialog once premium is active.
 * Button taps become view model calls. Dependencies are injected in onAttach from MainActivity's
 * activityComponent, so the host must be MainActivity, and that injection must happen before
 * onViewCreated reads the view model. The checked plan id is mapped to a product name for buy, or
 * to a short plan word for save.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.h_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentGetPremiumV3Binding
import com.lordavex.fast.simplevpnpro.services.LogService
import eb.f
import javax.inject.Inject

class GetPremiumV3Fragment : Fragment() {

    /**
     * Set in onCreateView and read by every observer and helper below, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: FragmentGetPremiumV3Binding

    private val TAG = "GetPremiumFragment"

    @Inject lateinit var getPremiumViewModel: GetPremiumViewModel
    @Inject lateinit var logService: LogService

    override fun onAttach(context: Context) {
        // The cast throws ClassCastException if the host is not MainActivity; Dagger fills both
        // @Inject fields here.
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            return 3
        }

        /**
         * Position 1 yields Page2Fragment, 2 yields Page3Fragment, and 0 or any other value falls
         * back to Page1Fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 1) {
                Page2Fragment()
            } else if (position == 2) {
                Page3Fragment()
            } else {
                Page1Fragment()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGetPremiumV3Binding.inflate(inflater, container, false)
        val root = binding.root

        ScreenSlidePagerAdapter(requireActivity())

        // From API 24 the description goes through h_2.i; older releases parse it with the
        // one-argument Html.fromHtml, deprecated at that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.supscriptionTerm2.text = h_2.i(getString(R.string.m_premium_subscription_desc))
        } else {
            @Suppress("DEPRECATION")
            binding.supscriptionTerm2.text = Html.fromHtml(getString(R.string.m_premium_subscription_desc))
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen starts in the loading state. A false from isAvailable leaves it there, while
        // isInProccess can switch it either way, so whichever emits last decides.
        showPreloader()

        getPremiumViewModel.isAvailable.observe(viewLifecycleOwner) {
            if (it) hidePreloader()
        }

        getPremiumViewModel.isInProccess.observe(viewLifecycleOwner) {
            if (it) showPreloader() else hidePreloader()
        }

        // The trial button is shown only while a trial is offered and the yearly plan is selected
        Transformations.switchMap(getPremiumViewModel.isTrialEnabled) { isTrialEnabled ->
            getPremiumViewModel.checkedIdLiveData.map { checkedId ->
                isTrialEnabled && checkedId != null && checkedId == R.id.year
            }
        }.observe(viewLifecycleOwner) {
            if (!it) binding.getTrialButton.visibility = View.GONE else binding.getTrialButton.visibility = View.VISIBLE
        }

        getPremiumViewModel.isRestoreEnabled.observe(viewLifecycleOwner) {
            if (!it) binding.restorePurchaseButton.visibility = View.GONE else binding.restorePurchaseButton.visibility = View.VISIBLE
        }

        // Captured by the observer below so that repeated true emissions while a dialog is open do
        // not stack dialogs; the dismiss listener clears it so a later true can show one again.
        var premiumDialogShown = false
        getPremiumViewModel.isPremiumEnable.observe(viewLifecycleOwner) { hasPremium ->
            if (hasPremium) {
                try {
                    if (premiumDialogShown) return@observe

                    premiumDialogShown = true
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(R.string.congratulation)
                    builder.setMessage(R.string.you_have_premium)
                    builder.setPositiveButton(R.string.ok) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        try {
                            // Any Throwable from this call is logged rather than rethrown.
                            g7.a_2.K(this).h()
                        } catch (e: Throwable) {
                            Log.e(TAG, e.message ?: "")
                            e.printStackTrace()
                        }
                    }
                    builder.setOnDismissListener { premiumDialogShown = false }
                    builder.show()
                } catch (e: IllegalStateException) {
                    // requireContext throws IllegalStateException once the fragment is detached;
                    // the event code and the exception go to f.a() instead of crashing.
                    f.a().b("event_code_25045")
                    f.a().c(e)
                    e.printStackTrace()
                }
            }
        }

        binding.restorePurchaseButton.setOnClickListener {
            showConfirmDialog(R.string.subscription_change_dialog_title, R.string.subscription_change_dialog_description) {
                // Runs only after the user confirms. R.id.week, R.id.mounth and R.id.year map to
                // week, month and year, and any other id maps to an empty string.
                val plan = when (getPremiumViewModel.checkedId) {
                    R.id.week -> "week"
                    R.id.mounth -> "month"
                    R.id.year -> "year"
                    else -> ""
                }

                getPremiumViewModel.save(plan)
            }
        }

        binding.getPremiumButton.setOnClickListener {
            // An unrecognised plan id makes the click return early, so nothing is bought; for
            // example, R.id.year resolves to podpiska_year.
            val planName = when (getPremiumViewModel.checkedId) {
                R.id.week -> "podpiska_week"
                R.id.mounth -> "podpiska_mounth"
                R.id.year -> "podpiska_year"
                else -> return@setOnClickListener
            }
            // Both buttons use the same product names; only pageType differs, 3 here and 4 for the
            // trial button.
            buy(
                planName,
                3
            )
        }

        binding.getTrialButton.setOnClickListener {
            val planName = when (getPremiumViewModel.checkedId) {
                R.id.week -> "podpiska_week"
                R.id.mounth -> "podpiska_mounth"
                R.id.year -> "podpiska_year"
                else -> return@setOnClickListener
            }
            buy(
                planName,
                4
            )
        }

    }

    private fun buy(name: String, pageType: Int) {
        getPremiumViewModel.buy(name, requireActivity(), pageType)
    }

    /**
     * hidePreloader and showPreloader set the same three views to opposite states, so these calls
     * never show the progress bar together with the purchase controls.
     */
    private fun hidePreloader() {
        binding.progressBar.visibility = View.GONE
        binding.buttonsContainer.visibility = View.VISIBLE
        binding.getPremiumButton.visibility = View.VISIBLE
    }

    private fun showPreloader() {
        binding.progressBar.visibility = View.VISIBLE
        binding.buttonsContainer.visibility = View.GONE
        binding.getPremiumButton.visibility = View.GONE
    }

    /**
     * OK dismisses the dialog and then runs callbackOk, while Cancel only dismisses, so the action
     * needs explicit confirmation.
     */
    private fun showConfirmDialog(@StringRes title: Int, @StringRes descr: Int, callbackOk: () -> Unit) {
        try {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(title)
            builder.setMessage(descr)
            builder.setNegativeButton(R.string.cancel) { dialog, _ -> run {
                dialog.dismiss()
            } }
            builder.setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                callbackOk()
            }
            builder.show()
        } catch (e: IllegalStateException) {
            f.a().b("event_code_25045")
            f.a().c(e)
            e.printStackTrace()
        }
    }

}
