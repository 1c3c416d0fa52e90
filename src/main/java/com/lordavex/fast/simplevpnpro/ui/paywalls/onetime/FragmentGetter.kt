/*
 * Wraps one fragment as a no-argument function that returns that same fragment on every call.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentGetter(private val fragment: Fragment): Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
