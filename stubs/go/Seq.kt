// Stand-in for gomobile's go.Seq (part of the Xray core AAR), served by no registry.
package go

import android.content.Context

object Seq {
    @JvmStatic
    fun setContext(context: Context?) = Unit
}
