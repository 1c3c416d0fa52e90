package com.lordavex.fast.simplevpnpro.ui.paywalls.bro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.databinding.FragmentPaywallBroRocketBinding
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.showPremiumSubscriptionSuccessDialog
import com.lordavex.logger.api.LogService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Paywall screen on the shared bro/rocket layout with the bro header: fills the offers and
 * reviews lists and starts its collectors. binding and the adapters are set in onCreateView, so
 * hideContent, showContent and showLoading must not run before it.
 */
class PaywallBroFragment : Fragment() {

    lateinit var binding: FragmentPaywallBroRocketBinding
    /**
     * The factory is read on first access, so the view model must not be touched before onAttach
     * injects viewModelFactory.
     */
    val viewModel: PaywallBroViewModel by viewModels { viewModelFactory }
    lateinit var offersAdapter: BroOffersAdapter
    lateinit var reviewsAdapter: BroReviewsAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Month names follow the default locale as it was when the fragment was created.
     */
    val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    /**
     * Starts false, so showContent leaves the pay description hidden until this is set.
     */
    var promoVisible = false

    @Inject lateinit var logService: LogService
    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Throws ClassCastException if the host activity is not MainActivity. All dependencies are
     * injected from its component here, before any view is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPaywallBroRocketBinding.inflate(inflater, container, false)

        val reviewsSection = binding.headerBro

        // The layout holds both headers, and this screen shows only the bro one.
        binding.headerRocket.root.visibility = View.GONE
        reviewsSection.root.visibility = View.VISIBLE
        val adapter = BroOffersAdapter(requireContext(), ::onOfferSelected)
        offersAdapter = adapter
        binding.offersRecycler.adapter = adapter

        reviewsAdapter = BroReviewsAdapter(requireContext())
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val reviewsRecycler = reviewsSection.reviewsRecycler
        reviewsRecycler.adapter = reviewsAdapter
        reviewsRecycler.layoutManager = layoutManager

