/*
 * Makes the same reconnect call as reconnectFirst, with the same MainActivity cast on the host
 * activity.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.MainActivity

internal suspend fun HomeFragment.reconnectSecond() = viewModel.reconnect(requireActivity() as MainActivity)
