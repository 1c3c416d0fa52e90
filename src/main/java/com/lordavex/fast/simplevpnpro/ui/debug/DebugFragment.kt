/*
 * Debug screen that lists log lines in a RecyclerView, with buttons to reload them and to upload
 * them. Dependencies are injected in onAttach, onCreateView builds the adapter and wires the
 * buttons, and onViewCreated loads the list once. Loading and sending both run in coroutines
 * scoped to the view lifecycle, so they are cancelled when the view is destroyed. Sending uploads
 * whatever the adapter currently holds.
 */
package com.lordavex.fast.simplevpnpro.ui.debug

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.NetworkDispatcher
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.databinding.FragmentDebugBinding
import com.lordavex.fast.simplevpnpro.services.Webservice
import com.lordavex.fast.simplevpnpro.utils.LogSaver

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class DebugFragment : Fragment(), DebugRecyclerViewAdapter.OnItemClickListener {

  @Inject
  lateinit var viewModel: DebugViewModel

  private lateinit var listAdapter: DebugRecyclerViewAdapter

  @Inject
  @DefaultDispatcher
  lateinit var defaultDispatcher: CoroutineDispatcher

  @Inject
  @NetworkDispatcher
  lateinit var networkDispatcher: CoroutineDispatcher

  @Inject
  @IoDispatcher
  lateinit var ioDispatcher: CoroutineDispatcher

  @Inject
  lateinit var webservice: Webservice

  @Inject
  lateinit var logSaver: LogSaver


  private lateinit var binding: FragmentDebugBinding


  /**
   * Joins the adapter's current lines with newlines into one string, so ["a","b"] is sent as
   * "a\nb". The upload runs on the network dispatcher, and any failure is only logged.
   */
  @Suppress("UNUSED_PARAMETER")
  private fun onSendLogClick(view: View) {
    viewLifecycleOwner.lifecycleScope.launch(networkDispatcher) {
      try {
        webservice.sendLogs(listAdapter.values.joinToString("\n"))
      } catch (e: Throwable) {
        Log.e("DebugFragment", "webservice.sendLogs", e)
      }
    }
  }

  @Suppress("UNUSED_PARAMETER")
  private fun onUpdateLogClick(view: View) {
    updateList()
  }


  override fun onAttach(context: Context) {
    super.onAttach(context)
    (activity as MainActivity).activityComponent.inject(this)
  }

  override fun onItemClick(id: Int) {

  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = FragmentDebugBinding.inflate(inflater, container, false)
    val root = binding.root

    with(binding.debugLogList) {
      layoutManager = LinearLayoutManager(context)
      // The fragment itself is passed as the adapter's item click listener.
      listAdapter = DebugRecyclerViewAdapter(this@DebugFragment)
      adapter = listAdapter
    }

    // The unused view parameter lets these method references match the click listener's signature.
    binding.sendLogButton.setOnClickListener(::onSendLogClick)
    binding.updateLogButton.setOnClickListener(::onUpdateLogClick)

    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    updateList()
  }

  /**
   * The wireguard log text is split into lines, and the result of readLogFile is appended after
   * it. An empty wireguard log still yields one blank row, because splitting "" gives [""].
   */
  fun updateList() {
    viewLifecycleOwner.lifecycleScope.launch(ioDispatcher) {
      val newList = logSaver.logWireguard.split("\n") + logSaver.readLogFile()
      // The result is handed back to the main thread, because the adapter drives RecyclerView
      // views.
      requireActivity().runOnUiThread {
        listAdapter.values = newList
      }
    }
  }
}
