/*
 * Declares an internal exception with no message, told apart by type.
 */
package com.lordavex.fast.simplevpnpro.services.purchases

internal class NoAvailableOffersException : Exception()
