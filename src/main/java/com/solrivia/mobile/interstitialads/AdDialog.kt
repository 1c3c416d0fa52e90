/*
 * Declares the contract of an ad dialog: load() takes serializable scene props and suspend
 * callbacks and returns success or a string error, show() displays the dialog with optional
 * settings and show-time callbacks, and dismiss, destroy and switchScene control it afterwards.
 */
package com.solrivia.mobile.interstitialads

import com.solrivia.mobile.ads.scene.Color
import com.solrivia.mobile.ads.scene.Scene
import kotlinx.serialization.Serializable

interface AdDialog {
    sealed class LoadResult
    object LoadSuccess : LoadResult()
    data class LoadFailure(val error: String) : LoadResult()

    @Serializable
    data class LoadProps(val scenes: List<Scene>? = null)

    /**
     * When deserialized input omits preventSystemClose it defaults to true, while an explicit null
     * is still accepted.
     */
    @Serializable
    data class ShowProps(
        val preventSystemClose: Boolean? = true,
        val backgroundColor: Color? = null
    )

    data class Events(
        val onClick: (suspend (String) -> Unit)? = null,
        val onWebViewClick: (suspend (String) -> Unit)? = null,
        val onWebViewNavigationBlocked: (suspend (String) -> Unit)? = null,
        val onError: (suspend (String) -> Unit)? = null
    )

    data class ShowEvents(
        val onDialogClose: (() -> Unit)? = null,
        val onDisplayed: (() -> Unit)? = null,
        val onError: (suspend () -> Unit)? = null,
        val onWindowLost: (() -> Unit)? = null,
    )

    suspend fun load(
        loadProps: LoadProps,
        events: Events
    ): LoadResult

    fun show(
        props: ShowProps?,
        events: ShowEvents?
    )

    fun dismiss()

    /**
     * Empty default body, so implementers need not override it.
     */
    fun destroy() {}

    fun switchScene(scene: Int)

}
