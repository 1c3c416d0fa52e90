// Stand-in for the OpenVPN engine library's permission activity (de.ixvetix.openvpn.api), served by
// no registry. It asks for the VPN permission with VpnService.prepare and hands the result back.
package de.ixvetix.openvpn.api

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle

class GrantPermissionsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prepare = VpnService.prepare(this)
        if (prepare == null) {
            onActivityResult(REQUEST_VPN, RESULT_OK, null)
        } else {
            startActivityForResult(prepare, REQUEST_VPN)
        }
    }

    @Deprecated("Activity result API of the platform")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode)
        finish()
    }

    private companion object {
        const val REQUEST_VPN = 70
    }
}
