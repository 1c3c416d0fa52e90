// Stand-in for the OpenVPN library's launch helper (de.ixvetix.openvpn.core), served by no
// registry: the command line of the engine process, which the stand-in engine does not execute.
package de.ixvetix.openvpn.core

import android.content.Context
import java.io.File

object VPNLaunchHelper {
    @JvmStatic
    fun buildOpenvpnArgv(context: Context): Array<String> = arrayOf(
        File(context.applicationInfo.nativeLibraryDir ?: "", "libovpnexec.so").path,
        "--config", File(context.cacheDir, "android.conf").path,
    )
}
