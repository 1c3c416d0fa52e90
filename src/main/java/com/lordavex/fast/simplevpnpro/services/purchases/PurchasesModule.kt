/*
 * Declares an empty internal abstract class, so it cannot be instantiated itself.
 */
package com.lordavex.fast.simplevpnpro.services.purchases

internal abstract class PurchasesModule
