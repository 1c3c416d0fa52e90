/*
 * Relays activity results to observers through one shared flow. onActivityResult tags each result
 * with its request code and emits it. Each observer flow keeps only entries with its code and
 * unwraps them. With no replay, only collectors already active when a result is emitted receive
 * it.
 */
package com.lordavex.fast.simplevpnpro.services.activityresultmediator

import android.app.Activity
import android.content.Intent

import kotlin.Pair

import kotlinx.coroutines.channels.BufferOverflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class OnActivityResultMediatorImp :
    OnActivityResultListener,
    OnActivityResultObserver {

    // Results keyed by request code; the oldest are dropped once the buffer is full.
    private val buffer = MutableSharedFlow<Pair<Int, ActivityResult>>(
        replay = 0,
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun getOnActivityResultFlow(requestCode: Int): Flow<ActivityResult> =
        buffer
            .filter { (code, _) ->
                code == requestCode
            }
            .map { (_, result) ->
                result
            }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity) {
        // tryEmit never suspends, and with DROP_OLDEST it always succeeds. When a slow collector
        // has five results waiting, a sixth discards the oldest one.
        buffer.tryEmit(Pair(requestCode, ActivityResult(resultCode, data, activity.javaClass)))
    }
}
