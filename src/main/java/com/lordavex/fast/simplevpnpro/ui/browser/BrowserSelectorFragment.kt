/*
 * Shows a loading spinner until the injected model finishes loading, then reveals up to two
 * navigation buttons based on flags the model exposes. Dependencies are injected from the hosting
 * MainActivity's component when the fragment attaches, so viewModel is set before the view is
 * built. While the view is resumed, child coroutines run init and collect the model's flows, and
 * each button appears only when its own flag is true and loading is false.
 */
package com.lordavex.fast.simplevpnpro.ui.browser

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentBrowserSelectorBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class BrowserSelectorFragment : Fragment() {

    @Inject
    lateinit var viewModel: BrowserSelectorModel

    private lateinit var binding: FragmentBrowserSelectorBinding

    /**
     * The host activity must be MainActivity, because the cast throws if it is not.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent
            .inject(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =  FragmentBrowserSelectorBinding.inflate(inflater,container,false)

        binding.button4.setOnClickListener {
            findNavController().navigate(R.id.nav_browser)
        }
        binding.button5.setOnClickListener {
            findNavController().navigate(R.id.nav_home)
        }

        // Both buttons start hidden and the spinner starts visible, so nothing can be tapped
        // before the first flow values arrive.
        binding.button4.visibility = View.GONE
        binding.button5.visibility = View.GONE
        binding.progressBar6.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            // This block restarts each time the view returns to RESUMED, which means init runs
            // again on every resume. The collectors are cancelled whenever the view drops below
            // RESUMED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED){
                launch {
                    viewModel.init()
                }
                launch {
                    // For example, browser true with isLoading true gives false, so button4 stays
                    // hidden until loading ends.
                    viewModel.browser.combine(viewModel.isLoading){ browser, isLoading ->
                        browser && ! isLoading
                    }.collect{
                        binding.button4.visibility = if (it) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    viewModel.ipsecure.combine(viewModel.isLoading){ ipsecure, isLoading ->
                        ipsecure && ! isLoading
                    }.collect{
                        binding.button5.visibility = if (it) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    // The spinner follows isLoading only and ignores the browser and ipsecure
                    // flags.
                    viewModel.isLoading.collect{
                        binding.progressBar6.visibility = if (it) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        return binding.root
    }

}
