// Stand-in for the WireGuard Android tools installer (com.wireguard.android.util.ToolsInstaller),
// served by no registry. The app's WireguardModule only provides one; no tools are installed.
package com.wireguard.android.util

import android.content.Context

class ToolsInstaller(@Suppress("unused") private val context: Context)
