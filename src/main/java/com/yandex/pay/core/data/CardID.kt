package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unique user's card identifier.
 */
@JvmInline
@Parcelize
public value class CardID(
    public val value: String
) : Parcelable
