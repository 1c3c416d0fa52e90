/*
 * Declares an empty fragment with no layout, state or behaviour.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium.v1

import androidx.fragment.app.Fragment

class GetPremiumFragment : Fragment() {
}
