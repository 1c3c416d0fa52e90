package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * User's card details
 */
@Parcelize
public data class CardDetails(
    /**
     * Card number.
     */
    public val number: String,

    /**
     * Card expiration month
     */
    public val expirationMonth: Int?,

    /**
     * Card expiration year
     */
    public val expirationYear: Int?,

    /**
     * CVN (3 digit code from the back of the card).
     */
    public val cvn: String
) : Parcelable {

    /**
     * Shared instance with blank number and CVN and null expiry; as a data class, any equal
     * instance compares equal to it.
     */
    public companion object {
        /**
         * Empty card details
         */
        public val EMPTY: CardDetails = CardDetails(
            number = "",
            cvn = "",
            expirationMonth = null,
            expirationYear = null,
        )
    }
}
