/*
 * Pairs an EntryKey with a callback for use as a map or set key. Equality and hash depend on the
 * key alone, so two instances with equal keys match whatever callbacks they hold.
 */
package app.parcel

import app.keys.EntryKey

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CallbackKey(@JvmField val key: EntryKey, callback: Function0<*>) {
    @JvmField
    val callback: Lambda<*>

    init {
        // Throws ClassCastException when the Function0 is not a Lambda subclass.
        this.callback = callback as Lambda<*>
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class comparison, so a subclass instance never equals a CallbackKey.
        if (other == null || CallbackKey::class.java != other.javaClass) {
            return false
        }
        val that = other as CallbackKey
        return key == that.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
