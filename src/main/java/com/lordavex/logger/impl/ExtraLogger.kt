/*
 * Single-method sink for a plain string; LogServiceImpl passes it event names.
 */
package com.lordavex.logger.impl

interface ExtraLogger {
    fun log(s: String)
}
