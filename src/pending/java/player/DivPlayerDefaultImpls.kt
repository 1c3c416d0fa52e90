/*
 * Supplies static, do-nothing versions of six DivPlayer operations; each takes the player as its
 * first argument, ignores every argument and returns Unit.
 */
package player

import com.yandex.div.core.player.DivPlayer

object DivPlayerDefaultImpls {

    @JvmStatic
    fun addObserver(player: DivPlayer, observer: DivPlayer.Observer) = Unit

    @JvmStatic
    fun pause(player: DivPlayer) = Unit

    @JvmStatic
    fun play(player: DivPlayer) = Unit

    @JvmStatic
    fun release(player: DivPlayer) = Unit

    @JvmStatic
    fun seekTo(player: DivPlayer, to: Long) = Unit

    @JvmStatic
    fun setMuted(player: DivPlayer, muted: Boolean) = Unit
}
