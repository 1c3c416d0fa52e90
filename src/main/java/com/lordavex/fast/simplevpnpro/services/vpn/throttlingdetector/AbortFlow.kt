/*
 * Declares an internal exception type extending CancellationException, adding no members.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

import java.util.concurrent.CancellationException

internal class AbortFlow : CancellationException()
