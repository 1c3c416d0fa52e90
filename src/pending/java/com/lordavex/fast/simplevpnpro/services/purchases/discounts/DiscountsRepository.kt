/*
 * Turns the discount_offers remote-config JSON into the discounts for the tag stored in settings,
 * and recomputes whenever either the config or the stored tag emits. The config array is parsed,
 * grouped by trimmed tag, and cleared of repeated offer/product pairs within each group. Only
 * entries whose tag matches the enforced tag are then kept.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.discounts

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfig
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class DiscountsRepository(
    private val remoteConfigRepository: RemoteConfigRepository,
    settingRepository: SettingRepository,
    private val gson: Gson
) {

    private val discountTagFlow = settingRepository.getString(SettingKeys.ENFORCE_DISCOUNT_TAG, "")

    fun getDiscountsFlow(): Flow<List<Discount>> {
        return combine(
            remoteConfigRepository.getRemoteConfigFlow(),
            discountTagFlow
        ) { remoteConfig, enforceDiscountTag ->
            if (enforceDiscountTag.isBlank()) return@combine emptyList()

            val discounts = toDiscountsList(remoteConfig)

            // Grouping trims but is case-sensitive, so tags promo and Promo form separate groups
            // and the same offer/product pair can remain once in each; the case-insensitive filter
            // below then keeps both.
            val discountsPerDiscountTag = discounts.groupBy { it.discountTag.trim() }

            val discountsToApply = discountsPerDiscountTag.flatMap { discountsForDiscountTag ->
                // drop repeated offer/product pairs within the same tag
                val uniqueDiscountsForThisDiscountTag = discountsForDiscountTag.value.distinctBy {
                    it.offerIdWithDiscount to it.productIdWithDiscount
                }
                uniqueDiscountsForThisDiscountTag
            }

            return@combine discountsToApply.filter {
                it.discountTag.trim().equals(enforceDiscountTag, true)
            }
        }
    }

    private fun toDiscountsList(remoteConfig: RemoteConfig): List<Discount> {
        val listType = object : TypeToken<List<Discount?>>() {}.type

        return gson.fromJson<List<Discount>>(remoteConfig.getString(CONFIG_KEY), listType)
    }

    companion object {
        private const val CONFIG_KEY = "discount_offers"
    }
}
