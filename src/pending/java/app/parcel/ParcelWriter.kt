/*
 * Keeps one untyped value slot whose contents depend on which methods the caller uses. It holds a
 * StringBuilder for appendValue, an OutputWriter for the write methods, a Handler for
 * recycleOrPost, or a BroadcastReceiver for the companion's shared instance. The fallThrough flag
 * has two jobs: it suppresses the first separator in appendValue, and it marks an in-progress
 * recycle in recycleOrPost. Callers must build the instance with the constructor that fills value
 * with the type their methods cast to.
 */
package app.parcel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.indices.IndexCollector
import app.indices.IndexSource
import app.output.OutputWriter
import app.resource.RecycleCallback
import app.resource.RecyclableResource

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.internal.firebase_auth_api.zzajb
import com.google.firebase.auth.zze

open class ParcelWriter(
    @JvmField val kind: Int,
    @JvmField var value: Any?,
    @JvmField var fallThrough: Boolean
) :
    IndexCollector {

        /**
         * Starts with fallThrough true, so the first appendValue writes no leading separator.
         */
        constructor(value: Any?, kind: Int) :
                this(kind, value, true)

        /**
         * Leaves value null when kind is 3, so recycleOrPost would then fail on its Handler cast.
         */
        constructor(kind: Int) :
                this(kind, null, false) {
                    // Every kind except 3 posts recycling work to the main thread
                    if (kind != 3) {
                        val mainLooper = Looper.getMainLooper()
                        val sHandler = Handler(mainLooper, RecycleCallback(0))
                        this@ParcelWriter.value = sHandler
                    }
                }

    /**
     * Appends numbers as a comma-separated list and ignores tileI. For example, starting with
     * fallThrough true, appending 3 and then 5 gives "3, 5", because the first call only clears
     * the flag.
     */
    override fun appendValue(tileI: IndexSource?, sb: Int) {
        val builder: StringBuilder

        var fallThrough = this.fallThrough
        builder = value as StringBuilder

        if (fallThrough) {
            this.fallThrough = false
        } else {
            builder.append(", ")
        }

        builder.append(sb)
    }


    fun enableFallThrough() {
        fallThrough = true
    }

    fun clearFallThrough() {
        fallThrough = false
    }

    fun resetFallThrough() {
        fallThrough = false
    }


    /**
     * Byte, Int and Short are all widened and sent through writeLong. Only Char and the two string
     * forms use their own writer calls.
     */
    fun writeByte(b: Byte) {
        (value as OutputWriter).writeLong(b.toLong())
    }

    fun writeChar(c: Char) {
        (value as OutputWriter).writeChar(c)
    }

    fun writeInt(i: Int) {
        (value as OutputWriter).writeLong(i.toLong())
    }

    fun writeLong(j: Long) {
        (value as OutputWriter).writeLong(j)
    }

    fun writeString(str: String) {
        (value as OutputWriter).writeString(str)
    }

    fun writeShort(s: Short) {
        (value as OutputWriter).writeLong(s.toLong())
    }

    fun writeText(str: String) {
        (value as OutputWriter).writeText(str)
    }

    /**
     * While a recycle is running, fallThrough is true. Any call made in that window, or any call
     * with z set, is posted to the Handler as message 1 instead of recycling inline. This defers
     * nested recycling to the main looper. Synchronization keeps the flag consistent across
     * threads.
     */
    @Synchronized
    fun recycleOrPost(resource: RecyclableResource, z: Boolean) {

        if (fallThrough || z) {
            (value as Handler).obtainMessage(1, resource).sendToTarget()
        } else {
            fallThrough = true

            resource.recycle()

            fallThrough = false
        }
    }

    fun onStart() {
    }

    fun onStop() {
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 0, prints FALL_THROUGH while the flag is set, otherwise the value's text
            // ("null" when value is null).
            0 -> if (fallThrough) "FALL_THROUGH" else value.toString()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         * clearReceiver relies on it being set.
         */
        lateinit var instance: ParcelWriter

        @JvmStatic
        fun fromIntent(intent: Intent): zze {
            // Throws immediately on a null intent, before any extra is read.
            Preconditions.checkNotNull(intent)
            // Reads the safe-parcelable extra stored under the fixed key, decoding it with
            // zzajb.CREATOR.
            return zze.t(
                SafeParcelableSerializer.deserializeFromIntentExtra(
                    intent,
                    "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST", zzajb.CREATOR
                ).zzc(true)
            )
        }

        @JvmStatic
        fun clearReceiver(context: Context) {
            instance.fallThrough = false
            // The cast is nullable, so an absent receiver skips unregistering. Any value of
            // another type throws.
            val receiver = instance.value as BroadcastReceiver?
            if (receiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(instance.value as BroadcastReceiver)
            }
            // Clearing value makes a repeated call skip the unregister.
            instance.value = null
        }
    }
}
