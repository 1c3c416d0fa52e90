/*
 * Supplies static, do-nothing versions of DivVideoAttachable operations; each takes the attachable
 * as its first argument and ignores every argument.
 */
package player

import com.yandex.div.core.player.DivPlayer
import com.yandex.div.core.player.DivVideoAttachable
import div.DivVideoScale

object DivVideoAttachableDefaultImpls {

    @JvmStatic
    fun attachPlayer(attachable: DivVideoAttachable, player: DivPlayer) = Unit

    @JvmStatic
    fun detachPlayer(attachable: DivVideoAttachable) = Unit

    /**
     * Always reports no player, even after attachPlayer, because attachPlayer stores nothing.
     */
    @JvmStatic
    fun getPlayer(attachable: DivVideoAttachable): DivPlayer? = null

    @JvmStatic
    fun setVideoScale(attachable: DivVideoAttachable, videoScale: DivVideoScale) = Unit

    @JvmStatic
    fun setPlaybackMuted(attachable: DivVideoAttachable, muted: Boolean) = Unit
}
