package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Merchant id registered on [Gateway].
 */
@JvmInline
@Parcelize
public value class GatewayMerchantID(
    public val value: String
) : Parcelable
