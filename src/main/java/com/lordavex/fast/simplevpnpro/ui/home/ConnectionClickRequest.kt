/*
 * Forwards a connect click from the home screen to the view model, passing the hosting
 * MainActivity.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.MainActivity

internal suspend fun HomeFragment.requestPermissionConnectionClick() {
  val homeViewModel = viewModel
  val mainActivity = requireActivity() as MainActivity

  homeViewModel.connectionClick(mainActivity)
}
