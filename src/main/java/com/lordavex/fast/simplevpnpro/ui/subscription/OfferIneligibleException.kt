/*
 * Carried by an error result when a purchase has no offer to fetch.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

internal class OfferIneligibleException : Exception()
