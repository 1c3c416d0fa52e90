// Stand-in for an enum of the Yandex Pay SDK, served by no registry: the kind of an order line.
package com.yandex.pay.core.data

enum class OrderItemType { PICKUP, COURIER, DISCOUNT, PROMOCODE, UNSPECIFIED }
