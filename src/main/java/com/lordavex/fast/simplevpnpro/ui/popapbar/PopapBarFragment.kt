/*
 * Shows a bar with a no-internet message while the view model reports no connection, and hides it
 * otherwise. The view model is injected in onAttach, infoState is observed from onCreateView, and
 * polling runs only between onResume and onPause as one coroutine held in pollJob.
 */
package com.lordavex.fast.simplevpnpro.ui.popapbar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentPopapBarBinding
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PopapBarFragment : Fragment() {
    private lateinit var binding: FragmentPopapBarBinding

    @Inject
    lateinit var viewModel: PopapBarViewModel

    private var pollJob: Job? = null

    /**
     * Injection must happen here, before onCreateView reads viewModel; the cast requires the host
     * activity to be MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPopapBarBinding.inflate(inflater, container, false)
        val root = binding.root

        // Starts hidden, but the first delivered value is false, so the message shows until a
        // check reports a connection.
        hide()

        viewModel.run {
            infoState.observe(viewLifecycleOwner) { state ->
                if (state.isHaveInternet) {
                    hide()
                } else {
                    if (!state.isHaveInternet) {
                        binding.message.text = getString(R.string.have_not_internet)
                    }
                    show()
                }
            }
        }
        return root
    }

    override fun onResume() {
        // init suspends while polling runs, so this coroutine ends when it is cancelled in onPause
        // or when the view lifecycle scope is cancelled.
        pollJob = viewLifecycleOwner.lifecycleScope.launch { viewModel.init() }
        super.onResume()
    }

    override fun onPause() {
        // Cancelling stops the polling loop at its next delay or isActive check; clearing the
        // reference lets the next onResume start a fresh job.
        pollJob?.cancel()
        pollJob = null
        super.onPause()
    }

    private fun hide() {
        binding.root.visibility = View.GONE
    }

    private fun show() {
        binding.root.visibility = View.VISIBLE
    }
}
