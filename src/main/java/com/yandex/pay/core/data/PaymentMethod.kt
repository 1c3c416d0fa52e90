package com.yandex.pay.core.data

import android.os.Parcelable
import enums.AuthMethod
import enums.CardNetwork
import enums.PaymentMethodType
import kotlinx.parcelize.Parcelize

/**
 * Payment method
 *
 * @property allowedAuthMethods Allowed auth methods
 * @property type Payment method type
 * @property label Name of the link in the payment sheet
 * @property cardNetworks Accepted card network options.
 */
@Parcelize
public class PaymentMethod(
    val allowedAuthMethods: List<AuthMethod>,
    val type: PaymentMethodType,
    val label: String,
    val cardNetworks: List<CardNetwork>,
    val description: String,
) : Parcelable
