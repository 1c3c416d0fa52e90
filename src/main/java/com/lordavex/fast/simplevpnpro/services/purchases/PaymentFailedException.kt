/*
 * Declares an internal exception whose constructor requires a non-null message.
 */
package com.lordavex.fast.simplevpnpro.services.purchases

internal class PaymentFailedException(message: String) : Exception(message)
