/*
 * Drives the VPN home screen shown while a connection exists or is changing. onAttach injects
 * HomeViewModel through MainActivity's component before onCreateView reads it. onCreateView binds
 * LiveData from the view model to the ad container, duration and traffic labels and server
 * caption. It also combines MainActivity's connection-state and ad-preparation flows to set the
 * connect button, state text and animation. Clicks go through companion helpers that pick a
 * view-model action from the activity's current state, and onDestroyView hands cleanup to the view
 * model.
 */
package com.lordavex.fast.simplevpnpro.ui.homeconnected

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.common.boundresource.Resource
import com.lordavex.fast.simplevpnpro.databinding.FragmentHomeConnectedBinding
import com.lordavex.fast.simplevpnpro.entities.Server
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.ui.home.HomeViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class HomeConnectedFragment : Fragment() {

    private lateinit var binding: FragmentHomeConnectedBinding
    @Inject
    lateinit var viewModel: HomeViewModel

    /**
     * Injection has to happen here, before onCreateView, because viewModel is lateinit and is read
     * there first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeConnectedBinding.inflate(inflater, container, false)

        val root: View = binding.root

        requireActivity().actionBar

        viewModel.setNavController(findNavController())

        // repeatOnLifecycle re-runs initAd each time the view reaches RESUMED and cancels the
        // block when it drops below, so ad setup can run several times per view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.initAd(requireActivity(), binding.adContainer)
            }
        }
        // switchMap re-subscribes to isAdsShow whenever the premium flag changes; ads show only
        // for a non-premium user with ads enabled, e.g. isAdsShow=true, isPremium=false gives
        // true.
        viewModel.isPremium().switchMap { isPremium ->
            viewModel.isAdsShow().map { isAdsShow ->
                isAdsShow && !isPremium
            }
        }.observe(viewLifecycleOwner) { onAdsVisibilityChanged(this, it) }

        viewModel.connectDuration.observe(viewLifecycleOwner){
            if (it != null) {
                // Splits a millisecond count with integer division, e.g. 3,723,456 gives h=1, m=2,
                // s=3 and "01:02:03"; leftover milliseconds are dropped.
                val h = it/(1000*60*60)
                val m = (it-h*1000*60*60)/(1000*60)
                val s = (it-h*1000*60*60-m*1000*60)/(1000)

                binding.connectionDurationText.text = String.format("%02d:%02d:%02d", h, m, s)
            }
        }
        viewModel.connectBytes.observe(viewLifecycleOwner){
            if (it != null) {
                // Each diff is formatted with the platform's short file-size formatter before the
                // "/s" suffix is added.
                binding.connectionInSpeed.text = String.format("▼ %s/s", formatBytes(it.inDiff))
                binding.connectionOutSpeed.text = String.format("▲ %s/s", formatBytes(it.outDiff))
            }
        }

        // Reads and clears the activity's connectLimitState under the view model's lock, so a
        // "need_extend" value triggers extendVPNConnect once. "exceded" is cleared with no action,
        // and any other value is left untouched.
        synchronized(viewModel.syncForConnectExtender) {
            val connectExtenderResult = (requireActivity() as MainActivity).connectLimitState
            if (connectExtenderResult == "need_extend") {
                (requireActivity() as MainActivity).connectLimitState = ""
                viewModel.extendVPNConnect(requireActivity())
            } else if (connectExtenderResult == "exceded") {
                (requireActivity() as MainActivity).connectLimitState = ""
            }
        }

        // This observer and the state collector below both write connectionStateText, so the
        // caption shows whichever ran last.
        viewModel.server.observe(viewLifecycleOwner) { onServerChanged(this, it) }

        // Hidden until the first collected state decides whether the animation shows.
        binding.connectionStateAnimImage.visibility = View.GONE

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                (requireActivity() as MainActivity).connectStateForViews
                    .combine((requireActivity() as MainActivity).isPreparingToShowAd)
                { connectState, isPreparingToShowAd ->
                    when {
                        // While an ad is being prepared, the button is disabled and settled states
                        // appear as transitional ones: disconnected shows as disconnecting and
                        // connected as connecting. A null flag counts as false.
                        isPreparingToShowAd == true -> {
                            binding.connectButton.isEnabled = false
                            when (connectState) {
                                ConnectionState.disconnected -> ConnectionState.disconnecting
                                ConnectionState.connected -> ConnectionState.connecting
                                else -> connectState
                            }
                        }
                        else -> {
                            binding.connectButton.isEnabled = true
                            connectState
                        }
                    }
                }.collect { connectState ->
                    var connectStateResId: Int
                    // Defaults apply to connected and disconnected: animation hidden and the
                    // connecting drawable loaded but stopped.
                    var textVisibility = View.GONE;
                    var connectButtonBackgroundResId: Int
                    var connectionImage: Int = R.drawable.anim_connecting;
                    when (connectState) {
                        ConnectionState.connected -> {
                            connectButtonBackgroundResId = R.drawable.ic_connected_btn_light
                            connectStateResId = R.string.connected
                        }
                        else -> {
                            connectButtonBackgroundResId = R.drawable.ic_dis_connected_btn_light
                            when (connectState) {
                                ConnectionState.connecting -> {
                                    connectStateResId = R.string.connecting
                                    connectionImage = R.drawable.anim_connecting
                                    textVisibility = View.VISIBLE
                                }
                                ConnectionState.disconnecting -> {
                                    connectStateResId = R.string.disconnecting
                                    connectionImage = R.drawable.anim_disconnecting
                                    textVisibility = View.VISIBLE
                                }
                                else -> {
                                    connectStateResId = R.string.disconnected
                                }
                            }
                        }
                    }
                    // The background is chosen only by connected versus any other state; the
                    // animation depends on the transitional states.
                    binding.connectButton.background = ContextCompat.getDrawable(requireContext(), connectButtonBackgroundResId)
                    binding.connectionStateText.text = getString(connectStateResId)
                    binding.connectionStateAnimImage.visibility = textVisibility
                    binding.connectionStateAnimImage.apply {
                        // setImageResource swaps in a new drawable on every emission, so the
                        // animation is started or stopped on that new instance, not a previous
                        // one.
                        setImageResource(connectionImage)
                        (drawable as? AnimatedVectorDrawable)?.apply {
                            if (textVisibility == View.VISIBLE) {
                                start()
                            } else {
                                stop()
                            }
                        }
                    }
                }
            }
        }
        
        // The button and the animation image share one listener, so tapping either toggles the
        // connection.
        val onConnectButtonClick = View.OnClickListener {
            Companion.onConnectButtonClick(this, it)
        }

        binding.connectButton.setOnClickListener(onConnectButtonClick)
        binding.connectionStateAnimImage.setOnClickListener(onConnectButtonClick)

        binding.fixConnectionButton.setOnClickListener{
            onFixConnectionClick(this, it)
        }

        return root
    }

    companion object {
        /**
         * Only a current state of disconnected starts a connection; connecting, connected and
         * disconnecting all go to disconnectionClick.
         */
        private fun onConnectButtonClick(fragment: HomeConnectedFragment, v: View) {
            try {
                //TODO поменять на что-то более общее
                if ((fragment.requireActivity() as MainActivity).connectStateForViews.value == ConnectionState.disconnected) {
                    fragment.viewModel.connectionClick(fragment.requireActivity() as MainActivity)
                } else {
                    fragment.viewModel.disconnectionClick(fragment.requireActivity() as MainActivity)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log("event_code_25049")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        private fun onFixConnectionClick(fragment: HomeConnectedFragment, v: View) {
            fragment.viewModel.fixConnectionClick(fragment.requireActivity() as MainActivity)
        }

        private fun onAdsVisibilityChanged(fragment: HomeConnectedFragment, isVisible: Boolean?) {
            // A null or false value gives INVISIBLE, which keeps the container's layout space,
            // unlike GONE.
            if (isVisible != null && isVisible == true) {
                fragment.binding.adContainer.visibility = View.VISIBLE
            } else {
                fragment.binding.adContainer.visibility = View.INVISIBLE
            }
        }

        private fun onServerChanged(fragment: HomeConnectedFragment, serverResult: Resource<Server?>?) {
            // The caption is replaced only when both country and ip are present; otherwise the
            // state text set by the collector stays.
            if (serverResult != null && serverResult.data != null && serverResult.data!!.ip != null
                && serverResult.data!!.country != null) {
                fragment.binding.connectionStateText.text = fragment.getString(R.string.connected_connection_data, serverResult.data!!.country, serverResult.data!!.ip)
            }
        }
    }

    override fun onDestroyView() {
        // Lets the view model release view-bound work before the fragment's view is torn down.
        viewModel?.apply {
            destroyView()
        }
        super.onDestroyView()
    }

    /**
     * Uses the activity as the formatting context, so it throws if called while the fragment is
     * detached.
     */
    private fun formatBytes(bytes: Long): String = Formatter.formatShortFileSize(requireActivity(), bytes)
}
