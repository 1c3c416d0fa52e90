/*
 * Holds two lists of TargetConfig entries, one named direct and one named proxy.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

data class BlockDetectConfig(
    val direct: List<TargetConfig>,
    val proxy: List<TargetConfig>
)
