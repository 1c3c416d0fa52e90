/*
 * Each source, and their combination, exposes configs as a flow that can emit null.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig

import kotlinx.coroutines.flow.Flow

interface RemoteConfigRepository {
    val remoteConfigFlow: Flow<RemoteConfig?>
}
