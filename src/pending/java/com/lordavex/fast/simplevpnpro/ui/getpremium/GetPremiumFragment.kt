/*
 * Shows the premium purchase screen: a three-page slider with a tab strip, subscription terms
 * rendered from HTML, and a buy button that starts a purchase through the injected view model. The
 * view model and log service are injected when the fragment attaches, before any view code reads
 * them. The view model's observable states drive the UI: a preloader hides the purchase controls
 * until purchases become available, and again while a purchase is in progress. When premium turns
 * on, one congratulation dialog appears, and confirming it navigates up. Each purchase path goes
 * through buy, which hands a product alias and the host activity to the view model.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentGetPremiumBinding
import com.lordavex.fast.simplevpnpro.databinding.SubscriptionButtonBinding
import com.lordavex.fast.simplevpnpro.entities.Subscription
import com.lordavex.fast.simplevpnpro.services.LogService

class GetPremiumFragment : Fragment() {

    /**
     * Set by injection in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var getPremiumViewModel: GetPremiumViewModel
    lateinit var logService: LogService
    private val TAG = "GetPremiumFragment"
    private lateinit var binding: FragmentGetPremiumBinding

    /**
     * Builds the slider pages on demand and maps each position to its own page fragment.
     */
    inner class ScreenSlidePagerAdapter(fa: FragmentActivity) :
        FragmentStateAdapter(fa) {
        /**
         * Must match the number of pages createFragment can return, so a page added to the when
         * also needs this count raised.
         */
        override fun getItemCount(): Int = 3
        override fun createFragment(position: Int): Fragment {
            // Position 0 and any unexpected position fall through to the first page.
            return when (position) {
                1 -> Page2Fragment()
                2 -> Page3Fragment()
                else -> Page1Fragment()
            }
        }
    }

    /**
     * Hides both purchase controls while the progress bar shows, so no purchase can start before
     * the view model is ready.
     */
    private fun showPreloader() {
        binding.progressBar.isVisible = true
        binding.buttonsContainer.isVisible = false
        binding.getPremiumButton.isVisible = false
    }

    private fun hidePreloader() {
        binding.progressBar.isVisible = false
        binding.buttonsContainer.isVisible = true
        binding.getPremiumButton.isVisible = true
    }

    private fun showButtons(inflater: LayoutInflater, subcriptionList: List<Subscription>) {
        for (i in subcriptionList) {
            val subscriptionButtonBinding =
                SubscriptionButtonBinding.inflate(inflater, binding.buttonsContainer, false)

            val view = subscriptionButtonBinding.root
            val buyTitleText = subscriptionButtonBinding.buyTitleText
            val buyPriceText = subscriptionButtonBinding.buyPriceText
            val buySaveFrameLayout = subscriptionButtonBinding.buySaveFrameLayout
            val buySaveText = subscriptionButtonBinding.buySaveText

            buyTitleText.text = i.title
            buyPriceText.text = i.price
            buySaveText.text = i.save
            if (i.save == "") {
                buySaveFrameLayout.visibility = View.GONE
            }
            view.setOnClickListener {
                buy(i.name)
            }
            binding.buttonsContainer.addView(view)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGetPremiumBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.viewPager.adapter = ScreenSlidePagerAdapter(requireActivity())
        TabLayoutMediator(binding.pagerTabLayout, binding.viewPager) { tab, position ->
        }.attach()


        // Html.fromHtml with flags exists only from API 24 (N), so older devices use the
        // single-argument form.
        binding.supscriptionTerm.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                getString(R.string.m_premium_subscription_desc),
                FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(getString(R.string.m_premium_subscription_desc))
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Purchase controls start hidden, and only the observers below reveal them.
        showPreloader()

        // This observer only hides the preloader; a false value leaves the current state
        // unchanged.
        getPremiumViewModel.isAvailable().observe(viewLifecycleOwner) { it ->
            if (it) {
                hidePreloader()
            }
        }

        // Toggles both ways, so ending a purchase brings the controls back, and starting one hides
        // them again.
        getPremiumViewModel.isInProccess().observe(viewLifecycleOwner) {
            if (it) {
                showPreloader()
            } else {
                hidePreloader()
            }
        }

        // Maps the selected option id to a product alias; with no matching id the click does
        // nothing.
        binding.getPremiumButton.setOnClickListener { view ->
            var subcription = ""
            if (getPremiumViewModel.checkedId == R.id.week) {
                subcription = "podpiska_week"
            } else if (getPremiumViewModel.checkedId == R.id.mounth) {
                subcription = "podpiska_mounth"
            } else if (getPremiumViewModel.checkedId == R.id.year) {
                subcription = "podpiska_year"
            } else {
                return@setOnClickListener
            }
            buy(subcription)
        }

        // Captured by the observer and the dismiss listener so that repeated true values never
        // stack a second dialog; dismissing resets it and allows a later one.
        var premiumDialog = false
        getPremiumViewModel.isPremiumEnable().observe(viewLifecycleOwner) {
            if (it) {
                try {
                    if (premiumDialog) {
                        return@observe
                    } else {
                        premiumDialog = true
                    }

                    // requireContext throws IllegalStateException when the fragment is detached,
                    // and the catch below records that case.
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(R.string.congratulation)
                        .setMessage(R.string.you_have_premium)
                        .setPositiveButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                            try {
                                // Leaves the purchase screen after confirmation; any failure to
                                // navigate is logged instead of crashing.
                                findNavController().navigateUp()
                            } catch (e: Throwable) {
                                Log.e(TAG, e.message ?: "")
                                e.printStackTrace()
                            }
                        }.setOnDismissListener {
                            premiumDialog = false
                        }
                    builder.show()
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().log("event_code_25045")
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }
        }
    }

    private fun buy(subcriptionAlias: String) {
        // The view model needs the activity to launch the purchase flow; this is the only place a
        // purchase is started.
        getPremiumViewModel.buy(subcriptionAlias, requireActivity(), 0)
    }
}
