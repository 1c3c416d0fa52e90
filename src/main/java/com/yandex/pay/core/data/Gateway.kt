package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The credit card token provider in the payment scheme
 */
@JvmInline
@Parcelize
public value class Gateway(
    public val value: String
) : Parcelable
