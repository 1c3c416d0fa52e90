/*
 * Declares a fragment subclass with no members, so all behavior comes from Fragment.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium.v2

import androidx.fragment.app.Fragment

class GetPremiumV2Fragment: Fragment() {

}
