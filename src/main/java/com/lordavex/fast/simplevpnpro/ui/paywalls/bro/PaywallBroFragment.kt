package com.lordavex.fast.simplevpnpro.ui.paywalls.bro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.BindingErrors
import unnamed.FragmentExtensions
import unnamed.FragmentPaywallBroBinding
import unnamed.InfoBlockBinding
import unnamed.InsetsListener
import unnamed.LifecycleScopes
import unnamed.LoadingOverlayBinding
import unnamed.OfferAdapter
import unnamed.OfferClickCallback
import unnamed.PaymentMethod
import unnamed.PaymentProvidersBinding
import unnamed.PaywallBroClickListener
import unnamed.PaywallBroFlowCollector
import unnamed.PaywallViewModel
import unnamed.PeriodGiftHost
import unnamed.PromoBlockBinding
import unnamed.PurchaseHelper
import unnamed.ReviewsAdapter
import unnamed.ReviewsBinding
import unnamed.RowBinding
import unnamed.UiSupport
import unnamed.ViewFinder
import unnamed.ViewModelFactory
import unnamed.WindowInsetsHelper

/**
 * Paywall screen that binds its layout by hand, fills the offers and reviews lists and starts its
 * collectors. binding and the adapters are set in onCreateView, so hideContent, showContent and
 * showLoading must not run before it.
 */
class PaywallBroFragment : Fragment() {

    lateinit var binding: FragmentPaywallBroBinding
    /**
     * The factory is read on first access, so the view model must not be touched before onAttach
     * assigns viewModelFactory.
     */
    val viewModel: PaywallViewModel by viewModels { viewModelFactory }
    lateinit var offersAdapter: OfferAdapter
    lateinit var reviewsAdapter: ReviewsAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Month names follow the default locale as it was when the fragment was created.
     */
    val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    /**
     * Starts false, so showContent leaves the promo block hidden until this is set.
     */
    var promoVisible = false

    lateinit var periodGiftHost: PeriodGiftHost
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Throws ClassCastException if the host activity is not MainActivity. All dependencies are
     * taken from its component here, before any view is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (activity as MainActivity).activityComponent
        periodGiftHost = component.periodGiftHost()
        // Resolves the purchase helper eagerly; the instance itself is not kept here.
        component.appComponent.purchaseHelperProvider.get() as PurchaseHelper
        viewModelFactory = component.viewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        FragmentExtensions.attachLifecycleObserver(this)
        val view = inflater.inflate(R.layout.fragment_paywall_bro, container, false)

        // Reports a required child view that is absent from the inflated layout.
        fun missingView(parent: View, id: Int): View? {
            BindingErrors.fail("Missing required view with ID: " + parent.resources.getResourceName(id))
            return null
        }

        // These lookups only check that the view exists. The results are not kept.
        if (ViewFinder.findChildViewById<LinearLayout>(2131361886, view) == null) return missingView(view, 2131361886)
        if (ViewFinder.findChildViewById<ConstraintLayout>(2131361943, view) == null) return missingView(view, 2131361943)
        if (ViewFinder.findChildViewById<ConstraintLayout>(2131361944, view) == null) return missingView(view, 2131361944)

        val autoRenewView = ViewFinder.findChildViewById<View>(2131362106, view)
            ?: return missingView(view, 2131362106)
        val autoRenewSwitch = ViewFinder.findChildViewById<Switch>(2131362271, autoRenewView)
            ?: return missingView(autoRenewView, 2131362271)
        val autoRenewText = ViewFinder.findChildViewById<TextView>(2131363220, autoRenewView)
            ?: return missingView(autoRenewView, 2131363220)
        val autoRenew = RowBinding(autoRenewView as LinearLayout, autoRenewSwitch, autoRenewText)

        val purchaseButton = ViewFinder.findChildViewById<LinearLayout>(2131362109, view)
            ?: return missingView(view, 2131362109)
        val backButton = ViewFinder.findChildViewById<ImageView>(2131362227, view)
            ?: return missingView(view, 2131362227)

        val providersView = ViewFinder.findChildViewById<View>(2131362381, view)
            ?: return missingView(view, 2131362381)
        if (ViewFinder.findChildViewById<TextView>(2131363490, providersView) == null) {
            return missingView(providersView, 2131363490)
        }
        if (ViewFinder.findChildViewById<TextView>(2131363491, providersView) == null) {
            return missingView(providersView, 2131363491)
        }
        val providersListView = ViewFinder.findChildViewById<View>(2131363522, providersView)
            ?: return missingView(providersView, 2131363522)
        val providersList = RowBinding.bind(providersListView)
        providersView as LinearLayout
        val paymentProviders = PaymentProvidersBinding(providersList)

