/*
 * Shows three subscription periods (week, month, year) as a radio group, each paired with a
 * tappable description block. If the injected billing service is the Russia variant, prices come
 * from the view model's subscription list and a spinner stays up until a successful response
 * arrives. Otherwise the discount hints are hidden and the content appears at once. The view
 * model's premium period preselects a button until the user taps a block. Every checked change
 * restyles the blocks and writes the checked id back to the view model.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentPremiumSwitchButtonV2Binding
import com.lordavex.fast.simplevpnpro.entities.SubscriptionListResponse
import com.lordavex.common.ApiResponse
import com.lordavex.common.ApiSuccessResponse
import com.lordavex.fast.simplevpnpro.services.BillingServiceInterface
import com.lordavex.fast.simplevpnpro.services.BillingServiceRussia
import javax.inject.Inject

class PremiumSwitchButtonV2Fragment : Fragment() {


    private val TAG = "PremiumSwitchButtonV2Fragment"
    /**
     * Not assigned in this class, so it must be set before onCreateView runs, or the first access
     * throws.
     */
    lateinit var viewModel: GetPremiumViewModel

    @Inject
    lateinit var billingService: BillingServiceInterface

    /**
     * Once true, later premiumPeriod values no longer move the selection. It is reset in onAttach,
     * so a reattached fragment accepts preselection again.
     */
    private var isUserChanged = false

    private lateinit var radioGroup: RadioGroup

    private lateinit var binding: FragmentPremiumSwitchButtonV2Binding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isUserChanged = false
        (activity as MainActivity).activityComponent.inject(this);
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment


        binding = FragmentPremiumSwitchButtonV2Binding.inflate(inflater, container, false)

        // The radio group sits inside the included switch layout, so it is looked up there by id.
        radioGroup =
            binding.premiumSwicthLayout.findViewById<View>(R.id.customSwitch) as RadioGroup

        // Content stays hidden until one of the branches below calls hideLoading.
        showLoading()

        if (billingService is BillingServiceRussia) {
            val radioButton1 = radioGroup.findViewById<RadioButton>(R.id.week)
            val radioButton2 = radioGroup.findViewById<RadioButton>(R.id.mounth)
            val radioButton3 = radioGroup.findViewById<RadioButton>(R.id.year)

            // Bound to the view lifecycle. Only a non-null success response fills prices and hides
            // the spinner; any other response leaves the spinner showing.
            viewModel.subscriptionsV2.observe(viewLifecycleOwner, Observer<ApiResponse<SubscriptionListResponse>> { apiResponse ->

                if (apiResponse != null && apiResponse is ApiSuccessResponse) {

                    val subList = apiResponse.body

                    subList.items.forEach {
                        // Item ids other than week, month and year are skipped, and views for
                        // items missing from the list keep their layout text.
                        when (it.id) {
                            "week" -> {
                                // A price of 299 is shown as "299₽".
                                binding.price1.text = String.format("%d₽", it.price);
                                binding.priceDescription1.text =
                                    String.format(getString(R.string.d_week), it.period_price)
                                radioButton1.text = getString(
                                    R.string.premium_button_text, "%d₽".format(it.price),
                                    getString(R.string.premium_week)
                                );
                            }
                            "month" -> {
                                binding.price2.text = String.format("%d₽", it.price);
                                binding.priceDescription2.text =
                                    String.format(getString(R.string.d_month), it.period_price)
                                radioButton2.text = getString(
                                    R.string.premium_button_text, "%d₽".format(it.price),
                                    getString(R.string.premium_month)
                                );
                            }
                            "year" -> {
                                binding.price3.text = String.format("%d₽", it.price);
                                binding.priceDescription3.text =
                                    String.format(getString(R.string.d_month), it.period_price)
                                // Unlike the other two buttons, the year button formats
                                // period_price instead of price and uses the month label.
                                radioButton3.text = getString(
                                    R.string.premium_button_text,
                                    "%d₽".format(it.period_price),
                                    getString(R.string.premium_month)
                                );
                            }
                        }
                    }

                    hideLoading()
                }
            })

        } else {

            // Hide discount hints
            binding.discountContainer.visibility = View.GONE
            hideLoading()   // hide loading spinner
        }

        viewModel.premiumPeriod.observe(viewLifecycleOwner, Observer<String> {
            Log.d(TAG, String.format("viewModel.premiumPeriod.observe %s", it))

            // Once the user picked a period, server-driven preselection is ignored
            if (isUserChanged)
                return@Observer

            if (it != null) {
                // Any other value leaves the current selection untouched.
                when (it) {
                    "week" -> {
                        radioGroup.check(R.id.week)
                    }
                    "month" -> {
                        radioGroup.check(R.id.mounth)
                    }
                    "year" -> {
                        radioGroup.check(R.id.year)
                    }
                }
            }
        })

        // The flag is set before check, so the preselection observer stops overriding the choice.
        // The check call then fires the listener below.
        binding.subscriptionDesc1.setOnClickListener {
            isUserChanged = true
            radioGroup.check(R.id.week)
        }

        binding.subscriptionDesc2.setOnClickListener {
            isUserChanged = true
            radioGroup.check(R.id.mounth)
        }
        binding.subscriptionDesc3.setOnClickListener {
            isUserChanged = true
            radioGroup.check(R.id.year)
        }

        // Each drawable is fetched once, and the same instance is shared by all three blocks.
        val unchecked =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.premium_switch_button_v2_inactive
            )
        val checked =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.premium_switch_button_v2_checked
            )
        // All three blocks are reset before one is highlighted. Any id other than week or mounth,
        // including -1 when the group is cleared, highlights the third block.
        radioGroup.setOnCheckedChangeListener { _, i ->
            binding.subscriptionDesc1.background = unchecked
            binding.subscriptionDesc2.background = unchecked
            binding.subscriptionDesc3.background = unchecked
            when (i) {
                R.id.week -> {
                    binding.subscriptionDesc1.background = checked
                }

                R.id.mounth -> {
                    binding.subscriptionDesc2.background = checked
                }
                else -> {
                    binding.subscriptionDesc3.background = checked
                }
            }
            // The id is stored both as a plain field and as LiveData, so the view model can read
            // it directly or observe it.
            viewModel.checkedId = i
            viewModel.checkedIdLiveData.value = i
        }

        return binding.root
    }

    fun hideLoading() {
        // Shows the content and hides the spinner; showLoading does the reverse.
        binding.progressHideContainer.visibility = View.VISIBLE
        binding.progressBar4.visibility = View.GONE
    }

    fun showLoading() {
        binding.progressHideContainer.visibility = View.GONE
        binding.progressBar4.visibility = View.VISIBLE
    }
}
