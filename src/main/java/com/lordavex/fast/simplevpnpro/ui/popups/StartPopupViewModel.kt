package com.lordavex.fast.simplevpnpro.ui.popups

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy

/**
 * View model of the start pop-up shown over the quick-offer paywall: opens the terms and the
 * privacy policy through the app's helper.
 */
class StartPopupViewModel(
    val helperShowPrivacy: HelperShowPrivacy,
) : ViewModel() {

    fun showTerms(activity: Activity) = helperShowPrivacy.showTerms(activity)

    fun showPrivacy(activity: Activity) = helperShowPrivacy.showPrivacy(activity)
}
