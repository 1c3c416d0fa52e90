package com.yandex.pay.core.data

import android.os.Parcelable
import enums.ErrorCode
import kotlinx.parcelize.Parcelize

/**
 * Parcelable wrapper for a third-party error code
 */
@Parcelize
public class Error(public val code: ErrorCode) : Parcelable
