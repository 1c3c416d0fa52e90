/*
 * Shows the live state of the current connection: the location name and icon, the connected time,
 * the bytes downloaded and uploaded, and a countdown to an unlock end time, plus a button that
 * disconnects and goes back. The activity's component injects the factory in onAttach,
 * onCreateView builds the binding and the Glide request manager, and onViewCreated then starts the
 * ad, the LiveData observers and a flow collector. The action bar title is shown only between
 * onStart and onStop.
 */
package com.lordavex.fast.simplevpnpro.ui.connectinfo

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.snackbar.Snackbar
import com.lordavex.common.boundresource.Status
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.millisToHoursMinutesSeconds
import com.lordavex.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.databinding.FragmentConnectInfoBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ConnectInfoFragment : Fragment() {
    private val TAG = "ConnectInfoFragment"

    /**
     * Injected in onAttach; it must be set before viewModel is first read in onViewCreated, since
     * the lazy viewModels delegate builds the view model from it.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: ConnectInfoViewModel by viewModels { viewModelFactory }

    private lateinit var requestBuilder: RequestManager

    lateinit var binding: FragmentConnectInfoBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConnectInfoBinding.inflate(inflater, container, false);
        // Glide.with(this) ties image loads to this fragment's lifecycle, so loads stop when the
        // fragment does.
        requestBuilder = Glide.with(this)
        return binding.root
    }

    /**
     * The title is shown while the fragment is started and hidden again in onStop.
     */
    override fun onStart() {
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(true)
        super.onStart()
    }

    override fun onStop() {
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()

        viewModel.initAd(activity, binding.adContainer)

        viewModel.curLocation.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Status.ERROR) {
                Snackbar.make(view, "Error loading locations", Snackbar.LENGTH_SHORT).show()
            }

            val data = resource.data
            if (data != null) {
                binding.stats.locationTitle.text = data.name

                // The icon is picked in order: a bundled resource for the country, then the remote
                // imageUrl if it is not empty, then the generic globe.
                val locationIconId = viewModel.getLocationIconId(data.country)
                if (locationIconId != null) {
                    binding.stats.locationIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            requireContext(), locationIconId
                        )
                    )
                } else if (data.imageUrl != null && data.imageUrl != "") {
                    requestBuilder.`as`(Drawable::class.java).centerInside().clone()
                        .load(data.imageUrl)
                        .into(binding.stats.locationIcon)
                } else {
                    binding.stats.locationIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            requireActivity(),
                            R.drawable.ic_globe
                        )
                    )
                }
            }
        }

        // A null duration shows the placeholder string rather than a time.
        viewModel.connectDuration.observe(viewLifecycleOwner) { milliSeconds ->
            if (milliSeconds != null) {
                binding.stats.connectDurationText.text = formateTime(milliSeconds)
            } else {
                binding.stats.connectDurationText.text = getString(R.string.connect_duration_mask)
            }
        }

        // Null byte counts show "0 B" for both directions.
        viewModel.connectBytes.observe(viewLifecycleOwner) { bytes ->
            if (bytes != null) {
                binding.stats.dataDownload.text = formatBytes(bytes.inBytes)
                binding.stats.dataUpload.text = formatBytes(bytes.outBytes)
            } else {
                binding.stats.dataDownload.text = "0 B"
                binding.stats.dataUpload.text = "0 B"
            }
        }

        binding.disconnectButton.setOnClickListener {
            try {
                viewLifecycleOwner.lifecycleScope.launch {
                    // This lifecycle is the fragment's own, so a tap is ignored unless the
                    // fragment is resumed.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        return@launch
                    }
                    val activity = this@ConnectInfoFragment.activity ?: return@launch
                    viewModel.disconnect(activity)
                    // This is checked again after disconnect, so navigating up happens only while
                    // the fragment is still added and resumed.
                    if (isAdded && isResumed) {
                        findNavController().navigateUp()
                    }
                }

            } catch (t: Throwable) {
                Log.e(TAG, t.message ?: "")
                t.printStackTrace()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it leaves
            // it, so the countdown ticks only while visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels a running countdown loop as soon as a new end time
                // arrives, and a null end time hides the layout.
                viewModel.unlockEndTimeFlow.collectLatest { endTime ->
                    if (endTime == null) {
                        binding.remainTimeLayout.root.visibility = View.GONE
                        return@collectLatest
                    } else {
                        binding.remainTimeLayout.root.visibility = View.VISIBLE
                    }

                    // Count down the remaining unlock time once per second while resumed
                    while (isActive) {
                        // The time left is recomputed from the clock on each tick rather than
                        // counted down, so delays do not add drift. Once it goes negative, the
                        // text is set to zero and the loop stops.
                        val remain = endTime - currentTimeMillis()
                        if (remain < 0) {
                            binding.remainTimeLayout.remainTimeTV.text = "00:00:00"
                            break
                        }
                        binding.remainTimeLayout.remainTimeTV.text = remain.millisToHoursMinutesSeconds()
                        delay(secondsToMillis(1))
                    }
                }
            }
        }

    }

    fun formatBytes(bytes: Long): String =
        Formatter.formatShortFileSize(requireActivity(), bytes)

    /**
     * Whole seconds are split into hours, minutes and seconds, and any part below a second is
     * dropped. For example, 3,725,000 ms gives 3725 s, which is 1 h, 2 m and 5 s, shown as "1h 2m
     * 5s". 65,000 ms gives "1m 5s", 5,000 ms gives "5s", and 3,600,000 ms gives "1h 0m 0s",
     * because minutes always appear when hours do.
     */
    fun formateTime(milliSeconds: Long): String {
        var seconds = milliSeconds / 1000
        val hours = seconds / 3600
        seconds -= hours * 3600
        val min = seconds / 60
        seconds -= min * 60
        val sec = seconds

        var result = ""
        if (hours > 0) result += "${hours}h "
        if (hours > 0 || min > 0) result += "${min}m "

        return result + "${sec}s"
    }
}