        // Stops the enclosing NestedScrollView from intercepting drags, so horizontal swipes reach
        // the reviews list. Returning false leaves the event to the RecyclerView.
        reviewsRecycler.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            false
        }

        // First use of viewModel, which creates it through viewModelFactory.
        val reviewItems = viewModel.reviewsData
        // Repeats the reviews five times, so 5 reviews become 25 items. An empty source stays
        // empty. The whole list is replaced, so the adapter refreshes fully.
        reviewsAdapter.submitList(reviewItems + reviewItems + reviewItems + reviewItems + reviewItems)

        binding.closeBtn.setOnClickListener(PaywallBroClickListener(this, 2))

        binding.btnMakePurchase.setOnClickListener(PaywallBroClickListener(this, 0))

        // Runs before the collectors are launched.
        viewModel.registerTerms(binding.footer.termsContainer, requireActivity())

        binding.btnEnableTrial.root.setOnClickListener(PaywallBroClickListener(this, 1))

        // Starts the paywall's collectors in the view lifecycle scope. Each one is cancelled when
        // the view drops below RESUMED and restarts on each resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.selectedOffer.collect { offer -> onSelectedOfferChanged(offer) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // True hides the content behind the loading state. False hides the whole status
                // overlay before showing content.
                viewModel.purchaseInProcess.collect {
                    if (it) {
                        hideContent()
                        showLoading()
                    } else {
                        binding.wait.root.visibility = View.GONE
                        showContent()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.offers.collect { result -> onOffersChanged(result) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Opens the dialog only on true; false does nothing.
                viewModel.isPremiumEnable.collect { premiumState ->
                    if (premiumState) {
                        showPremiumSubscriptionSuccessDialog()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Every three seconds move the reviews list one item forward, wrapping back to the
                // start.
                while (isActive) {
                    delay(3000L)
                    // Example: with 5 reviews and item 4 first visible, next is 5, which equals the
                    // size, so the list jumps back to 0. Otherwise it smooth-scrolls to next.
                    val next = layoutManager.findFirstVisibleItemPosition() + 1
                    val size = reviewsAdapter.itemCount
                    if (next == size) {
                        binding.headerBro.reviewsRecycler.scrollToPosition(0)
                    } else {
                        val scroller = SlowSmoothScroller(binding.headerBro.reviewsRecycler.context)
                        scroller.targetPosition = next
                        layoutManager.startSmoothScroll(scroller)
                    }
                }
            }
        }

        return binding.root
    }

    // Purchase button text
    private fun getMakePurchaseText(offer: SubscriptionOffer?): String {
        return if (offer != null && offer.hasTrial()) {
            val durationTerm = adaptToDurationText(
                offer.trialHumanReadableDuration(requireContext().resources),
                true,
                "-",
                false,
            )
            // A blank trial text falls back to the plain continue label instead of a trial label
            // with an empty gap.
            if (durationTerm.isNotBlank())
                requireContext().getString(R.string.try_s_trial, durationTerm)
            else
                requireContext().getString(R.string.continue_t)
        } else {
            requireContext().getString(R.string.continue_t)
        }
    }

    /**
     * A null offer counts as having no trial, so the switch, hint and pay description all fall
     * back to their off state.
     */
    private fun onSelectedOfferChanged(offer: SubscriptionOffer?) {
        val isTrial = offer != null && offer.hasTrial()
        binding.btnEnableTrial.root.isSelected = isTrial
        binding.btnEnableTrial.customSwitch.isChecked = isTrial
        binding.btnEnableTrial.noPaymentsNowText.visibility = if (isTrial) View.VISIBLE else View.GONE
        binding.textTvPurch.text = getMakePurchaseText(offer)
        if (isTrial && offer != null) {
            // promoVisible mirrors the pay description visibility set below in both branches.
            promoVisible = true
            binding.payDescription.root.visibility = View.VISIBLE
            val timeTrial = offer.trialHumanReadableDuration(requireContext().resources, true)
            binding.payDescription.trialDurationText.text = requireContext()
                .getString(R.string.s_free, adaptToDurationText(timeTrial, true, " ", false))
            // The trial period is shown as a zero price in the offer's currency.
            binding.payDescription.priceTrialText.text = "${offer.currencyCode} 00.00"
            binding.payDescription.priceText.text = "${offer.currencyCode} ${offer.formattedPrice()}"
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // The first value of the trial duration is added as days and rolls over into the next
            // year. With 30, the date shown is 30 days from now.
            calendar.add(Calendar.DAY_OF_YEAR, timeTrial.first.toInt())
            binding.payDescription.startFullPriceText.text =
                requireContext().getString(R.string.due_s, dateFormat.format(calendar.time))
        } else {
            // INVISIBLE rather than GONE keeps the block's space, so the layout does not shift
            // when the offer changes.
            promoVisible = false
            binding.payDescription.root.visibility = View.INVISIBLE
        }
    }

    private fun onOffersChanged(result: Resourcer<Pair<Boolean, List<SubscriptionOffer>>>) {
        when (result) {
            // Loading is shown like a purchase in progress.
            is Resourcer.Loading -> {
                hideContent()
                showLoading()
            }
            is Resourcer.Success -> {
                // A successful result carries the trial flag together with the list of offers for
                // the adapter.
                val (isTrial, offers) = result.asSuccess().data!!
                offersAdapter.submitList(offers, isTrial)
                binding.wait.root.visibility = View.GONE
                showContent()
            }
            // Failure shows the overlay with only the error text; the progress bar and the
            // no-offers text are GONE.
            is Resourcer.Error -> {
                hideContent()
                binding.wait.root.visibility = View.VISIBLE
                binding.wait.progressBar.visibility = View.GONE
                binding.wait.noOffers.visibility = View.GONE
                binding.wait.offersLoadingError.visibility = View.VISIBLE
            }
        }
    }

    fun onCloseClicked(view: View) {
        findNavController().navigateUp()
    }

    fun onOfferSelected(offer: SubscriptionOffer) {
        viewModel.selectOffer(offer)
    }

    fun onMakePurchaseClicked(view: View) {
        viewModel.makePurchase(requireActivity())
    }

    /**
     * The switch does not toggle itself here. Its look changes only when selectedOffer emits.
     */
    fun onTrialSwitchClicked(view: View) = viewModel.tryToSwitchTrial()

    /**
     * INVISIBLE keeps each view's space, so the layout does not shift while the content is hidden.
     */
    fun hideContent() {
        binding.offersRecycler.visibility = View.INVISIBLE
        binding.btnMakePurchase.visibility = View.INVISIBLE
        binding.payDescription.root.visibility = View.INVISIBLE
        binding.btnEnableTrial.root.visibility = View.INVISIBLE
    }

    /**
     * The pay description reappears only when promoVisible is set.
     */
    fun showContent() {
        binding.offersRecycler.visibility = View.VISIBLE
        binding.btnMakePurchase.visibility = View.VISIBLE
        if (promoVisible) {
            binding.payDescription.root.visibility = View.VISIBLE
        }
        binding.btnEnableTrial.root.visibility = View.VISIBLE
    }

    /**
     * Shows only the spinner and hides the no-offers and error texts. The content underneath is
     * left as it is.
     */
    fun showLoading() {
        binding.wait.root.visibility = View.VISIBLE
        binding.wait.progressBar.visibility = View.VISIBLE
        binding.wait.noOffers.visibility = View.GONE
        binding.wait.offersLoadingError.visibility = View.GONE
    }
}
