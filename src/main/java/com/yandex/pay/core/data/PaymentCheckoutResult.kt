/*
 * Carries a checkout result through a Parcel: the payment token, the payment method type, the last
 * four digits and an optional card network.
 */
package com.yandex.pay.core.data

import android.os.Parcelable
import enums.CardNetwork
import enums.PaymentMethodType
import kotlinx.parcelize.Parcelize

/**
 * Unlike YandexPayResult.Success, lastFourDigits cannot be null here, so only cardNetwork may be
 * missing.
 */
@Parcelize
public class PaymentCheckoutResult(
    public val paymentToken: PaymentToken,
    public val paymentMethodType: PaymentMethodType,
    public val lastFourDigits: String,
    public val cardNetwork: CardNetwork?,
) : Parcelable
