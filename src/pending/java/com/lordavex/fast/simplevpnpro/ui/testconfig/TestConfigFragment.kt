package com.lordavex.fast.simplevpnpro.ui.testconfig

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.ui.applyNavigationBarsInsets

import javax.inject.Inject

class TestConfigFragment: Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The lazy delegate first reads viewModelFactory when the view model is accessed in
     * onCreateView, after onAttach has injected it.
     */
    private val testConfigViewModel: TestConfigViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).getActivityComponent().inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            applyNavigationBarsInsets()
            setContent {
                TestConfigScreen(
                    state = testConfigViewModel.testConfigForView.collectAsState(),
                    isOnProgress = testConfigViewModel.isOnProgress.collectAsState(),
                    isActionSuccess = testConfigViewModel.isActionSuccess.collectAsState(),
                    uiStates = testConfigViewModel.uiStates.collectAsState(),
                    onAction = { testConfigViewModel.onAction(it) }
                )
            }
        }
    }
}
