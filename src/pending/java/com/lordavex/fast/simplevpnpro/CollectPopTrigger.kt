package com.lordavex.fast.simplevpnpro

import kotlinx.coroutines.flow.collectLatest

suspend fun collectPopTrigger(activity: MainActivity) {
    // Emit before collecting so the trigger fires on each resume
    activity.showPopApTrigger.tryEmit(Unit)
    // collectLatest cancels a running onPopTrigger when a newer trigger arrives.
    activity.showPopApTrigger
        .collectLatest(activity::onPopTrigger)
}
