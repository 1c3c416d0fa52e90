package com.lordavex.fast.simplevpnpro.entities

/**
 * A feedback message with the e-mail to answer to.
 */
data class Feedback(
    val email: String,
    val text: String,
)
