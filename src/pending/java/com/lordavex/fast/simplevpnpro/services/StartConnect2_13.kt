/*
 * Asks the current VPN protocol to connect to the chosen location, and turns connect failures into
 * analytics events plus a background error report.
 */
package com.lordavex.fast.simplevpnpro.services

import android.os.Bundle
import android.os.RemoteException
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfig
import com.lordavex.fast.simplevpnpro.services.vpn.VPNProtocol
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

suspend fun VPNConnectionService.startConnect2(
    protocol: Ref.ObjectRef<VPNProtocol?>,
    location: Ref.ObjectRef<LocationConfig>,

    ) {
    try {
        // Nothing is attempted when protocol.element is null; a null text throws from the !!
        // operator, and none of the handlers below catch that exception.
        protocol.element?.connect(

            location.element.text!!,

            location.element.altTun ?: ""

        )
    } catch (e: IOException) {
        e.printStackTrace()
        val bundle = Bundle()
        bundle.putString("error", e.message)

        logService.analyticLog("connect_vpn_io_error", bundle)

        // The report runs in its own coroutine on networkDispatcher, so this function returns
        // without waiting for it.
        coroutineScope.launch(networkDispatcher) {

            reportIoError()

        }
    } catch (ise: IllegalStateException) {
        ise.printStackTrace()
        val bundle = Bundle()
        bundle.putString("error", ise.message)

        // This case is logged under the IOException event name too.
        logService.analyticLog("connect_vpn_io_error", bundle)


        coroutineScope.launch(networkDispatcher) {

            reportIllegalStateError()

        }
    } catch (re: RemoteException) {
        re.printStackTrace()
        val bundle = Bundle()
        bundle.putString("error", re.message)

        logService.analyticLog("connect_vpn_error", bundle)

        coroutineScope.launch(networkDispatcher) {

            reportConnectError()

        }
    }
}
