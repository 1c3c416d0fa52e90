/*
 * Each class here is a stateless fragment that inflates one view-binding layout and returns its
 * root view. None of them reads arguments or keeps the binding. A pager adapter only has to
 * construct them, and each fragment rebuilds its view from scratch whenever onCreateView runs.
 * OnboardingFragment's adapter maps positions 0, 1 and 2 to Page1Fragment, Page2Fragment and
 * Page3Fragment.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lordavex.fast.simplevpnpro.databinding.FragmentOnboardingPage1Binding
import com.lordavex.fast.simplevpnpro.databinding.FragmentOnboardingPage1Var2Binding
import com.lordavex.fast.simplevpnpro.databinding.FragmentOnboardingPage1Var3Binding
import com.lordavex.fast.simplevpnpro.databinding.FragmentOnboardingPage2Binding
import com.lordavex.fast.simplevpnpro.databinding.FragmentOnboardingPage2Var2Binding
import com.lordavex.fast.simplevpnpro.databinding.FragmentOnboardingPage2Var3Binding
import com.lordavex.fast.simplevpnpro.databinding.FragmentOnboardingPage3Binding
import com.lordavex.fast.simplevpnpro.databinding.FragmentOnboardingPage3Var2Binding
import com.lordavex.fast.simplevpnpro.databinding.FragmentOnboardingPage3Var3Binding

// The pages of the onboarding pagers (OnboardingFragment, Onboarding2Fragment, Onboarding3Fragment).

class Page1Fragment : Fragment() {
    /**
     * Passing false for attachToParent leaves adding the view to the container to the fragment
     * manager. Attaching it here as well would give the view a parent twice. The binding is not
     * stored, so nothing keeps a reference to the view after it is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOnboardingPage1Binding.inflate(inflater, container, false).root
}

/**
 * OnboardingFragment's adapter creates this page for position 1.
 */
class Page2Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOnboardingPage2Binding.inflate(inflater, container, false).root
}

/**
 * Position 2 is the last page of a three-item adapter, where the Next button shows the get-started
 * label.
 */
class Page3Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOnboardingPage3Binding.inflate(inflater, container, false).root
}

/**
 * Same inflate pattern as Page1Fragment, with the Var2 layout.
 */
class Page1Var2Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOnboardingPage1Var2Binding.inflate(inflater, container, false).root
}

/**
 * Same inflate pattern, with the Var2 layout of the second page.
 */
class Page2Var2Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOnboardingPage2Var2Binding.inflate(inflater, container, false).root
}

/**
 * Same inflate pattern, with the Var2 layout of the third page.
 */
class Page3Var2Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOnboardingPage3Var2Binding.inflate(inflater, container, false).root
}

/**
 * Same inflate pattern, with the Var3 layout of the first page.
 */
class Page1Var3Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOnboardingPage1Var3Binding.inflate(inflater, container, false).root
}

/**
 * Same inflate pattern, with the Var3 layout of the second page.
 */
class Page2Var3Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOnboardingPage2Var3Binding.inflate(inflater, container, false).root
}

/**
 * Same inflate pattern, with the Var3 layout of the third page.
 */
class Page3Var3Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOnboardingPage3Var3Binding.inflate(inflater, container, false).root
}
