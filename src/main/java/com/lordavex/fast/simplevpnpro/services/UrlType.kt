/*
 * Enum with two cases for URL kinds: LOGGER and OTHER.
 */
package com.lordavex.fast.simplevpnpro.services

enum class UrlType {
    LOGGER,
    OTHER
}
