/*
 * Runs a three-page onboarding pager and leaves it by navigating up once the user is done.
 * onAttach injects the fade transformer from the host activity's component. onCreateView then
 * wires the pager, the tab dots and both buttons around one adapter, whose isLastPage check
 * decides every exit. Skip, Next on the last page, and a drag while resting on the last page all
 * go through closeWithFade.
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
import com.lordavex.fast.simplevpnpro.databinding.FragmentOnboarding2Binding
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.utils.PageSwitchAnimationFade
import javax.inject.Inject

class Onboarding2Fragment : Fragment() {
    private lateinit var binding: FragmentOnboarding2Binding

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
        binding = FragmentOnboarding2Binding.inflate(inflater, container, false)

        val root = binding.root

        val pagerAdapter = ScreenSlidePagerAdapter(requireActivity())
        binding.viewPager.adapter = pagerAdapter

        // The no-op callback leaves each tab without text, so the strip only marks which page is
        // showing.
        TabLayoutMediator(
            binding.pagerTabLayout,
            binding.viewPager,
            ::ignoreTabPosition
        ).attach()

        // Captured here so that leaving the last page restores the layout's original label.
        val defaultBtnText = binding.btnNext.text
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // A drag that begins while the pager rests on the last page, such as a swipe past
                // its end, closes onboarding.
                if (pagerAdapter.isLastPage(position) && positionOffset == 0f &&
                    binding.viewPager.scrollState == ViewPager2.SCROLL_STATE_DRAGGING
                ) {
                    closeWithFade()
                }
            }

            override fun onPageSelected(position: Int) {
                if (pagerAdapter.isLastPage(position)) {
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
                // Moves one page forward, which only happens from page 0 or 1 because the last
                // page closes instead.
                binding.viewPager.currentItem += 1
            }
        }

        return root
    }

    private fun closeWithFade() {
        // The fade transformer is set just before the navigation pops this destination.
        binding.viewPager.setPageTransformer(animationFade)
        findNavController().navigateUp()
    }

    /**
     * Built on the activity, so the page fragments are held by the activity's fragment manager.
     */
    inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            // Position 0 and any unexpected index both give the first page.
            return when (position) {
                1 -> Page2Var2Fragment()
                2 -> Page3Var2Fragment()
                else -> Page1Var2Fragment()
            }
        }

        fun isLastPage(position: Int): Boolean {
            // With three items, only position 2 counts as last.
            return this.itemCount - 1 == position
        }
    }

    private fun ignoreTabPosition(tab: TabLayout.Tab, position: Int) {
        /* do nothing */
    }
}
