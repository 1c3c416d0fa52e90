/*
 * Runs a three-page survey in a ViewPager2 and enables Next only when the current page has at
 * least one selected tag. Each page reports its whole selection through onItemSelectedListener,
 * which stores it under the pager's current position and refreshes the button; page changes
 * refresh it too. On the last page, Next merges every page's tags, logs them as an analytics event
 * and asks the view model to close the survey.
 */
package com.lordavex.fast.simplevpnpro.ui.survey

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.databinding.FragmentSurveyBinding
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.logger.api.LogService
import javax.inject.Inject

class SurveyFragment : Fragment() {

  private lateinit var binding: FragmentSurveyBinding
  private lateinit var viewPager: ViewPager2

  private lateinit var btnNext: Button

  @Inject
  lateinit var factory: ViewModelFactory

  @Inject
  lateinit var logService: LogService

  /**
   * Holds the latest full selection for each page position; an emptied page keeps its key with an
   * empty list, which flatten skips.
   */
  private val selectedTagsPerPage = mutableMapOf<Int, List<String>>()

  /**
   * The key comes from the pager's position at call time, not from which page sent the list.
   */
  val onItemSelectedListener: (List<String>) -> Unit = { selectedItems ->
    val currentPage = viewPager.currentItem
    selectedTagsPerPage[currentPage] = selectedItems
    updateButtonState()
  }

  private fun onNextClick(view: View) {
    val currentItem = viewPager.currentItem
    val totalPages = viewPager.adapter?.itemCount ?: 0

    // With itemCount 3, position 2 is last; a missing adapter gives totalPages 0, so no position
    // matches and the pager just advances.
    if (currentItem == totalPages - 1) {
      // Copied into an ArrayList so putSerializable accepts it; tags are joined page by page, and
      // duplicates across pages are kept.
      val allTags = ArrayList(selectedTagsPerPage.values.flatten())
      val params = Bundle()
      params.putSerializable("points", allTags)
      logService.analyticLog("survey_complete", params)
      viewModel.closeWithFade(this)
    } else {
      viewPager.setCurrentItem(viewPager.currentItem + 1)
    }
  }

  private fun updateButtonState() {
    // A page with no entry counts as empty, so Next stays disabled on a newly shown page until
    // something is selected there.
    val currentTags = selectedTagsPerPage[viewPager.currentItem].orEmpty()
    val enable = currentTags.isNotEmpty()
    btnNext.isEnabled = enable
    btnNext.isClickable = enable
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    (activity as LoadingActivity).activityComponent.inject(this)
    // Pages restored by the child fragment manager get the selection listener again.
    childFragmentManager.addFragmentOnAttachListener { _, child ->
      when (child) {
        is SurveyPage1 -> child.setOnTagSelectedListener(onItemSelectedListener)
        is SurveyPage2 -> child.setOnTagSelectedListener(onItemSelectedListener)
        is SurveyPage3 -> child.setOnTagSelectedListener(onItemSelectedListener)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // Back presses are consumed and ignored while the survey is shown.
      }
    })
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentSurveyBinding.inflate(inflater, container, false)
    viewPager = binding.viewPager
    btnNext = binding.btnNext
    btnNext.isEnabled = false
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        updateButtonState()
      }
    })
    val pagerAdapter = ScreenSlidePagerAdapter(requireActivity())
    binding.viewPager.adapter = pagerAdapter
    btnNext.isEnabled = false
    btnNext.isClickable = false
    btnNext.setOnClickListener { onNextClick(it) }

    return binding.root
  }

  private val viewModel: SurveyViewModel by viewModels { factory }

  /**
   * Hosted by this fragment, so pages live in childFragmentManager, which the attach listener in
   * onAttach watches.
   */
  inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(this@SurveyFragment) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
      return when (position) {
        0 -> SurveyPage1().also {
          it.setOnTagSelectedListener(onItemSelectedListener)
        }

        1 -> SurveyPage2().also {
          it.setOnTagSelectedListener(onItemSelectedListener)
        }

        else -> SurveyPage3().also {
          it.setOnTagSelectedListener(onItemSelectedListener)
          // Runs each time the adapter creates the third page, not each time that page is shown.
          viewModel.onShowLastPage()
        }
      }
    }
  }
}
