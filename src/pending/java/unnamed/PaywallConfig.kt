/*
 * Holds one untyped delegate, set by a constructor or a companion factory, and the methods cast it
 * to the type each needs: SharedPreferences, an ArrayDeque for rebalance, an l32, a ClassLoader,
 * the x1a payment API, a ContentResolver, a wye for installation ids and touches, an hq5 for list
 * updates, a c71 for task results, a tgb for video events, a BottomSheetDialog, or a Provider for
 * XDH. An instance works only with the methods whose cast matches what was stored; the others
 * throw ClassCastException. generateKeyPair builds the instance computeSharedSecret needs.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.protobuf.ByteString
import com.google.protobuf.n3
import com.lordavex.purchases.impl.platega.PlategaStartFailure
import com.vungle.ads.nativead.NativeVideoListener

import java.io.File
import java.io.IOException
import java.net.URI
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import javax.crypto.KeyAgreement

class PaywallConfig : aga, jcg, dr5, dw, e67, il6, OnCompleteListener<Any?>, bq, NativeVideoListener {
    /**
     * The byte picks the setup: 25 opens the shared preferences and clears them when they look
     * restored; any other value wraps ctx in vd2.
     */
    constructor(ctx: Context?, b: Byte) {
        when (b.toInt()) {
            25 -> {
                val sharedPreferences: SharedPreferences =
                    ctx!!.getSharedPreferences(
                        "com.google.android.gms.appid",
                        Context.MODE_PRIVATE,
                    )
                this.delegate = sharedPreferences
                // noBackupFilesDir is left out of Android backups, so the flag file survives only
                // on the same install; once it exists, later constructions skip the check
                // entirely.
                val noBackupFilesDir = File(ctx.noBackupFilesDir, "com.google.android.gms.appid-no-backup")
                if (noBackupFilesDir.exists()) return
                try {
                    // A false result means the file already exists, so nothing is cleared.
                    if (!noBackupFilesDir.createNewFile()) {
                        return
                    }
                    // A newly created flag file with existing preferences means the data was restored.
                    val empty: Boolean =
                        synchronized(this) {
                            sharedPreferences.all.isEmpty()
                        }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                } catch (e: IOException) {
                    // A failure to create the flag is only logged at debug level, and the
                    // preferences are kept as they are.
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d(
                            "FirebaseMessaging",
                            "Error creating file in no backup dir: " + e.message,
                        )
                    }
                }
            }

            else -> this.delegate = vd2(ctx, false)
        }
    }

    /**
     * 23 gives an empty ArrayDeque for rebalance; any other value gives an l32 for handleResult.
     */
    constructor(b: Byte) {
        when (b.toInt()) {
            23 -> this.delegate = ArrayDeque<Any?>()
            else -> this.delegate = l32()
        }
    }

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Leaves delegate null; forNetwork builds its instance this way before registering a callback.
     */
    constructor()

    /**
     * The delegate must be Resources; it is wrapped in i30 together with vva.b.
     */
    override fun getResourceWrapper(boardDrawable: hv4?): hl6? {
        return i30((this.delegate as Resources), vva.b)
    }

    /**
     * An xm8 entry is returned as is; any other entry goes into ua with the negated result of the
     * s76 delegate's g().
     */
    fun prepareEntry(entry: i42): i42 {
        if (entry is xm8) {
            return entry
        } else {
            return ua(-(this.delegate as s76).g(), entry)
        }
    }

    /**
     * Adds byteString to the deque of pieces held in delegate. A balanced piece is pushed directly
     * when the top piece is long enough, otherwise shorter pieces on top are folded together with
     * it before the push; an unbalanced n3 is split, feeding d first and then e back in.
     */
    fun rebalance(byteString: ByteString) {
        if (byteString.isBalanced) {
            val length: Int = byteString.size()

            // Arrays.binarySearch returns -(insertion point) - 1 on a miss, and the let turns that
            // into the index of the last n3.h entry not above length, which needs n3.h sorted
            // ascending. For example, if n3.h held 1, 2, 3, 5, 8 and length were 4, the search
            // gives -4 and the index becomes 2.
            val minLengthIndex: Int =
                Arrays.binarySearch(n3.h, length).let { if (it < 0) -(it + 1) - 1 else it }
            val minLength: Int = n3.d(minLengthIndex + 1)

            @Suppress("UNCHECKED_CAST")
            val deque = this.delegate as ArrayDeque<Any?>

            // The piece is pushed alone when nothing is waiting or the top piece already reaches
            // minLength, the n3.d value at the next index.
            if (
                deque.isEmpty() ||
                (deque.peek() as ByteString).size() >= minLength
            ) {
                deque.push(byteString)
            } else {
                // Otherwise the top piece is popped, and each following piece shorter than
                // maxLength, the n3.d value at the length's own index, is folded in; popped pieces
                // go in as the first n3 argument, so earlier pieces come first in each n3.
                val maxLength: Int = n3.d(minLengthIndex)

                var newRope: ByteString = deque.pop() as ByteString
                while (!deque.isEmpty() && (deque.peek() as ByteString).size() < maxLength) {
                    newRope = n3(deque.pop() as ByteString, newRope)
                }

                var rope: n3 = n3(newRope, byteString)

                // The combined value keeps absorbing deque entries while the top is shorter than
                // the bound recomputed from rope.c in the same way as minLength; it stops at the
                // first piece that reaches that bound.
                while (!deque.isEmpty()) {
                    val ropeSize: Int = rope.c

                    val innerMinLengthIndex: Int =
                        Arrays.binarySearch(n3.h, ropeSize).let { if (it < 0) -(it + 1) - 1 else it }
                    val innerMinLength: Int = n3.d(innerMinLengthIndex + 1)

                    if ((deque.peek() as ByteString).size() >= innerMinLength) {
                        break
                    }

                    rope = n3(deque.pop() as ByteString, rope)
                }

                deque.push(rope)
            }
        } else {
            // An unbalanced value is expected to be an n3; any other ByteString type is passed,
            // with its class and a message, to a.b below.
            if (byteString is n3) {
                rebalance(byteString.d)
                rebalance(byteString.e)
            } else {
                com.velvovik.internal.content.nativead.a.b(
                    byteString.javaClass,
                    "Has a new type of ByteString been created? Found ",
                )
            }
        }
    }

    override fun get(index: Int): aq3 {
        return this.delegate as iq3
    }

    /**
     * Looks classId up through the delegate ClassLoader. The name from classId.h().b() has its
     * dots turned into '$', the JVM separator for nested classes, and classId.g() plus a dot is
     * prefixed unless classId.g().d() holds; e.g. with classId.g() printing p.q and a name
     * Outer.Inner the lookup is p.q.Outer$Inner.
     */
    fun loadClass(
        classId: pe1,
        config: ua5,
    ): oie? {
        val concatenatedString: String = classId.h().b().replace('.', '$')
        val className: String =
            if (classId.g().d()) {
                concatenatedString
            } else {
                classId.g().toString() + "." + concatenatedString
            }

        val classLoader: ClassLoader = this.delegate as ClassLoader
        val jClass: Class<*>? =
            try {
                // Passing false for initialize keeps the class's static initializers from running
                // during the lookup; a missing class yields null instead of an exception.
                Class.forName(className, false, classLoader)
            } catch (e: ClassNotFoundException) {
                null
            }

        // A loaded class still yields null unless uqb.w gives a non-null gl8 for it.
        if (jClass != null) {
            val gl: gl8? = uqb.w(jClass)
            if (gl != null) {
                return oie(gl, 15.toByte())
            }
        }
        return null
    }

    /**
     * The delegate must be the l32 from the byte constructor; the item goes to l32.a and that
     * result to dy3.x.
     */
    fun handleResult(item: gk1) {
        val list: l32 = this.delegate as l32
        val push = list.a(item)
        dy3.x(push)
    }

    /**
     * Starts a payment through the x1a delegate and returns a wq7. The external method fetches an
     * ott via plategaApi.l and hands wq7 the result of iy8.q; any other method requests a pay url
     * via plategaApi.m. Exceptions other than cancellation surface as PlategaStartFailure with a
     * short reason code.
     */
    suspend fun startPayment(
        paymentOption: iq7,
        plan: oz9,
        returnUrls: za8,
        deviceToken: String,
        accessToken: String,
    ): Any? {
        try {
            // Inputs are checked before any API call, so a deviceToken or plan id for which pw9.H0
            // holds stops the flow without a request.
            if (pw9.H0(deviceToken)) {
                throw PlategaStartFailure("no_device_token", null, null, 6)
            }

            // plan.b passes only when non-null and pw9.H0 does not hold for it; otherwise the
            // reason is no_plan.
            val planId: String? = plan.b?.takeIf { !pw9.H0(it) }
            if (planId == null) {
                throw PlategaStartFailure("no_plan", null, null, 6)
            }

            val plategaMethod: String = paymentOption.a
            val baseUrl: String = paymentOption.b
            val isExternal: Boolean = plategaMethod == "external"
            val plategaApi: x1a = this.delegate as x1a

            // The external path creates no invoice: its wq7 carries null as the second value.
            if (isExternal) {
                val ottResponse: kr7 = plategaApi.l(u73.c, deviceToken, accessToken) as kr7
                // An ott that is null or for which pw9.H0 holds ends the flow with no_ott.
                val ott: String? = ottResponse.a?.takeIf { !pw9.H0(it) }

                if (ott == null) {
                    throw PlategaStartFailure("no_ott", null, null, 6)
                }

                return wq7(iy8.q(paymentOption.b, ott, planId), null)
            }

            // The success and fail urls come from iy8.r applied to baseUrl with "success" and
            // "fail", next to returnUrls.a and returnUrls.c.
            val request =
                er7(
                    planId,
                    returnUrls.a,
                    returnUrls.c,
                    iy8.r(baseUrl, "success"),
                    iy8.r(baseUrl, "fail"),
                )
            val payUrlResponse: hr7 =
                plategaApi.m(request, deviceToken, accessToken) as hr7

            val error: String = payUrlResponse.c
            val url: String = payUrlResponse.a

            // The backend error is checked first and its text travels in the failure; url and
            // payUrlResponse.b are validated only after that.
            if (!pw9.H0(error)) {
                throw PlategaStartFailure("backend_refused", payUrlResponse.c, null, 4)
            }

            val validatedUrl: URI = URI(url)
            if (
                validatedUrl.scheme != "https" ||
                validatedUrl.host == null ||
                pw9.H0(validatedUrl.host) ||
                validatedUrl.userInfo != null
            ) {
                throw PlategaStartFailure("no_pay_url", null, null, 6)
            }

            // payUrlResponse.b must be above zero; zero or negative gives no_invoice, and an
            // accepted value is returned with the url.
            if (payUrlResponse.b <= 0L) {
                throw PlategaStartFailure("no_invoice", null, null, 6)
            }

            return wq7(url, payUrlResponse.b)
        } catch (e: CancellationException) {
            throw e
        } catch (e: PlategaStartFailure) {
            throw e
        } catch (e: Exception) {
            throw PlategaStartFailure("exception", null, e, 2)
        }
    }

    /**
     * Shared by all the methods; its runtime type decides which of them can run, and forNetwork
     * may set it to null under the class lock.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The video id is the uri's last path segment, bound to the ? placeholder rather than pasted
     * into the selection; the caller receives the cursor, which may be null, and should close it.
     */
    override fun queryVideoThumbnail(externalVideoId: Uri): Cursor? {
        val queryArg = arrayOf(externalVideoId.lastPathSegment)

        return (this.delegate as ContentResolver).query(
            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
            PROJECTION,
            "kind = 1 AND video_id = ?",
            queryArg,
            null,
        )
    }

    /**
     * Waits on the future from jw8.b0 for a value, using timeout c.h when the cache is fresh and
     * c.f otherwise, inside the trace from c.d.a(3).
     */
    fun getInstallationId(context: Context): String? {
        val c: wye = this.delegate as wye
        val lazy: qze = c.e
        val cancelOnTimeout: Boolean = c.l
        val clientOperationId: q4f = c.d
        val cachedAt: Long = c.i
        // Fresh means c.j is set and no more than c.k ms have passed since c.i; e.g. c.i = 1000, a
        // clock of 1500 and c.k = 600 give 500 <= 600, so fresh.
        val isCacheFresh: Boolean = c.j && System.currentTimeMillis() - cachedAt <= c.k
        val clientTrace: p4f = clientOperationId.a(3)
        // With c.l set the future from c.a.a() is first passed through jw8.f0, and the same flag
        // later decides whether a timeout cancels the future.
        val appInstallIdFuture: uaf =
            jw8
                .b0(
                    if (cancelOnTimeout) jw8.f0(c.a.a()) else c.a.a(),
                    oid(c, context, 14.toByte()),
                    pbf.INSTANCE,
                )

        var key: String?
        try {
            clientTrace.a()

            key =
                (
                    if (isCacheFresh) {
                        appInstallIdFuture.get(c.h, TimeUnit.MILLISECONDS)
                    } else {
                        appInstallIdFuture.get(c.f, TimeUnit.MILLISECONDS)
                    }
                ) as String?
        } catch (ignored: TimeoutException) {
            // cancel(false) does not interrupt a task already running; with a stale cache the
            // timeout passes 56 to clientOperationId.b and falls back to the fixed value "17".
            if (cancelOnTimeout) {
                appInstallIdFuture.cancel(false)
            }

            // A still-fresh cache supplies the value when the lookup times out.
            key =
                if (isCacheFresh) {
                    (c.g.get() as z1f).a(cachedAt)
                } else {
                    clientOperationId.b(56)
                    "17"
                }
        } catch (e: ExecutionException) {
            // The wrapped cause, or the ExecutionException itself when it has none, goes to the
            // trace, and the fixed value "3" is returned.
            val cause = e.cause

            clientTrace.b(cause ?: e)

            key = "3"
        } catch (e: InterruptedException) {
            // The interrupt flag is set again so code further up still sees the interruption.
            Thread.currentThread().interrupt()
            clientTrace.b(e)

            key = ""
        } catch (t: Throwable) {
            // Anything else goes to the trace and is rethrown; the finally block still closes the
            // trace with c() and releases c.e on every path.
            clientTrace.b(t)
            throw t
        } finally {
            clientTrace.c()
            lazy.release()
        }

        return key
    }

    /**
     * Same flow as getInstallationId, with nid carrying appId and view and trace code a(5), but
     * the wait always uses c.f and a timeout has no cache fallback: it passes 58 to c.d.b and
     * returns "17".
     */
    fun getInstallationIdForView(
        context: Context,
        appId: String?,
        view: View,
    ): String? {
        val c: wye = this.delegate as wye
        val lazy: qze = c.e
        val clientOperationId: q4f = c.d
        val clientTrace: p4f = clientOperationId.a(5)
        val cancelOnTimeout: Boolean = c.l

        val appInstallIdFuture: uaf =
            jw8.b0(
                if (cancelOnTimeout) jw8.f0(c.a.a()) else c.a.a(),
                nid(c, context, appId, view, 7.toByte()),
                pbf.INSTANCE,
            )

        var key: String?
        try {
            clientTrace.a()

            key = appInstallIdFuture.get(c.f, TimeUnit.MILLISECONDS) as String?
        } catch (ignored: TimeoutException) {
            if (cancelOnTimeout) {
                appInstallIdFuture.cancel(false)
            }
            clientOperationId.b(58)
            key = "17"
        } catch (e: ExecutionException) {
            val cause = e.cause
            clientTrace.b(cause ?: e)
            key = "3"
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            clientTrace.b(e)
            key = ""
        } catch (t: Throwable) {
            clientTrace.b(t)
            throw t
        } finally {
            clientTrace.c()
            lazy.release()
        }

        return key
    }

    /**
     * If source.h holds no k0f, 54 goes to source.g.b and the event is dropped; otherwise the
     * tracker receives it.
     */
    fun dispatchTouchEvent(motionEvent: MotionEvent) {
        val source: o0f = (this.delegate as wye).b
        val tracker: k0f? = source.h.get() as k0f?
        if (tracker == null) {
            source.g.b(54)
            return
        }
        tracker.d(motionEvent)
    }

    /**
     * onChanged, onInserted, onMoved and onRemoved pass positions, counts and payload unchanged to
     * the matching notify methods of the hq5 delegate.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        (this.delegate as hq5).notifyItemRangeChanged(position, count, payload)
    }

    /**
     * A non-null exception wins and resumes c with tr8 around it; without one, a cancelled task
     * calls c.f(null) and only a completed task resumes with its result.
     */
    override fun onComplete(task: Task<Any?>) {
        val c: c71 = this.delegate as c71

        val exception: Exception? = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                c.f(null)
            } else {
                c.resumeWith(task.result)
            }
        } else {
            c.resumeWith(tr8(exception))
        }
    }

    override fun onInserted(position: Int, count: Int) {
        (this.delegate as hq5).notifyItemRangeInserted(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (this.delegate as hq5).notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        (this.delegate as hq5).notifyItemRangeRemoved(position, count)
    }

    /**
     * The video callbacks relay to the tgb delegate's v, with onVideoEnd mapped to
     * onVideoComplete.
     */
    override fun onVideoEnd() {
        (this.delegate as tgb).v.onVideoComplete()
    }

    override fun onVideoMute() {
        (this.delegate as tgb).v.onVideoMute()
    }

    override fun onVideoPause() {
        (this.delegate as tgb).v.onVideoPause()
    }

    override fun onVideoPlay() {
        (this.delegate as tgb).v.onVideoPlay()
    }

    override fun onVideoUnmute() {
        (this.delegate as tgb).v.onVideoUnmute()
    }

    /**
     * The previous ku0 is removed before the new one is added, so the sheet holds one such
     * callback per insets change; the insets are returned as given.
     */
    override fun applyWindowInsets(view: View, insets: olb): olb {
        val dialog: BottomSheetDialog = this.delegate as BottomSheetDialog
        val previousCallback: ku0? = dialog.r
        if (previousCallback != null) {
            dialog.i.removeBottomSheetCallback(previousCallback)
        }

        // The new ku0 is built from dialog.l and these insets, and dialog.window is passed to its
        // e before it is registered.
        dialog.r = ku0(dialog.l, insets).also { it.e(dialog.window) }
        dialog.i.addBottomSheetCallback(dialog.r)

        return insets
    }

    companion object {
        @JvmField
        var instance: PaywallConfig? = null

        @JvmField
        val PROJECTION: Array<String?> = arrayOf("_data")

        @JvmField
        val lock: Any = Object()

        /**
         * PRIVATE_KEY_PREFIX has 16 bytes, so with a 32-byte raw key the encoding is 48 bytes;
         * PUBLIC_KEY_PREFIX has 12, giving 44. generateKeyPair and computeSharedSecret both rely
         * on these lengths.
         */
        @JvmField
        val PRIVATE_KEY_PREFIX =
            byteArrayOf(
                0x30,
                0x2E,
                0x02,
                0x01,
                0x00,
                0x30,
                0x05,
                0x06,
                0x03,
                0x2B,
                0x65,
                0x6E,
                0x04,
                0x22,
                0x04,
                0x20,
            )

        @JvmField
        val PUBLIC_KEY_PREFIX =
            byteArrayOf(
                0x30,
                0x2A,
                0x30,
                0x05,
                0x06,
                0x03,
                0x2B,
                0x65,
                0x6E,
                0x03,
                0x21,
                0x00,
            )

        /**
         * Returns null for a null context; otherwise returns a new instance with a null delegate,
         * registering an sy6 callback on it when a ConnectivityManager exists. A RuntimeException
         * from registration is caught, so the caller still gets the instance.
         */
        @JvmStatic
        fun forNetwork(ctx: Context?): PaywallConfig? {
            if (ctx == null) {
                return null
            }

            val connectivityManager: ConnectivityManager? =
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

            val state: PaywallConfig =
                PaywallConfig()

            if (connectivityManager != null) {
                val callback: sy6 = sy6(
                    state,
                    2.toByte(),
                )

                try {
                    connectivityManager.registerDefaultNetworkCallback(callback)
                } catch (e: RuntimeException) {
                    synchronized (
                        PaywallConfig::class.java
                    ) { state.delegate = null }
                }
            }

            return state
        }

        /**
         * Needs the provider from lb9.a0(); without it the result is null. The two getInstance
         * calls throw NoSuchAlgorithmException before any key is made when the provider lacks XDH.
         * Both encodings must have the lengths and leading bytes of the prefix constants, checked
         * with gjg.b, or null is returned; the returned instance holds only the provider.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun generateKeyPair(): PaywallConfig? {
            val conscryptProvider: Provider? = lb9.a0()

            if (conscryptProvider == null) {
                cs4.p("Conscrypt is not available.")
                return null
            }

            KeyFactory.getInstance("XDH", conscryptProvider) // Check XDH support.
            KeyAgreement.getInstance("XDH", conscryptProvider) // Check XDH support.

            val state = PaywallConfig(conscryptProvider)

            val keyPairGenerator = KeyPairGenerator.getInstance("XDH", conscryptProvider)
            // For XDH a size of 255 selects X25519, the curve named in computeSharedSecret's
            // checks.
            keyPairGenerator.initialize(255)
            val keyPair = keyPairGenerator.generateKeyPair()

            val privateKeyEncoded = keyPair.private.encoded

            if (privateKeyEncoded.size != 48) {
                cs4.p("Invalid encoded private key length")
                return null
            }

            if (!gjg.b(PRIVATE_KEY_PREFIX, privateKeyEncoded)) {
                cs4.p("Invalid encoded private key prefix")
                return null
            }

            Arrays.copyOfRange(privateKeyEncoded!!, 16, 48)

            val publicKeyEncoded = keyPair.public.encoded

            if (publicKeyEncoded.size != 44) {
                cs4.p("Invalid encoded public key length")
                return null
            }

            if (!gjg.b(PUBLIC_KEY_PREFIX, publicKeyEncoded)) {
                cs4.p("Invalid encoded public key prefix")
                return null
            }

            Arrays.copyOfRange(publicKeyEncoded!!, 12, 44)

            return state
        }
    }

    /**
     * Rebuilds both keys from 32-byte raw values by giving r64.M the matching prefix and feeding
     * the result to PKCS8 and X509 specs, then runs one XDH agreement and returns the secret. A
     * null key throws NullPointerException from !!, a wrong length throws InvalidKeyException, and
     * since the KeyFactory is fetched first, a provider without XDH fails before any key is
     * checked.
     */
    override fun computeSharedSecret(
        privateKey: ByteArray?,
        publicKey: ByteArray?,
    ): ByteArray? {
        val size = privateKey!!.size
        val conscryptProvider = this.delegate as Provider

        val KeyFactory = KeyFactory.getInstance("XDH", conscryptProvider)

        if (size != 32) {
            throw InvalidKeyException("Invalid X25519 private key")
        }

        val decodedPrivateKey = KeyFactory.generatePrivate(
            PKCS8EncodedKeySpec(r64.M(PRIVATE_KEY_PREFIX, privateKey)),
        )

        if (publicKey!!.size != 32) {
            throw InvalidKeyException("Invalid X25519 public key")
        }

        val decodedPublicKey = KeyFactory.generatePublic(
            X509EncodedKeySpec(r64.M(PUBLIC_KEY_PREFIX, publicKey)),
        )

        val KeyAgree = KeyAgreement.getInstance("XDH", conscryptProvider)

        KeyAgree.init(decodedPrivateKey)
        // true marks this as the last phase, which generateSecret needs before it can return the
        // secret.
        KeyAgree.doPhase(decodedPublicKey, true)

        return KeyAgree.generateSecret()
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onPositionChanged(position: Int) {
    }

    override fun onProgress(
        position: Int,
        progress: Float,
    ) {
    }

}
