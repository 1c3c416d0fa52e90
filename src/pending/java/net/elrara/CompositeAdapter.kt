/*
 * Bundles many unrelated interface implementations into one class, with the kind field choosing
 * the branch taken in c, i and toString. The companion builds a default d8.c cache entry and
 * parses CIDR strings into d0_2 values. Most overrides are empty or return null or fixed values.
 * The ones with logic map Tasks results, create and shut down an executor, look up a KeyFactory,
 * and collapse repeated stack-trace frames.
 */
package net.elrara

import android.graphics.Bitmap
import android.os.Build
import android.system.Os
import android.system.OsConstants

import androidx.fragment.app.FragmentManager

import ba.p_2

import bg.c5_2
import bg.e1_2

import c7.r_2

import coil.memory.MemoryCache.Key

import com.google.android.gms.internal.firebase_auth_api.zzac
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import h6.f

import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer

import java.io.File
import java.lang.reflect.Method
import java.net.InetAddress
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import n0.n_2

import n7.g_2

import org.json.JSONObject

import pg.j

import t0.m_2

import t6.e
import t6.s_2
import t6.z_2

import v.i

import w3.d0_2

import wg.m4_2
import wg.q4_2
import wg.w4_2

import x7.d

/**
 * Branches elsewhere react only to 11 (c, i) and 19 (toString); the secondary constructors fix it
 * at 0 and 22.
 */
