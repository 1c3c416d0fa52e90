// Stand-in for the WireGuard Android kernel module loader (com.wireguard.android.util.ModuleLoader),
// served by no registry. The app's WireguardModule only provides one; no kernel module is loaded.
package com.wireguard.android.util

class ModuleLoader
