/*
 * Exception with no message, recognised only by its type.
 */
package com.lordavex.vpnfilter

class EmptyVpnFilterListException() : Exception()
