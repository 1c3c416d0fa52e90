/*
 * Returns the IP string that webservice.getIP gives for this id.
 */
package com.lordavex.fast.simplevpnpro.services

suspend fun VPNConnectionService.startConnect2_5(
    id: Long,
): String{
    val ip = webservice.getIP(id)
     return ip}
