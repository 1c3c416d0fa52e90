/*
 * Counts a user as ever subscribed if previously paid or currently subscribed.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

internal fun combineEverSubscribed(
    isEverPayed: Boolean,
    hasActiveSubscriptions: Boolean
): Boolean = isEverPayed || hasActiveSubscriptions
