package com.lordavex.device_info.api

/**
 * Brands the app treats apart; any other maker is OTHER.
 */
enum class PhoneBrand {
    SAMSUNG,
    OTHER;

    companion object {
        fun of(manufacturer: String?): PhoneBrand =
            if (manufacturer.equals("samsung", ignoreCase = true)) SAMSUNG else OTHER
    }
}
