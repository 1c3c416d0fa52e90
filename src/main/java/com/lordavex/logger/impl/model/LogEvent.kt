/*
 * Plain log event model; idInBase defaults to 0, which Room's autoGenerate key treats as unset on
 * insert.
 */
package com.lordavex.logger.impl.model

import android.os.Bundle

data class LogEvent(
    val idInBase: Long = 0,
    val name: String,
    val applicationId: String,
    val description: String,
    val time: Long,
    val userId: String,
    val appVersion: String,
    val versionCode: Long,
    val additionalData: Bundle?,
)
