/*
 * Shows three onboarding pages in a pager and exits by navigating up when the user finishes. The
 * fade transformer is injected in onAttach from the host activity's component. onCreateView
 * connects the pager, the tab indicator and both buttons to one adapter, and its isLastPage check
 * controls every way out. Skip, Next on the final page, and a drag that starts on the final page
 * all end in closeWithFade.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentOnboarding3Binding
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.utils.PageSwitchAnimationFade
import javax.inject.Inject

class Onboarding3Fragment : Fragment() {
    private lateinit var binding: FragmentOnboarding3Binding

    @Inject
    lateinit var animationFade: PageSwitchAnimationFade

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as LoadingActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboarding3Binding.inflate(inflater, container, false)

        val root = binding.root

        val pagerAdapter = ScreenSlidePagerAdapter(requireActivity())
        binding.viewPager.adapter = pagerAdapter

        // The tab callback does nothing, so tabs carry no text and only show the current page.
        TabLayoutMediator(
            binding.pagerTabLayout,
            binding.viewPager,
            ::ignoreTabPosition
        ).attach()

        // Saved so the original label can come back after leaving the final page.
        val defaultBtnText = binding.btnNext.text
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Dragging while settled on the final page, for example swiping beyond it, closes
                // onboarding.
                if (pagerAdapter.isLastPage(position) && positionOffset == 0f &&
                    binding.viewPager.scrollState == ViewPager2.SCROLL_STATE_DRAGGING
                ) {
                    closeWithFade()
                }
            }

            override fun onPageSelected(position: Int) {
                if (pagerAdapter.isLastPage(position)) {
                    // The final page relabels Next, since a click there closes rather than
                    // advances.
                    binding.btnNext.setText(R.string.button_get_started)
                } else {
                    binding.btnNext.text = defaultBtnText
                }
            }
        })

        binding.btnSkip.setOnClickListener {
            closeWithFade()
        }

        binding.btnNext.setOnClickListener {
            if (pagerAdapter.isLastPage(binding.viewPager.currentItem)) {
                closeWithFade()
            } else {
                // Steps forward by one, reachable only from page 0 or 1 because the final page
                // closes instead.
                binding.viewPager.currentItem += 1
            }
        }

        return root
    }

    private fun closeWithFade() {
        // The transformer is installed right before navigateUp pops this destination.
        binding.viewPager.setPageTransformer(animationFade)
        findNavController().navigateUp()
    }

    /**
     * Constructed from the activity, so the activity's fragment manager holds the page fragments.
     */
    inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            // Index 0, and any index outside 1 and 2, yields the first page.
            return when (position) {
                1 -> Page2Var3Fragment()
                2 -> Page3Var3Fragment()
                else -> Page1Var3Fragment()
            }
        }

        fun isLastPage(position: Int): Boolean {
            // With itemCount fixed at 3, only position 2 is last.
            return this.itemCount - 1 == position
        }
    }

    private fun ignoreTabPosition(tab: TabLayout.Tab, position: Int) {
        /* do nothing */
    }
}
