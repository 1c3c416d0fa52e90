/*
 * Wraps a fragment as a no-argument function that returns that same instance.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
