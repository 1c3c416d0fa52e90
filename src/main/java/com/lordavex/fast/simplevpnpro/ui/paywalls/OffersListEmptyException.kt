/*
 * Signals that a list of offers was empty; it has no message or cause.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls

class OffersListEmptyException: Exception()
