/*
 * Carries a single boolean success flag, with data-class equality and copying.
 */
package com.lordavex.common

data class OkResponse(
    val success: Boolean,
)
