/*
 * Opens an ad's URL by building an intent with IntentCreation, then either starting it directly or
 * handing it to the fullscreen ad player. Banner ads start the activity from the context with
 * NEW_TASK and return whether startActivity ran without throwing. Other ad types emit an OpenUrl
 * message on the shared displayMessages flow. They then suspend until an OpenUrlResult with the
 * same opportunity id arrives and return its success flag.
 */
package com.unity3d.ads.core.domain

import android.content.Context
import android.content.Intent
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.adplayer.DisplayMessage
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.extensions.toUUID
import gatewayprotocol.v1.DiagnosticEventRequestOuterClass
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

internal class AndroidHandleOpenUrl(
    private val context: Context,
    private val intentCreation: IntentCreation,
) : HandleOpenUrl {
    override suspend fun invoke(
        adObject: AdObject,
        url: String,
        packageName: String,
        action: String,
        extras: Map<String, Any>?,
        useActivityForResult: Boolean,
    ): Boolean {
        val intent = intentCreation(
            uri = url,
            packageName = packageName,
            action = action,
            extras = extras,
        )

        return if (adObject.adType == DiagnosticEventRequestOuterClass.DiagnosticAdType.DIAGNOSTIC_AD_TYPE_BANNER) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            runCatching { context.startActivity(intent) }.isSuccess
        } else {
            val displayMessages = AndroidFullscreenWebViewAdPlayer.displayMessages
            displayMessages
                .onSubscription {
                    val coroutineScope = CoroutineScope(coroutineContext)
                    coroutineScope.launch {
                        displayMessages.emit(DisplayMessage.OpenUrl(adObject.opportunityId.toUUID().toString(), intent, useActivityForResult))
                    }
                }
                .filter { it is DisplayMessage.OpenUrlResult && it.opportunityId == adObject.opportunityId.toUUID().toString() }
                .first()
                .let { message ->
                    (message as DisplayMessage.OpenUrlResult).success
                }
        }
    }
}
