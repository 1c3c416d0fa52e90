/*
 * Immutable record of one logged event with app and user identity, a timestamp and optional Bundle
 * extras, where idInBase defaults to 0.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model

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
    val additionalData: Bundle?
)
