/*
 * Shows the about dialog. onAttach injects the two fields from MainActivity's activity component,
 * and onCreateView uses both of them. onCreateView inflates the binding, wires the shared terms
 * links and shows only the privacy-policy link. It then fills in the version name and loads the
 * user id in a coroutine tied to the view lifecycle.
 */
package com.lordavex.fast.simplevpnpro.ui.aboutapp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.common.getPackageInfo
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.databinding.DialogAboutAppBinding
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import javax.inject.Inject
import kotlinx.coroutines.launch

class AboutAppDialog : DialogFragment() {

    private lateinit var binding: DialogAboutAppBinding

    @Inject
    lateinit var helperShowPrivacy: HelperShowPrivacy

    @Inject
    lateinit var userInfoRepo: AppInfoRepository

    /**
     * The host must be a MainActivity, or the cast throws ClassCastException. Injection here runs
     * before onCreateView, which reads both injected fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = DialogAboutAppBinding.inflate(inflater, container, false)

        // click listeners for the terms links
        helperShowPrivacy.registerTermsOnClickListener(binding.termsContainer, requireActivity())

        // hide restore and terms of use, stretch privacy policy to full width
        binding.termsContainer.restoreText.visibility = View.GONE
        binding.termsContainer.termsOfUseText.visibility = View.GONE
        // The cast means privacyPolicyText must sit directly in a ConstraintLayout. Assigning the
        // edited params back lets the view pick up the full width left by the two hidden texts.
        binding.termsContainer.privacyPolicyText.layoutParams =
            (binding.termsContainer.privacyPolicyText.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }

        // show version name
        getPackageInfo(requireContext())?.versionName?.let {
            binding.verInfo.text = it
        }

        // The coroutine runs in the view lifecycle scope, so it is cancelled once the view is
        // destroyed rather than outliving the binding it writes to.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.appId.text = userInfoRepo.getUserId()
        }

        return binding.root
    }
}
