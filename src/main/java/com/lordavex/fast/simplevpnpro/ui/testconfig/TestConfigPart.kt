/*
 * Holds one config entry: its key name and its raw string content.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

data class TestConfigPart(
    val keyName: String,
    val content: String
)
