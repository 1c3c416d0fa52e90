// Stand-in for the WireGuard library's tunnel listener (com.wireguard.android.backend; the tunnel
// library is served by no registry).
package com.wireguard.android.backend

interface Tunnel {
    enum class State { DOWN, TOGGLE, UP }

    fun getName(): String

    fun onStateChange(newState: State)
}