        val contentFrame = ViewFinder.findChildViewById<FrameLayout>(2131362419, view)
            ?: return missingView(view, 2131362419)

        val reviewsView = ViewFinder.findChildViewById<View>(2131362423, view)
            ?: return missingView(view, 2131362423)
        if (ViewFinder.findChildViewById<ImageView>(2131362449, reviewsView) == null) {
            return missingView(reviewsView, 2131362449)
        }
        val reviewsList = ViewFinder.findChildViewById<RecyclerView>(2131363374, reviewsView)
            ?: return missingView(reviewsView, 2131363374)
        val reviews = ReviewsBinding(reviewsView as ConstraintLayout, reviewsList, false)

        val infoView = ViewFinder.findChildViewById<View>(2131362424, view)
            ?: return missingView(view, 2131362424)
        // This ID is also checked under reviewsView. Each search is scoped to its own parent, so
        // the two are found separately.
        if (ViewFinder.findChildViewById<ImageView>(2131362449, infoView) == null) {
            return missingView(infoView, 2131362449)
        }
        if (ViewFinder.findChildViewById<TextView>(2131363610, infoView) == null) {
            return missingView(infoView, 2131363610)
        }
        val infoBlock = InfoBlockBinding(infoView as ConstraintLayout, 6)

        val offersList = ViewFinder.findChildViewById<RecyclerView>(2131363241, view)
            ?: return missingView(view, 2131363241)

        val promoView = ViewFinder.findChildViewById<View>(2131363285, view)
            ?: return missingView(view, 2131363285)
        if (ViewFinder.findChildViewById<ImageView>(2131362451, promoView) == null) {
            return missingView(promoView, 2131362451)
        }
        if (ViewFinder.findChildViewById<LinearLayout>(2131362769, promoView) == null) {
            return missingView(promoView, 2131362769)
        }
        val promoLabel = ViewFinder.findChildViewById<TextView>(2131363330, promoView)
            ?: return missingView(promoView, 2131363330)
        val promoDescription = ViewFinder.findChildViewById<TextView>(2131363331, promoView)
            ?: return missingView(promoView, 2131363331)
        val promoPrice = ViewFinder.findChildViewById<TextView>(2131363467, promoView)
            ?: return missingView(promoView, 2131363467)
        val promoNote = ViewFinder.findChildViewById<TextView>(2131363603, promoView)
            ?: return missingView(promoView, 2131363603)
        val promoBlock = PromoBlockBinding(
            promoView as ConstraintLayout, promoLabel, promoDescription, promoPrice, promoNote, 5
        )

        val composeView = ViewFinder.findChildViewById<ComposeView>(2131363286, view)
            ?: return missingView(view, 2131363286)
        if (ViewFinder.findChildViewById<TextView>(2131363538, view) == null) return missingView(view, 2131363538)

        val loadingView = ViewFinder.findChildViewById<View>(2131363650, view)
            ?: return missingView(view, 2131363650)
        val loadingState = LoadingOverlayBinding.bind(loadingView)

        // Built only after every lookup has succeeded, so a partly filled binding is never
        // assigned.
        val newBinding = FragmentPaywallBroBinding(0)
        newBinding.root = view as NestedScrollView
        newBinding.autoRenew = autoRenew
        newBinding.purchaseButton = purchaseButton
        newBinding.backButton = backButton
        newBinding.paymentProviders = paymentProviders
        newBinding.contentFrame = contentFrame
        newBinding.reviews = reviews
        newBinding.infoBlock = infoBlock
        newBinding.offersList = offersList
        newBinding.promoBlock = promoBlock
        newBinding.loadingState = loadingState
        binding = newBinding

        // First use of viewModel, which creates it through viewModelFactory.
        UiSupport.bindToViewModel(composeView, viewModel)

        val currentBinding = binding
        val reviewsSection = currentBinding.reviews as ReviewsBinding

        ((currentBinding.infoBlock as InfoBlockBinding).root as ConstraintLayout).visibility = View.GONE
        (reviewsSection.root as ConstraintLayout).visibility = View.VISIBLE
        val adapter = OfferAdapter(requireContext(), OfferClickCallback(this, 6))
        offersAdapter = adapter
        (currentBinding.offersList as RecyclerView).adapter = adapter

