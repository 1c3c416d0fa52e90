/*
 * Contract for reporting a named event with optional Bundle parameters.
 */
package com.lordavex.logger.impl.reporter

import android.os.Bundle

interface Reporter {
    fun log(event: String, bundle: Bundle?)
}
