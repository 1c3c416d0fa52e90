/*
 * Transport picked by chooseBridgeTransport; V1PortsUnsupported keeps both capability flags when
 * either one blocks v2.
 */
package com.solrivia.mobile.js

internal sealed interface BridgeTransportChoice {
    object V1 : BridgeTransportChoice
    object V2 : BridgeTransportChoice
    data class V1PortsUnsupported(val messagePorts: Boolean, val promiseReturn: Boolean) :
        BridgeTransportChoice
}
