// Stand-in for the WireGuard Android root shell (com.wireguard.android.util.RootShell), served by no
// registry. The app's WireguardModule only provides one; no root shell is started.
package com.wireguard.android.util

class RootShell
