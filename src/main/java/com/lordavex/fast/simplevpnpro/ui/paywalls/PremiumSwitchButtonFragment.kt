/*
 * Declares a fragment subclass that adds nothing to the base Fragment class.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls

import androidx.fragment.app.Fragment

class PremiumSwitchButtonFragment : Fragment()
