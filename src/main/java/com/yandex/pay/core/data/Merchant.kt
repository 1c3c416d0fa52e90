package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @property merchantId Merchant's unique identifier. Can be retrieved from the merchant's account
 * in the dashboard
 * @property merchantName Merchant's name. Displayed in the payment sheet
 * @property merchantUrl Url-link to merchant's website
 */
@Parcelize
public class Merchant(
    public val merchantId: MerchantId,
    public val merchantName: String,
    public val merchantUrl: String,
) : Parcelable
