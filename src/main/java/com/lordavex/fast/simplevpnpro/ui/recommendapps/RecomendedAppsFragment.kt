/*
 * Shows a list of recommended apps for one of four screen types, chosen by an index in the
 * fragment arguments and passed to the view model in onCreate. Tapping an item reads the view
 * model's premium flow once: premium users get the URL opened, others get the paywall.
 * onCreateView records whether the action bar was showing, forces it visible, binds the adapter to
 * the view model's dataList and wires custom appbar and toolbar views to collectors. onDestroyView
 * uses the recorded state and the paywall flag to either restore or hide the action bar.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.core.common.configureToolbarAndAppbarLayoutCustomViews
import com.lordavex.fast.simplevpnpro.databinding.FragmentRecomendedAppsBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RecomendedAppsFragment : Fragment() {

    lateinit var binding: FragmentRecomendedAppsBinding

    /**
     * Set by injection in onAttach; the viewModels delegate reads it on the first access of
     * viewModel, in onCreate, so injection must come first.
     */
    lateinit var viewModelFactory: ViewModelFactory

    val viewModel: RecomendedAppsViewModel by viewModels { viewModelFactory }

    lateinit var listAdapter: RecomAppsListAdapter

    private val onClickListener by lazy {
        createOnClickListener()
    }

    /**
     * Both flags are read only by onDestroyView to decide whether the action bar ends up shown or
     * hidden.
     */
    private var isPaywallShown = false
    private var isPrevToolbarShown = false

    enum class ScreenType { SOCIAL, MOVIES, BROWSING, GAMING }

    companion object {
        const val TYPE_KEY = "recomended_type"
    }

    private fun createOnClickListener(): (String) -> Unit = fun(url: String) {
        openLinkOrPaywall(url)
    }

    private fun openLinkOrPaywall(url: String) {
        // Waits until the view is resumed, then takes the current premium value once rather than
        // collecting it.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            with(viewModel) {
                if (isPremiumEnabledFlow.first()) {
                    openLink(url)
                } else {
                    openPaywall()
                }
            }
        }
    }

    fun openLink(url: String) {
        // Any exception from startActivity, such as no app handling the URL, is swallowed and the
        // tap does nothing.
        runCatching {
            requireContext().startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            })
        }
    }

    suspend fun openPaywall() {
        // Set before navigating so that onDestroyView hides the action bar instead of restoring
        // it.
        isPaywallShown = true
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        viewModel.navigateToPaywall(this)
    }

    // Init functions ---------------------------------------------------------

    private fun setAppbar(customAppBar: View) {
        // Each collector runs in its own coroutine in the view's lifecycle scope, so all four are
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            customAppBar.collectAppbarBackground(this@RecomendedAppsFragment)
        }

        val connectionStatus = customAppBar.findViewById<View>(R.id.connectionStatus)
        val activeTime = customAppBar.findViewById<TextView>(R.id.activeTime)

        viewLifecycleOwner.lifecycleScope.launch {
            connectionStatus.collectConnectDuration(activeTime, this@RecomendedAppsFragment)
        }

        val titleLabel = customAppBar.findViewById<TextView>(R.id.titleLabel)
        viewLifecycleOwner.lifecycleScope.launch {
            titleLabel.collectTitle(this@RecomendedAppsFragment)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            customAppBar.collectAdTexts(this@RecomendedAppsFragment)
        }
    }

    private fun setToolbar(toolbar: View) {
        val btnPremium = toolbar.findViewById<View?>(R.id.btnPremium)
        viewLifecycleOwner.lifecycleScope.launch {
            btnPremium.collectPremiumButtonVisibility(this@RecomendedAppsFragment)
        }

        btnPremium?.setOnClickListener {
            // Launched in the fragment's scope, not the view's, like the button in onCreateView.
            lifecycleScope.launch { openPaywall() }
        }
    }

    // Lifecycle ---------------------------------------------------------

    override fun onAttach(context: Context) {
        // The host must be MainActivity for this cast and injection to succeed.
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or key give index 0, which is SOCIAL; only an out-of-range index falls
        // back to MOVIES, e.g. 3 gives GAMING but 4 throws and becomes MOVIES.
        val type: ScreenType = runCatching {
            val typeIndex = arguments?.getInt(TYPE_KEY) ?: 0
            ScreenType.values()[typeIndex]
        }.getOrNull() ?: ScreenType.MOVIES

        viewModel.setScreenType(type)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecomendedAppsBinding.inflate(inflater, container, false)
        // Reset on each view creation, so returning from the paywall starts unflagged.
        isPaywallShown = false
        // Captured before the show() call below, otherwise it would always read true.
        isPrevToolbarShown =
            (activity as? AppCompatActivity)?.supportActionBar?.isShowing == true
        (activity as? AppCompatActivity)?.supportActionBar?.show()

        with(binding.recyclerView) {
            listAdapter = RecomAppsListAdapter(
                requireContext(),
                listOf(),
                onClickListener
            )
            adapter = listAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and stops when it drops below
            // it.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dataList.collect { dataList ->
                    listAdapter.updateItems(dataList)
                }
            }
        }

        binding.btnGetPremium.setOnClickListener {
            lifecycleScope.launch {
                openPaywall()
            }
        }

        binding.btnDisconnect.setOnClickListener {
            viewModel.disableEnableVpn(requireActivity())
        }

        viewLifecycleOwner.lifecycleScope.launch { collectPremiumState() }
        viewLifecycleOwner.lifecycleScope.launch { collectVpnButtonLabel() }

        configureToolbarAndAppbarLayoutCustomViews(
            R.layout.app_bar_recommended_apps,
            R.layout.toolbar_get_premium
        ) { appbar: View, toolbar: View ->
            setAppbar(appbar)
            setToolbar(toolbar)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Only when the bar was showing before this screen and no paywall was opened is it shown;
        // every other case hides it.
        if (isPrevToolbarShown && isPaywallShown.not()) {
            (activity as? AppCompatActivity)?.supportActionBar?.show()
        } else {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
        }
    }
}
