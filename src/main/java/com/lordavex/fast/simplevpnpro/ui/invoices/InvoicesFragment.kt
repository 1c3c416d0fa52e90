/*
 * Shows invoices in a RecyclerView backed by InvoicesViewModel. onAttach must first inject the
 * dependencies from MainActivity's component, because the viewModels delegate's factory lambda
 * reads viewModelFactory. onCreateView builds the binding and adapter, and onViewCreated then
 * observes the invoices, filling the list on success and showing a Snackbar on error.
 */
package com.lordavex.fast.simplevpnpro.ui.invoices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.lordavex.common.ApiEmptyResponse
import com.lordavex.common.ApiErrorResponse
import com.lordavex.common.ApiSuccessResponse
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.logger.api.LogService
import javax.inject.Inject

class InvoicesFragment : Fragment(), InvoicesRecyclerViewAdapter.OnItemClickListener {
    /**
     * Created lazily on first access in onViewCreated, by which point onAttach has injected
     * viewModelFactory.
     */
    private val viewModel: InvoicesViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var vpnService: VPNServiceInterface

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var logService: LogService

    /**
     * Both are set in onCreateView; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: InvoicesRecyclerViewAdapter
    private lateinit var binding: com.lordavex.fast.simplevpnpro.databinding.FragmentInvoiceListBinding

    /**
     * The cast throws ClassCastException if any other activity hosts this fragment.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = com.lordavex.fast.simplevpnpro.databinding.FragmentInvoiceListBinding.inflate(
            inflater,
            container,
            false
        )
        val view = binding.root

        binding.invoicesList.let {
            it.layoutManager = LinearLayoutManager(it.context)
            listAdapter = InvoicesRecyclerViewAdapter(this)
            it.adapter = listAdapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner stops delivery once the view is destroyed, so results never
        // reach a stale binding; an empty response leaves the list as it was.
        viewModel.invoices.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiSuccessResponse -> requireActivity().runOnUiThread {
                    // A success body of any other type throws ClassCastException here.
                    listAdapter.setValues(response.body)
                }
                is ApiEmptyResponse -> {}
                is ApiErrorResponse ->
                    Snackbar.make(view, "Error loading invoices", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    override fun onItemClick(id: Long) {
    }
}