        requireContext()
        val newReviewsAdapter = ReviewsAdapter(0)
        newReviewsAdapter.items = emptyList()
        reviewsAdapter = newReviewsAdapter
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val reviewsRecycler = reviewsSection.reviewsList as RecyclerView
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

        val reviewItems = viewModel.reviews
        // Repeats the reviews five times, so 4 reviews become 20 items. An empty source stays
        // empty.
        reviewsAdapter.items = reviewItems + reviewItems + reviewItems + reviewItems + reviewItems
        // The whole list was replaced, so a full refresh is used.
        reviewsAdapter.notifyDataSetChanged()

        (currentBinding.backButton as ImageView).setOnClickListener(PaywallBroClickListener(this, 0))

        (currentBinding.purchaseButton as LinearLayout).setOnClickListener(PaywallBroClickListener(this, 1))

        // Runs before the collectors are launched.
        viewModel.selectProvider(
            (currentBinding.paymentProviders as PaymentProvidersBinding).providers as RowBinding,
            requireActivity()
        )

        ((currentBinding.autoRenew as RowBinding).root as LinearLayout)
            .setOnClickListener(PaywallBroClickListener(this, 2))

        // Starts the paywall's collectors in the view lifecycle scope.
        UiSupport.launch(
            LifecycleScopes.lifecycleScope(viewLifecycleOwner), null, null,
            PaywallBroFlowCollector(this, null, this, 0), 3
        )
        UiSupport.launch(
            LifecycleScopes.lifecycleScope(viewLifecycleOwner), null, null,
            PaywallBroFlowCollector(this, null, this, 1), 3
        )
        UiSupport.launch(
            LifecycleScopes.lifecycleScope(viewLifecycleOwner), null, null,
            PaywallBroFlowCollector(this, null, this, 2), 3
        )
        UiSupport.launch(
            LifecycleScopes.lifecycleScope(viewLifecycleOwner), null, null,
            PaywallBroFlowCollector(this, null, this, 3), 3
        )
        UiSupport.launch(
            LifecycleScopes.lifecycleScope(viewLifecycleOwner), null, null,
            PaywallBroFlowCollector(this, null, this, 4), 3
        )

        // Insets go to the scroll view itself, not to the wrapper returned below.
        val root = binding.root as NestedScrollView
        WindowInsetsHelper.setOnApplyWindowInsetsListener(root, InsetsListener(11))

        // Returns the wrapper, so the fragment's root view is not binding.root.
        return periodGiftHost.wrapInFrameLayout(this, binding.root as NestedScrollView, "bro")
    }

    /**
     * INVISIBLE keeps each view's space, so the layout does not shift while the content is hidden.
     */
    fun hideContent() {
        (binding.offersList as RecyclerView).visibility = View.INVISIBLE
        (binding.purchaseButton as LinearLayout).visibility = View.INVISIBLE
        ((binding.promoBlock as PromoBlockBinding).root as ConstraintLayout).visibility = View.INVISIBLE
        ((binding.autoRenew as RowBinding).root as LinearLayout).visibility = View.INVISIBLE
    }

    /**
     * The promo block reappears only when promoVisible is set. The auto-renew row is removed
     * entirely while SBP is the selected method.
     */
    fun showContent() {
        (binding.offersList as RecyclerView).visibility = View.VISIBLE
        (binding.purchaseButton as LinearLayout).visibility = View.VISIBLE
        if (promoVisible) {
            ((binding.promoBlock as PromoBlockBinding).root as ConstraintLayout).visibility = View.VISIBLE
        }
        ((binding.autoRenew as RowBinding).root as LinearLayout).visibility =
            if (viewModel.paymentMethods.selectedMethod.value == PaymentMethod.SBP) View.GONE else View.VISIBLE
    }

    /**
     * Shows only the spinner and hides the title and message texts. The content underneath is left
     * as it is.
     */
    fun showLoading() {
        ((binding.loadingState as LoadingOverlayBinding).container as FrameLayout).visibility = View.VISIBLE
        ((binding.loadingState as LoadingOverlayBinding).progressBar as ProgressBar).visibility = View.VISIBLE
        ((binding.loadingState as LoadingOverlayBinding).titleText as TextView).visibility = View.GONE
        ((binding.loadingState as LoadingOverlayBinding).messageText as TextView).visibility = View.GONE
    }
}
