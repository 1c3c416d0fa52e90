/*
 * Lists the kinds of config source, which are persisted by ordinal.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig

enum class ConfigSourceTypes(
) {
    FB,GD,TG
}
