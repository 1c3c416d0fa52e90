package com.lordavex.fast.simplevpnpro

suspend fun logoutUser(activity: MainActivity) {
    // The activity is passed as the logout context and may suspend the caller.
    activity.authenticator.logout(activity)
}
