/*
 * Wraps an e_2 in FbRemoteConfig so that it can serve as a RemoteConfig.
 */
@file:JvmName("FirebaseSourceKt")

package com.lordavex.fast.simplevpnpro.core.remoteconfig.fb

import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfig
import q4.e_2

internal fun e_2.toRemoteConfig(): RemoteConfig = FbRemoteConfig(this)
