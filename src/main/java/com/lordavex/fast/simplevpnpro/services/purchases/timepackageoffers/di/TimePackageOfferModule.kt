/*
 * Declares an abstract Dagger module that contains no bindings.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.di

import dagger.Module

@Module
abstract class TimePackageOfferModule
