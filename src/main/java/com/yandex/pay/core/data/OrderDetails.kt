package com.yandex.pay.core.data

import android.os.Parcelable
import enums.CountryCode
import enums.CurrencyCode
import kotlinx.parcelize.Parcelize

/**
 * @property countryCode Checkout's country, in ISO 3166-1 alpha-2 format
 * @property currencyCode: Checkout's currency, in ISO 4217 alpha-3 format
 * @property paymentMethods Available payment methods.
 */
@Parcelize
public class OrderDetails(
    val order: Order,
    val paymentMethods: List<PaymentMethod>,
    val currencyCode: CurrencyCode,
    val countryCode: CountryCode,
) : Parcelable
