package com.lordavex.fast.simplevpnpro.core.logger.reporter

import android.os.Bundle

/**
 * Event sink; each named event carries its parameters in a Bundle, or null when it has none.
 */
interface Reporter {
    fun log(event: String, bundle: Bundle?)
}
