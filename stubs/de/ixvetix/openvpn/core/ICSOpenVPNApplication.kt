// Stand-in for the OpenVPN engine library's application class (de.ixvetix.openvpn), served by no
// registry. MyApplication extends it; the engine's own start-up (native libraries, status
// listeners) belongs to the device-level host, so this is a plain Application.
package de.ixvetix.openvpn.core

import android.app.Application

open class ICSOpenVPNApplication : Application()
