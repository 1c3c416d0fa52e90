package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Merchant's unique identifier.
 */
@JvmInline
@Parcelize
public value class MerchantId(
    public val value: String
) : Parcelable
