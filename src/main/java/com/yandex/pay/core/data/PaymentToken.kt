package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An encrypted merchant representation of the card
 * used to make a payment which can be verified and decrypted on the processing server.
 * To perform payment, send token to selected [Gateway].
 */
@JvmInline
@Parcelize
public value class PaymentToken(
    public val value: String
) : Parcelable {
    /**
     * Returns the raw token, so string templates and logging print its full value.
     */
    override fun toString(): String = value
}
