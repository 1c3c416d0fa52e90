/*
 * Contract for anything that streams configuration snapshots to collectors as a flow.
 */
package com.lordavex.remote_config.api

import kotlinx.coroutines.flow.Flow

interface RemoteConfigRepository {
    val remoteConfigFlow: Flow<RemoteConfig>
}
