/*
 * Empty abstract module class with no members or bindings declared.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.di

abstract class SubscriptionOffersModule
