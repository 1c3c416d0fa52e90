/*
 * Asks the view model to reconnect; the host activity must be a MainActivity or the cast throws.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.MainActivity

internal suspend fun HomeFragment.reconnectFirst() = viewModel.reconnect(requireActivity() as MainActivity)
