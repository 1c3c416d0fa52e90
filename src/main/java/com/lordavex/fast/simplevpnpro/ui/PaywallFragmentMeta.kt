package com.lordavex.fast.simplevpnpro.ui

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * A screen shown as a paywall: its navigation destination, its fragment class and the tag it is
 * chosen by (remote config) and reported under (metrics, purchases).
 */
data class PaywallFragmentMeta(
    val id: Int,
    val clazz: KClass<out Fragment>,
    val tag: String,
)
