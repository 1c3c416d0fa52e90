package com.lordavex.fast.simplevpnpro.ui.locations

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import unnamed.ComposeSessionUtils
import unnamed.ConnectionStore
import unnamed.CoroutineUtils2
import unnamed.EciesPrivatePrimitive
import unnamed.LifecycleScopes
import unnamed.LocationAdapter
import unnamed.LocationLifecycleCoroutine
import unnamed.LocationBinding
import unnamed.LocationViewModel
import unnamed.Logger5
import unnamed.ViewFinder

class LocationFragment : Fragment() {

    /**
     * navigator must be set in onAttach before the first access, because this lazy factory reads
     * it.
     */
    val viewModel: LocationViewModel by viewModels { navigator }

    lateinit var navigator: ConnectionStore

    lateinit var locationIconsLocalSource: EciesPrivatePrimitive

    lateinit var binding: LocationBinding

    var adapter: LocationAdapter? = null

    var shouldReload = true

    /**
     * The cast means only MainActivity can host this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.apply {
            // Resolves the provided logger; the instance is not kept.
            appComponent.loggerProvider.get() as Logger5
            navigator = createNavigator()
            locationIconsLocalSource = EciesPrivatePrimitive()
        }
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
        val recyclerView = ViewFinder.findChild(id, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.tvEmptyList
            val textView = ViewFinder.findChild(id, view) as TextView?
            if (textView != null) {
                id = R.id.vpnStatusView
                val progressBar = ViewFinder.findChild(id, view) as ProgressBar?
                if (progressBar != null) {
                    val constraintLayout = view as ConstraintLayout
                    binding = LocationBinding(constraintLayout,
                        recyclerView,
                        textView,
                        progressBar)
                    with(binding.recyclerView as RecyclerView) {
                        layoutManager = LinearLayoutManager(context)
                        // Glide.with(this) ties image requests to this fragment's lifecycle. The
                        // adapter also receives the icon source created in onAttach.
                        adapter = LocationAdapter(this@LocationFragment,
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
        ComposeSessionUtils.fail("Missing required view with ID: ".plus(resourceName))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each coroutine runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed. The three launches differ only in the last argument passed to
        // LocationLifecycleCoroutine.
        CoroutineUtils2.launch(LifecycleScopes.lifecycleScope(viewLifecycleOwner), null, null,
            LocationLifecycleCoroutine(this, null, this, 0), 3)
        CoroutineUtils2.launch(LifecycleScopes.lifecycleScope(viewLifecycleOwner), null, null,
            LocationLifecycleCoroutine(this, null, this, 1), 3)
        CoroutineUtils2.launch(LifecycleScopes.lifecycleScope(viewLifecycleOwner), null, null,
            LocationLifecycleCoroutine(this, null, this, 2), 3)
    }
}
