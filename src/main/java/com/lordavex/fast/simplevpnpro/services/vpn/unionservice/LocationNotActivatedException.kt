/*
 * Exception that carries only the location id in its message.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

class LocationNotActivatedException(locationId: Int?) :
    Exception("Location id: $locationId")
