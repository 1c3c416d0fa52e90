/*
 * Lets Room store a list of pricing-phase entities in one string column, writing and reading it as
 * JSON with Gson.
 */
package com.lordavex.fast.simplevpnpro.services.purchases

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.SubscriptionOfferDbEntity

import java.lang.reflect.Type

/**
 * A class to tell Room how to persist list of [SubscriptionOfferDbEntity.PricingPhaseDbEntity].
 */
public class PricingPhasesConverter {
    @TypeConverter
    public fun from(value: List<SubscriptionOfferDbEntity.PricingPhaseDbEntity>): String {
        // An empty list is stored as an empty string rather than "[]", and to() maps any blank
        // value back to an empty list.
        return if (value.isEmpty()) {
            ""
        } else {
            Gson().toJson(value)
        }
    }

    @TypeConverter
    public fun to(value: String?): List<SubscriptionOfferDbEntity.PricingPhaseDbEntity> {
        return if (value.isNullOrBlank()) {
            emptyList()
        } else {
            // The TypeToken keeps the element type at runtime, so Gson builds PricingPhaseDbEntity
            // objects.
            val listType: Type =
                object : TypeToken<List<SubscriptionOfferDbEntity.PricingPhaseDbEntity>>() {}.type
            // Malformed JSON gives an empty list instead of an exception.
            runCatching {
                Gson().fromJson<List<SubscriptionOfferDbEntity.PricingPhaseDbEntity>>(value, listType)
            }.getOrDefault(emptyList())
        }
    }
}
