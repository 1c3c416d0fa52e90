package com.lordavex.fast.simplevpnpro.ui.locations

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.databinding.FragmentLocationBinding
import com.lordavex.fast.simplevpnpro.repositories.LocationIconsLocalSource
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.launch

class LocationFragment : Fragment(), LocationRecyclerViewAdapter.OnItemClickListener {

    /**
     * factory must be set in onAttach before the first access, because this lazy factory reads
     * it.
     */
    val viewModel: LocationsViewModel by viewModels { factory }

    lateinit var factory: ViewModelFactory

    lateinit var logService: LogService

    lateinit var locationIconsLocalSource: LocationIconsLocalSource

    lateinit var binding: FragmentLocationBinding

    var adapter: LocationRecyclerViewAdapter? = null

    var shouldReload = true

    /** Follows the view model: while false (premium enforcement time used up) clicks do nothing. */
    private var isLocationsSelectable = true

    /**
     * The cast means only MainActivity can host this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets logService, factory and locationIconsLocalSource.
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_location, container, false)
        // id is reassigned before each lookup. The failure message after the chain then names the
        // first view that was not found.
        var id = R.id.rvLocations
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.tvEmptyList
            val textView = ViewBindings.findChildViewById<TextView>(view, id)
            if (textView != null) {
                id = R.id.vpnStatusView
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                if (progressBar != null) {
                    val constraintLayout = view as ConstraintLayout
                    binding = FragmentLocationBinding.bind(constraintLayout)
                    with(binding.rvLocations) {
                        layoutManager = LinearLayoutManager(context)
                        // Glide.with(this) ties image requests to this fragment's lifecycle. The
                        // adapter also receives the icon source created in onAttach.
                        adapter = LocationRecyclerViewAdapter(this@LocationFragment,
                            Glide.with(this),
                            requireContext(),
                            locationIconsLocalSource).also { this@LocationFragment.adapter = it }
                    }
                    return constraintLayout
                }
            }
        }
        // This point is reached when any of the three lookups returns null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each coroutine runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed. The three launches differ only in the flow collected while resumed.
        viewLifecycleOwner.lifecycleScope.launch { collectWhileResumed(0) }
        viewLifecycleOwner.lifecycleScope.launch { collectWhileResumed(1) }
        viewLifecycleOwner.lifecycleScope.launch { collectWhileResumed(2) }
    }

    /**
     * 0: the locations list (progress while loading, the empty text when there is none), 1: the
     * current location id, 2: whether locations may be chosen.
     */
    private suspend fun collectWhileResumed(kind: Int) {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            when (kind) {
                0 -> viewModel.locations.collect { resource ->
                    binding.vpnStatusView.visibility =
                        if (resource is Resourcer.Loading) View.VISIBLE else View.GONE
                    val items = resource.data.orEmpty()
                    if (resource !is Resourcer.Loading) adapter?.setValues(items)
                    binding.tvEmptyList.visibility =
                        if (resource !is Resourcer.Loading && items.isEmpty()) View.VISIBLE else View.GONE
                }
                1 -> viewModel.currentLocationId.collect { adapter?.setSelectedId(it) }
                else -> viewModel.isLocationsSelectable.collect { isLocationsSelectable = it }
            }
        }
    }

    /**
     * Without premium a location other than the free one opens the paywall (outside Russia). A
     * location that needs an ad unlock is set after the ad; the VPN then reconnects to it and the
     * screen closes. A refused choice shows the error.
     */
    override fun onItemClick(id: Int) {
        if (!isLocationsSelectable) return
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel.shouldShowPaywall(id)) {
                viewModel.showPaywall(this@LocationFragment)
                return@launch
            }
            val activity = requireActivity()
            val result = if (viewModel.isUnlockRequired(id)) {
                viewModel.setCurrentLocationAfterAd(activity, id).await()
            } else {
                viewModel.setCurrentLocation(id)
            }
            when (result) {
                is Resourcer.Success -> {
                    viewModel.connectVpn(activity)
                    if (isAdded) findNavController().navigateUp()
                }
                is Resourcer.Error -> showErrorDialog(result.error?.message)
                else -> Unit
            }
        }
    }

    private fun showErrorDialog(message: String?) {
        AlertDialog.Builder(requireActivity())
            .setMessage(message ?: getString(R.string.location_not_available))
            .setPositiveButton(R.string.ok) { dialog, which -> dismissErrorDialog(dialog, which) }
            .show()
    }

    companion object {
        @JvmStatic
        fun dismissErrorDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
