/*
 * Drives a premium-purchase screen whose buttons and preloader follow LiveData from an injected
 * GetPremiumViewModel. onAttach injects the dependencies, onCreateView inflates the binding and
 * fills the subscription text, and onViewCreated wires observers and click listeners, so both must
 * run before any helper touches binding or the view model. The premium and trial buttons turn the
 * view model's checkedId into a product name and call buy with page type 1 or 2. When
 * isPremiumEnable emits true, a congratulation dialog appears, and its OK button navigates up.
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
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentGetPremiumV2Binding
import com.lordavex.fast.simplevpnpro.services.LogService
import eb.f
import kotlin.jvm.internal.Ref

class GetPremiumV2Fragment: Fragment() {

    /**
     * Assigned by the injection in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logService: LogService

    private val TAG = "GetPremiumFragment"

    /**
     * Set in onCreateView; the preloader helpers and listeners rely on it being initialised first.
     */
    private lateinit var binding: FragmentGetPremiumV2Binding

    lateinit var getPremiumViewModel: GetPremiumViewModel
    /**
     * Passes the host activity along with the product name; requireActivity throws if the fragment
     * is no longer attached.
     */
    private fun buy(name: String, pageType: Int) = getPremiumViewModel.buy(name, requireActivity(), pageType)

    /**
     * Exact inverse of showPreloader: the spinner and the two button areas are never visible
     * together.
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
     * callbackOk runs only from the positive button, after dismissal; Cancel just dismisses. An
     * IllegalStateException while building or showing the dialog is passed to f.a() and printed
     * instead of propagating.
     */
    private fun showConfirmDialog(title: Int, descr: Int, callbackOk: () -> Unit) {
        try {
            val restoreAlertDialog = AlertDialog.Builder(requireActivity()).also {
                it.setTitle(title)
                it.setMessage(descr)
                it.setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                it.setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    callbackOk()
                }
            }
            restoreAlertDialog.show()
        } catch (e: IllegalStateException) {
            f.a().b("event_code_25045")
            f.a().c(e)
            e.printStackTrace()
        }
    }

    /**
     * super.onAttach runs before injection; the cast throws ClassCastException if the host is not
     * MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGetPremiumV2Binding.inflate(inflater, container, false)
        val root = binding.root

        // ViewPager
        ScreenSlidePagerAdapter(requireActivity())

        // textview
        binding.supscriptionTerm2.text = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and above use the explicit legacy mode flag; older devices fall back to the
            // single-argument overload.
            Html.fromHtml(getString(R.string.m_premium_subscription_desc), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(getString(R.string.m_premium_subscription_desc))
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen starts in loading state until one of the observers below hides the preloader.
        showPreloader()

        // Only a true value hides the preloader; false leaves the current visibility unchanged.
        getPremiumViewModel.isAvailable().observe(this.viewLifecycleOwner) { isAvailable ->
            if (isAvailable) {
                hidePreloader()
            }
        }
        // Reacts to both values, so a false here restores the buttons even if isAvailable never
        // emitted true.
        getPremiumViewModel.isInProccess().observe(viewLifecycleOwner) { isInProcess ->
            if (isInProcess) {
                showPreloader()
            } else {
                hidePreloader()
            }
        }
        // The trial button is visible exactly when the last emitted value is true.
        getPremiumViewModel.isPremiumEnable().observe(viewLifecycleOwner) {
            if (!it) {
                binding.getTrialButton.visibility = View.GONE
            } else {
                binding.getTrialButton.visibility = View.VISIBLE
            }
        }

        // Shared by the observer and the dismiss listener: a repeated true emission while the
        // dialog is open returns early, and dismissal clears the flag so a later true can show it
        // again.
        val premiumDialogShown = Ref.BooleanRef()
        getPremiumViewModel.isPremiumEnable().observe(viewLifecycleOwner) {
            if (it) {
                // Пользователь успешно приобрел Premium

                // Показываем диалоговое окно; по кнопке OK закрываем этот экран.
                try {
                    // предотвращаем повторное создание диалогового окна
                    if (premiumDialogShown.element) return@observe
                    premiumDialogShown.element = true

                    val restoreAlertDialog = AlertDialog.Builder(requireContext()).also {
                        it.setTitle(R.string.congratulation)
                        it.setMessage(R.string.you_have_premium)
                        it.setPositiveButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                            try {
                                // Leaves this screen; a navigation failure is logged under TAG
                                // rather than crashing the click handler.
                                NavHostFragment.findNavController(this).navigateUp()
                            } catch (throwable: Throwable) {
                                Log.e(TAG, throwable.message ?: "")
                                throwable.printStackTrace()
                            }
                        }
                        it.setOnDismissListener {
                            premiumDialogShown.element = false
                        }
                    }
                    restoreAlertDialog.show()
                } catch (e: java.lang.IllegalStateException) {
                    f.a().b("event_code_25045")
                    f.a().c(e)
                    e.printStackTrace()
                }
            }
        }

        // смена подписки
        binding.restorePurchaseButton.setOnClickListener {
            showConfirmDialog(
                R.string.subscription_change_dialog_title,
                R.string.subscription_change_dialog_description,
            ) {
                // Any checkedId other than the three radio ids yields an empty string, which is
                // still passed to save.
                val type = when (getPremiumViewModel.checkedId) {
                    R.id.mounth -> {
                        "month"
                    }
                    R.id.week -> {
                        "week"
                    }
                    R.id.year -> {
                        "year"
                    }
                    else -> ""
                }
                getPremiumViewModel.save(type)
            }
        }

        binding.getPremiumButton.setOnClickListener {
            // An unrecognised checkedId exits without calling buy; this button passes page type 1,
            // the trial button passes 2.
            val type = when (getPremiumViewModel.checkedId) {
                R.id.week -> "podpiska_week"
                R.id.mounth -> "podpiska_mounth"
                R.id.year -> "podpiska_year"
                else -> return@setOnClickListener
            }
            buy(type, 1)
        }

        // пробная версия
        binding.getTrialButton.setOnClickListener {
            val type = when (getPremiumViewModel.checkedId) {
                R.id.week -> "podpiska_week"
                R.id.mounth -> "podpiska_mounth"
                R.id.year -> "podpiska_year"
                else -> return@setOnClickListener
            }
            buy(type, 2)
        }
    }

    /**
     * A simple pager adapter that represents 3 page fragments, in
     * sequence.
     */
    inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * Fixed page count; createFragment must handle positions 0 to 2.
         */
        override fun getItemCount(): Int = 3

        /**
         * Position 1 maps to Page2Fragment and position 2 to Page3Fragment; position 0 and any
         * other value fall through to Page1Fragment.
         */
        override fun createFragment(position: Int): Fragment {
           return when(position) {
                1 -> Page2Fragment()
                2 -> Page3Fragment()
                else -> Page1Fragment()
            }
        }
    }
}
