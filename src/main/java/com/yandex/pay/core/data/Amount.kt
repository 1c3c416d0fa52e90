package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Amount in any currency.
 *
 * @property value amount value written without thousands separators, with period as the decimal separator
 */
@JvmInline
@Parcelize
public value class Amount(
    public val value: String
) : Parcelable
