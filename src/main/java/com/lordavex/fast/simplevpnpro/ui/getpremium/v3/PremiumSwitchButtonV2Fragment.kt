/*
 * An empty Fragment subclass that adds no layout or behaviour of its own.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium.v3

import androidx.fragment.app.Fragment

class PremiumSwitchButtonV2Fragment : Fragment() {

}
