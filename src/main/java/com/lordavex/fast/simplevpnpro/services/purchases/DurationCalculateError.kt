/*
 * Declares an internal exception whose optional message defaults to null.
 */
package com.lordavex.fast.simplevpnpro.services.purchases

internal class DurationCalculateError(message: String? = null): Exception(message)
