package com.yandex.pay.core

import android.os.Parcelable
import com.yandex.pay.core.data.PaymentToken
import enums.CardNetwork
import enums.ErrorCode
import enums.PaymentMethodType
import kotlinx.parcelize.Parcelize

/**
 * Result of a payment.
 */
public sealed interface YandexPayResult : Parcelable {

    /**
     * Successful result.
     *
     * @property paymentToken A token to charge the card.
     * @property paymentMethodType Indicates how user authorized payment
     *
     * @see PaymentMethodType
     */
    @Parcelize
    public data class Success(
        public val paymentToken: PaymentToken,
        public val paymentMethodType: PaymentMethodType,
        public val lastFourDigits: String?,
        public val cardNetwork: CardNetwork?,
    ) : YandexPayResult

    /**
     * Failed payment result.
     */
    public sealed interface Failure : YandexPayResult {

        /**
         * Internal error occurred during payment. Contains some info about error.
         *
         * @property message Info about error.
         */
        @Parcelize
        public data class Internal(public val message: String) : Failure

        /**
         * Validation error that accrued during payment.
         *
         * @property details Error code to easily define what happened during payment.
         */
        @Parcelize
        public data class Validation(public val details: ErrorCode) : Failure
    }

    /**
     * Aborted payment.
     */
    @Parcelize
    public object Cancelled : YandexPayResult
}
