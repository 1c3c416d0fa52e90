package com.lordavex.remote_config.api

import kotlinx.coroutines.flow.Flow

interface RemoteConfigRepository {
    /**
     * The element type is left open, so collectors receive untyped values.
     */
    fun getRemoteConfigFlow() : Flow<*>
}
