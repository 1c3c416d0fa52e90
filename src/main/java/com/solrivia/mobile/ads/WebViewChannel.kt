/*
 * Declares a command contract: a Flow of incoming commands plus a receiveCommand entry point, each
 * Command an optional action/payload pair.
 */
package com.solrivia.mobile.ads

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.Serializable

interface WebViewChannel {
    @Serializable
    data class Command(
        val action: String? = null,
        val payload: String? = null
    )

    val commands: Flow<Command>

    fun receiveCommand(command: Command)
}
