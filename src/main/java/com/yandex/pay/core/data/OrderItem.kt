package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @property id Unique line item identifier
 * @property type Line item type
 * @property title Line item name
 * @property quantity Line item quantity
 */
@Parcelize
public class OrderItem(
    public val id: String,
    public val title: String,
    public val type: OrderItemType?,
    public val quantity: OrderItemQuantity?,
) : Parcelable
