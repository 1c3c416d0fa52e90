package com.lordavex.fast.simplevpnpro.entities

/**
 * Body of a feedback report: the sender's email and the text.
 */
data class Feedback(
    val email: String,
    val text: String,
)
