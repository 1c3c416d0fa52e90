package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Creates order for checkout.
 * @property orderId Unique order identifier.
 * @property amount An order amount. The amount must be passed as a decimal number, even if the final amount transferred is an integer.
 * Use a dot as a period and do not use thousands separators
 * @property label Order's label. Encoded as UTF-8
 * @property items Order's items list. Displayed in the payment sheet when clicking the row order
 * @constructor Creates an Order instance
 */
@Parcelize
public class Order(
    public val orderId: OrderID,
    public val amount: Amount,
    public val label: String,
    public val items: List<OrderItem>?,
) : Parcelable
