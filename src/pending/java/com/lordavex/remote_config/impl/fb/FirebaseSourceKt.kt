@file:JvmName("FirebaseSourceKt")

package com.lordavex.remote_config.impl.fb

import aa.h_2
import com.lordavex.remote_config.api.RemoteConfig

/**
 * Each call wraps anew, so allData reflects the values at that moment.
 */
internal fun h_2.toRemoteConfig(): RemoteConfig = FbRemoteConfig(this)
