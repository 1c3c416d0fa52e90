/*
 * Converts a nullable BidExtClickBrowser to and from its plain string value.
 */
package com.solrivia.mobile.ads.scene

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ClickBrowserSerializer : KSerializer<BidExtClickBrowser?> {
    /**
     * Declared as a primitive string, so formats write the value as bare text rather than as an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BidExtClickBrowser", PrimitiveKind.STRING)

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: BidExtClickBrowser?) {
        // A missing value is written as an explicit null
        if (value == null) {
            encoder.encodeNull()
            return
        }
        // Writes only the value's string form, which deserialize turns back through fromValue.
        encoder.encodeString(value.value)
    }

    /**
     * Whatever fromValue returns for the text, including null, becomes the result.
     */
    override fun deserialize(decoder: Decoder): BidExtClickBrowser? =
        BidExtClickBrowser.fromValue(decoder.decodeString())
}
