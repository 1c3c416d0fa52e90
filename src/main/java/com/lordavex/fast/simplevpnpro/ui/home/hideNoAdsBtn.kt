/*
 * True when either flag is true; false only when both are false.
 */
package com.lordavex.fast.simplevpnpro.ui.home

fun hideNoAdsBtn(state: Boolean, vip: Boolean) = state || vip
