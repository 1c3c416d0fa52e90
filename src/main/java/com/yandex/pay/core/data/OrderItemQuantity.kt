package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @property count Ordered unit count
 * @property unit Ordered unit name
*/
@Parcelize
public class OrderItemQuantity(
    public val count: Int,
    public val unit: String,
) : Parcelable
