package com.lordavex.fast.simplevpnpro

suspend fun collectAppLockDialog(activity: MainActivity) {
    // This suspends until the caller's coroutine is cancelled, because the upstream is collected
    // indefinitely.
    AppLockFilterFlow(activity.viewModel.showAppLockDialog, activity).collect(AppUnlockCollector(activity))
}
