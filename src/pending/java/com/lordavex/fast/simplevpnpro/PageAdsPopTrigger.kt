package com.lordavex.fast.simplevpnpro

suspend fun emitPageAdsPopTrigger(activity: MainActivity) {
    // The trigger carries no data; only the emission itself is the signal.
    activity.showPopApTrigger.emit(Unit)
}
