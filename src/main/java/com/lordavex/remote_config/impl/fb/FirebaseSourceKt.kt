/*
 * Wraps a FirebaseRemoteConfig in FbRemoteConfig; each call takes a fresh snapshot.
 */
@file:JvmName("FirebaseSourceKt")

package com.lordavex.remote_config.impl.fb

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordavex.remote_config.api.RemoteConfig

internal fun FirebaseRemoteConfig.toRemoteConfig(): RemoteConfig = FbRemoteConfig(this)
