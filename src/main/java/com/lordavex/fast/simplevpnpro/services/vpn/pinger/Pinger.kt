package com.lordavex.fast.simplevpnpro.services.vpn.pinger

/**
 * Looks up the public IP address.
 *
 * @see [HttpsURLConnectionPinger]
 */
interface Pinger {

	/**
	 * Query the public IP address.
	 */
	suspend fun queryPublicIp(timeout: Long, maxAttempts: Int): String
}