class CompositeAdapter(
    @JvmField val kind: Int,
) : m4_2, d, s_2, z_2, e, r_2, c5_2, e8.a_2, f, n_2, Continuation<Any?, Any?>,
    d8.e, Consumer<Any?>, i, m_2, BiPredicate<Any?, Any?> {
    companion object {
        @JvmField
        var instance: CompositeAdapter? = null

        @JvmStatic
        fun createDefaultCache(helper: n8.d): d8.c {
            val clock = p_2(8)
            val cacheFlags = d8.b(true, false, false)

            return d8.c(
                System.currentTimeMillis() + 3_600_000,
                clock,
                cacheFlags,
                10.0,
                1.2,
                60
            )
        }

        @JvmStatic
        fun parseCidrBlock(value: String): d0_2? {
            val parts = value.split('/', limit = 2)

            val addr = parts[0]

            z3.i.a

            var parsedAddr: InetAddress? = Os.inet_pton(OsConstants.AF_INET, addr)
            if (parsedAddr == null) {
                parsedAddr = Os.inet_pton(OsConstants.AF_INET6, addr)
                // Below API 29, an address that parses as IPv6 is parsed again through the
                // reflected method held in z3.i.b.
                if (parsedAddr != null && Build.VERSION.SDK_INT < 29) {
                    parsedAddr = (z3.i.b.value as Method).invoke(null, addr) as InetAddress
                }
            }

            if (parsedAddr != null) {
                if (parts.size == 2) {
                    try {
                        val prefixLen = parts[1].toInt()
                        if (prefixLen >= 0 && prefixLen <= (parsedAddr.address.size shl 3)) {
                            return d0_2(parsedAddr, prefixLen)
                        }
                    } catch (e: NumberFormatException) {
                        // fall through
                    }

                } else {
                    // Without a slash the prefix covers the whole address, e.g. 32 for an IPv4
                    // host.
                    return d0_2(parsedAddr, parsedAddr.address.size shl 3)
                }
            }
            return null
        }
    }

    /**
     * Sets kind to 0; the copied arrays are held only in locals.
     */
    constructor(prefixBytes: ByteArray, index: Int, suffixBytes: ByteArray) : this(0) {
        val prefix = prefixBytes.copyOf()
        val suffix = suffixBytes.copyOf()
    }

    /**
     * Sets kind to 22 and stores neither argument.
     */
    constructor(source: s7.c, manager: FragmentManager) : this(22)

    override fun accept(t: Any?) {
    }

    override fun a(level: Int) {

    }

    override fun f(l: Long, s: String?) {

    }

    override fun X(bitmap: Bitmap, transition: h0.a_2) {

    }

    /**
     * Success becomes a finished task with a null result; failure becomes a task failed with g_2
     * carrying "INTERNAL_ERROR" and the exception message, or "" if there is none.
     */
    override fun then(task: Task<Any?>): Any? {
        return if (task.isSuccessful) {
            Tasks.forResult(null)
        } else {
            val exception = task.exception
            val message = if (exception != null) exception.message else ""
            Tasks.forException(
                g_2(
                    "INTERNAL_ERROR", zzac.zzb(message)
                )
            )
        }
    }

    override fun create(): Any? {
        // Pairs with p, which shuts the pool down; p casts its argument, so anything other than an
        // ExecutorService throws ClassCastException.
        return Executors.newCachedThreadPool(e1_2.e("grpc-okhttp-%d"))
    }

    override fun p(t: Any?) {
        (t as ExecutorService).shutdown()
    }

    override fun call(): q4_2 {
        // Returns a new w4_2 on every call.
        return w4_2(16);
    }

    override fun e(p0: Any?, p1: Any?): Boolean {

        return j.a(p0, p1)
    }

    override fun g() {

    }

    override fun B() {

    }

    /**
     * Ignores json and gives the same result as createDefaultCache.
     */
    override fun d(helper: n8.d, json: JSONObject): d8.c {
        return createDefaultCache(helper)
    }

    override fun j(): String? {

        return null
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun h(s: String, provider: Provider?): Any? {
        return if (provider == null) {
            KeyFactory.getInstance(s)
        } else {
            KeyFactory.getInstance(s, provider)
        }
    }

    override fun b(key: Key): v.c? {
        return null
    }

    override fun k(key: Key, bitmap: Bitmap, map: Map<*, *>, i: Int) {

    }

    /**
     * Example: A B A B A B C. At i=2, A was last seen at 0, and frames 0..1 equal frames 2..3, so
     * a group of 2 is copied. The same happens at i=4, and C is copied singly. Nothing is dropped,
     * so the original array comes back.
     */
    override fun l(t: Array<StackTraceElement>): Array<StackTraceElement> {
        // Collapses repeated groups of frames, keeping at most 10 consecutive occurrences of a group
        val lastSeen: MutableMap<StackTraceElement, Int> = HashMap()

        var outStackEnds = 0
        val original = t
        val outStack = t.copyOf()
        var longestRepeat = 1
        var i = 0

        while (i < t.size) {
            val frame: StackTraceElement = original[i]
            var next = i

            val last = lastSeen[frame]
            var repeatCount = 0
            if (last != null) {
                val distance = i - last
                // A candidate group is only compared if it fits inside the array.
                if (i + distance <= original.size) {
                    repeatCount = distance
                    for (j in 0 until distance) {
                        if (original[last + j] != original[i + j]) {
                            repeatCount = 0
                            break
                        }
                    }
                }
            }

            if (repeatCount > 0) {
                // found a repeated group; copy it while under the limit, then skip it
                if (longestRepeat < 10) {
                    System.arraycopy(original, i, outStack, outStackEnds, repeatCount)
                    outStackEnds += repeatCount
                    longestRepeat++
                }
                // Jumps past the whole group even when it is not copied, so repeats beyond the
                // limit are dropped.
                next = i + repeatCount - 1
            } else {
                // this frame does not start a repeated group
                outStack[outStackEnds] = original[i]
                outStackEnds++
                longestRepeat = 1
            }
            // Within a copied group only the first frame's last position is updated.
            lastSeen[frame] = i
            i = next + 1
        }

        val trimmed = outStack.copyOfRange(0, outStackEnds)
        // When no frames were dropped, the input array itself is returned.
        return if (outStackEnds < original.size) trimmed else original
    }

    override fun c(loader: ClassLoader, set: HashSet<*>) {
        // Only kind 11 passes q9.b(); every other kind passes n8.d(11).
        when (kind) {
            11 -> {
                s5.e.q(loader, set, q9.b())
            }

            else -> {
                s5.e.q(
                    loader,
                    set,
                    n8.d(11)
                )
            }
        }
    }

    override fun i(loader: ClassLoader, file: File, file1: File, z: Boolean): Boolean {
        // Kind 11 passes "zip" and jg.c(10); others pass "path" and q9.b(). Both pass n8.d(10).
        return when (this.kind) {
            11 -> {
                yf.b.v(loader, file, file1, z, n8.d(10), "zip", jg.c(10))
            }
            else -> {
                yf.b.v(
                    loader,
                    file,
                    file1,
                    z,
                    n8.d(10),
                    "path",
                    q9.b()
                )
            }

        }
    }

    override fun toString(): String {
        // Only kind 19 gets a fixed name; all others use Object's default string.
        when (this.kind) {
            19 -> {
                return "EmptyConsumer"
            }

            else -> {
                return super.toString()
            }
        }

    }
}
