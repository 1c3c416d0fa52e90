/*
 * Module-internal exception that carries only a message string.
 */
package com.lordavex.vpnservice.impl.unionservice

internal class LocationNotActivatedException(message: String) : Exception(message)
