/*
 * Reads one JSON string from each ConfigValues emission, decodes it and forwards the result
 * downstream. The kind fixed at construction chooses both the key read and the target type.
 * Failures are handled per kind: kinds 0, 2 and the fallback emit null, kinds 1, 4, 5, 6 and 7
 * emit a default or empty value, and kind 3 emits nothing.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

// kind selects which config key is decoded and passed downstream
class SettingsCollector(
    val downstream: FlowCollector<Any?>,
    val json: Json,
    val kind: Byte,
) : FlowCollector<ConfigValues> {

    /**
     * The source argument is accepted but not stored, so this behaves like the primary
     * constructor.
     */
    constructor(downstream: FlowCollector<Any?>, source: Any?, json: Json, kind: Byte) : this(downstream, json, kind)

    override suspend fun emit(value: ConfigValues) {
        // Any kind outside 0 to 7, negative values included, falls through to the v_config branch.
        when (kind.toInt()) {
            0 -> {
                // runCatching also turns a failing getString into null, not just a decoding error.
                val decoded = runCatching {
                    json.decodeFromString(ConfigResponse.serializer(), value.getString("config"))
                }.getOrNull()
                downstream.emit(decoded)
            }
            1 -> {
                val raw = value.getString("billing_settings")
                // A blank string skips decoding and goes straight to default settings; only
                // SerializationException is caught, so other errors propagate.
                val decoded = if (StringUtils2.isBlank(raw)) {
                    BillingSettings()
                } else {
                    try {
                        json.decodeFromString(BillingSettings.serializer(), raw)
                    } catch (e: SerializationException) {
                        BillingSettings()
                    }
                }
                downstream.emit(decoded)
            }
            2 -> {
                val decoded = runCatching {
                    json.decodeFromString(ProductInfo.serializer(), value.getString("b_det"))
                }.getOrNull()
                downstream.emit(decoded)
            }
            3 -> {
                val raw = value.getString("feature_toggles")
                // Only IllegalArgumentException is caught. SerializationException extends it, but
                // other exceptions still propagate.
                val list = try {
                    json.decodeFromString(
                        ListSerializer(BillingItem.serializer()),
                        raw,
                    )
                } catch (e: IllegalArgumentException) {
                    null
                }
                // The list is null only after a caught exception, so a failed decode produces no
                // emission at all.
                if (list != null) downstream.emit(list)
            }
            4 -> {
                val list = runCatching {
                    json.decodeFromString(
                        ListSerializer(OfferConfig.serializer()),
                        value.getString("allowed_offers_v4"),
                    )
                }.getOrNull() ?: emptyList()
                downstream.emit(list)
            }
            5 -> {
                val decoded = runCatching {
                    json.decodeFromString(BoolHolder.serializer(), value.getString("paywalls_config"))
                }.getOrNull() ?: BoolHolder.defaultInstance
                downstream.emit(decoded)
            }
            6 -> {
                val decoded = runCatching {
                    json.decodeFromString(SbpAvailability.serializer(), value.getString("sbp_payment"))
                }.getOrDefault(SbpAvailability())
                downstream.emit(decoded)
            }
            7 -> {
                val decoded = runCatching {
                    json.decodeFromString(
                        SubscriptionDiscountsConfig.serializer(),
                        value.getString("subscription_discounts_v1"),
                    )
                }.getOrDefault(SubscriptionDiscountsConfig())
                downstream.emit(decoded)
            }
            else -> {
                val decoded = runCatching {
                    json.decodeFromString(ApiResponse.serializer(), value.getString("v_config"))
                }.getOrNull()
                downstream.emit(decoded)
            }
        }
    }
}
