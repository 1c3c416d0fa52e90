/*
 * Abstract binding module declaring that a PremiumSaverImp instance is what callers needing a
 * PremiumSaver receive.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.di

import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaver
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaverImp

abstract class PremiumSaverModule {

    abstract fun bindPremiumSaver(concreteImp: PremiumSaverImp): PremiumSaver
}
