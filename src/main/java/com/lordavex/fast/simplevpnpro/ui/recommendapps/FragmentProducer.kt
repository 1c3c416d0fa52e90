/*
 * Returns the same fragment instance on every call, as a factory function.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import androidx.fragment.app.Fragment

internal class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
