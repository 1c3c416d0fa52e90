package com.lordavex.fast.simplevpnpro.ui.popapbar

/**
 * Used as part of LiveData to represent information about the current Internet state.
 */
class InfoState(
    var isHaveInternet: Boolean,
)
