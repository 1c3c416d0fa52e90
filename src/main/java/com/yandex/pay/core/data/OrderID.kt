package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unique order identifier from merchant's system.
 */
@JvmInline
@Parcelize
public value class OrderID(
    public val value: String
) : Parcelable
