/*
 * Declares an empty abstract class that has no members or bindings.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.di

abstract class BillingServiceModule
