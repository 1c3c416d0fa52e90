package com.solrivia.mobile.ads.scene

import kotlinx.serialization.Serializable

/**
 * Browser used for ad clicks, serialized by its numeric [value].
 */
@Serializable(with = ClickBrowserSerializer::class)
enum class BidExtClickBrowser(
    val value: Int,
) {
    DEFAULT(0),

    NATIVE(1),

    EMBEDDED(2),
    ;

    companion object {
        /**
         * A null input or any unmatched number yields null, never DEFAULT.
         */
        fun fromValue(value: Int?): BidExtClickBrowser? =
            BidExtClickBrowser.entries.find { it.value == value }
    }
}
