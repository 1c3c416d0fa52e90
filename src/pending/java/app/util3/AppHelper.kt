/*
 * A single class, with a kind number chosen at construction, implements many small callback
 * interfaces, and each override does one short job. The jobs are: passing a throwable to a lazily
 * installed handler, writing GIF bytes to a file, building a Mac, handing a ByteBuffer to Android
 * media readers, and returning its input unchanged. The companion holds stateless helpers. One
 * turns a JSON reply into an OneDTCache and falls back to an empty cache with refresh time -1 on
 * any problem. Others build button and text models from proto objects and throw
 * IllegalArgumentException when required fields are empty. Two wrap text in an okio Buffer for
 * ll.c.d.
 */
package app.util3

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import c7.r_2

import d9.l

import e0.k
import e0.n_2

import g0.a0_2
import g0.z_2

import h6.h_2

import io.reactivex.functions.Function

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.ArrayList
import java.util.HashSet

import javax.crypto.Mac

import n0.e0_2
import n0.f0_2

import okio.Buffer

import onedt.OneDTCache
import onedtlog.SdkLog
import onedtreport.ErrorReporter
import onedtreport.ErrorType

import org.json.JSONObject

import app.telemetry.proto.h0_2
import app.telemetry.proto.l0_2
import app.telemetry.proto.v0_2

import t6.s_2

/**
 * Only toString reads kind, and 19 makes it print "IdentityFunction". This file itself creates
 * instances with 10, 11 and 13.
 */
class AppHelper(@JvmField val kind: Int) : s_2, r_2, b1.c, h_2, h6.f, m8.a_2, f0_2,
    km.a_2, Function<Any, Any>, n_2, t7.a_2, t6.d {

    /**
     * The cast throws ClassCastException for a non-Throwable. On first use, the handler is looked
     * up from the system properties, and nm.d.d is used when that lookup gives null. Each spin
     * loop ends once its compareAndSet succeeds or another thread has stored a value, so the first
     * stored handler wins and is never replaced here.
     */
    override fun a(obj: Serializable) {
        obj as Throwable
        val reference = nm.d.c.a
        if (reference.get() == null) {
            val plugin = nm.d.b(nm.c::class.java, System.getProperties())
            if (plugin == null) {
                while (!reference.compareAndSet(null, nm.d.d) && reference.get() == null) {
                }
            } else {
                val handler = plugin as nm.c
                while (!reference.compareAndSet(null, handler) && reference.get() == null) {
                }
            }
        }
        // The installed handler, or the fallback, receives the error.
        (reference.get() as nm.c).handleError(obj)
    }

    override fun create(): Any {
        return z_2()
    }

    override fun b(resource: Any, file: File, options: k): Boolean {
        // The resource must be an a0_2 whose get() returns an r0.b, or the casts throw before the
        // try block.
        val gifDrawable: r0.b = (resource as a0_2<*>).get() as r0.b
        return try {
            val gifState = gifDrawable.b.b as r0.g_2
            // A read-only view has its own position, so writing it out leaves the drawable's
            // buffer position untouched.
            val byteBuffer = gifState.a.d.asReadOnlyBuffer()
            a1.c.d(byteBuffer, file)
            true
        } catch (e: IOException) {
            // Level 5 is Log.WARN, so the warning appears only when that tag is loggable at warn
            // level.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            // Only IOException is turned into false; any other exception from the write
            // propagates.
            false
        }
    }

    override fun i(
        dexArray: ClassLoader?, optimizedDirectory: File?, outputDirectory: File?, z: Boolean
    ): Boolean {
        // All four arguments are forwarded unchanged, together with a new AppHelper of kind 10,
        // the string "path" and jg.c(12).
        return yf.b.v(
            dexArray,
            optimizedDirectory,
            outputDirectory,
            z,
            AppHelper(10),
            "path",
            jg.c(12)
        )
    }

    override fun c(dexArray: ClassLoader?, outputDirectory: HashSet<*>?) {
        // Arguments are forwarded with a new AppHelper of kind 11.
        s5.e.q(dexArray, outputDirectory, AppHelper(11))
    }

    override fun u(options: k?): Int {
        // The options are ignored, and the result is always 1.
        return 1
    }

    override fun f(bundle: Bundle?) {
        // The bundle is ignored; the only effect is a debug-level message when level 3 (Log.DEBUG)
        // is loggable for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun h(algorithm: String?, provider: Provider?): Any {
        // With no provider, Mac.getInstance takes the first installed provider that supports the
        // algorithm; NoSuchAlgorithmException is thrown if none does.
        return if (provider == null) {
            Mac.getInstance(algorithm)
        } else {
            Mac.getInstance(algorithm, provider)
        }
    }

    @Throws(IOException::class)
    override fun k(mediaExtractor: MediaExtractor, uri: Any) {
        // Despite its name, the second argument must be a ByteBuffer, which is wrapped in e0_2
        // before being handed to the extractor.
        val fileDataSource = uri as ByteBuffer
        mediaExtractor.setDataSource(e0_2(fileDataSource))
    }

    override fun m(retriever: MediaMetadataRetriever, dataSource: Any) {
        // Same wrapping as k, but the wrapped buffer goes to a MediaMetadataRetriever.
        val buffer = dataSource as ByteBuffer
        retriever.setDataSource(e0_2(buffer))
    }

    override fun d(
        classType: Any, stackElementList: ArrayList<*>, callbackPathElement: ArrayList<*>
    ): Array<Any>? {
        // The name "makePathElements", the types Array and List, and stackElementList are passed
        // on; the result is cast nullably, so a null result is returned as null.
        return yh.a_2.J(
            classType,
            "makePathElements",
            Array<Any>::class.java,
            List::class.java,
            stackElementList
        ) as Array<Any>?
    }

    /**
     * Returns its input unchanged, so apply(x) === x.
     */
    override fun apply(v: Any): Any = v

    override fun toString(): String {
        return when (kind) {
            19 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    companion object {

        /**
         * Shared instance of kind 13, so its toString falls back to the default.
         */
        @JvmField
        val INSTANCE = AppHelper(13)

        /**
         * Parse one dt
         *
         * @param json json
         * @return OneDTCache
         */
        @JvmStatic
        fun parseOneDt(json: String?): OneDTCache {
            // 处理OneDT返回值为空
            if (TextUtils.isEmpty(json)) {
                SdkLog.log("%s : empty one dt", "OneDTParser")
                // TextUtils.isEmpty is true for both null and "", so either input yields
                // OneDTCache("", -1) without parsing.
                return OneDTCache("", -1)
            }
            try {
                // 解析返回的JSONObject
                val jsonObject = JSONObject(json)

                // 获取JSONObject的data参数值
                val dataObject = jsonObject.optJSONObject("data")
                if (dataObject == null){
                    // data 参数不存在
                    return OneDTCache("", -1)
                }

                // 获取data参数值中的propertyName参数值
                val propertyName = dataObject.optString("propertyName", "")
                // 如果propertyName参数值不是onedtid，直接返回空的OneDTCache对象
                if (!propertyName.equals("onedtid", ignoreCase = true)) {
                    // The comparison ignores case, so "OneDtId" is accepted, while any other name,
                    // including a missing one, gives the empty cache.
                    return OneDTCache("", -1)
                }
                // 获取data参数值中的propertyValue参数值
                val onedt = dataObject.optString("propertyValue", "")
                // 获取data参数值中的refreshTime参数值
                val onedtRefreshTime = dataObject.optLong("refreshTime", -1)
                // 返回OneDTCache对象
                return OneDTCache(onedt, onedtRefreshTime)
            } catch (e: Exception) {
                // Malformed JSON, for example the input "abc", lands here, is reported and logged,
                // and then falls through to the empty cache below.
                ErrorReporter.report(ErrorType.ONE_DT_PARSE_ERROR, e)
                SdkLog.log("%s : failed parse one dt", "OneDTParser")
            }
            // 解析返回值异常时，返回空的OneDTCache对象
            return OneDTCache("", -1)
        }

        /**
         * Create the base builder, copying the proto's string into it when it is not empty
         *
         * @param builder builder
         * @return a6.d
         */
        @JvmStatic
        fun createBaseConfig(builder: h0_2): a6.d {
            val config = a6.d(18, false)
            // c_3 is set only when c() returns a non-empty string; otherwise it keeps whatever the
            // a6.d constructor left there.
            if (!TextUtils.isEmpty(builder.c())) {
                val accessibilityLabel = builder.c()
                if (!accessibilityLabel.isNullOrEmpty()) {
                    config.c_3 = accessibilityLabel
                }
            }
            return config
        }

        /**
         * Build button model
         *
         * @param buttonProto      button proto
         * @param buttonModelProto button model proto
         * @return d9.a_2
         */
        @JvmStatic
        fun buildButtonModel(
            buttonProto: h0_2, buttonModelProto: l0_2,
        ): d9.a_2 {
            val config = createBaseConfig(buttonProto)
            // When the model proto equals the l0_2.d() instance, d_3 is never set and the model is
            // built with only the base config.
            if (buttonModelProto != l0_2.d()) {

                var t: l? = null
                val textAppearance = if (!TextUtils.isEmpty(buttonModelProto.c())) buttonModelProto.c() else null
                if (buttonModelProto.g()) {
                    val text2 = buttonModelProto.f()
                    val title: String? =
                        if (!TextUtils.isEmpty(text2.f())) text2.f() else null
                    val color: String? =
                        if (!TextUtils.isEmpty(text2.d())) text2.d() else null
                    // Checks run in a fixed order: first the nested text color, then the button's
                    // own c() value, then whether text exists at all. For example, a non-empty c()
                    // with g() false throws "Button model must have text".
                    if (TextUtils.isEmpty(color)) {
                        throw IllegalArgumentException("Text model must have a color")
                    }
                    t = l(title, color)
                }
                if (TextUtils.isEmpty(textAppearance)) {
                    throw IllegalArgumentException("Button model must have a color")
                }
                if (t == null) {
                    throw IllegalArgumentException("Button model must have text")
                }
                config.d_3 = d9.d(t, textAppearance)
            }
            // Both fields are read back from config, so d_3 is null whenever the model block was
            // skipped.
            return d9.a_2(config.c_3 as String?, config.d_3 as d9.d?)
        }

        /**
         * Build text model
         *
         * @param headlineProto headline proto
         * @return l
         */
        @JvmStatic
        fun buildTextModel(headlineProto: v0_2): l {

            // d() is required and f() is optional; an empty d() throws before l is built.
            val text: String? =
                if (!TextUtils.isEmpty(headlineProto.d())) headlineProto.d() else null
            val textAppearance: String? =
                if (!TextUtils.isEmpty(headlineProto.f())) headlineProto.f() else null
            if (TextUtils.isEmpty(text)) {
                throw IllegalArgumentException("Text model must have a color")
            }
            // The optional f() value is passed first and the required d() value second.
            return l(textAppearance, text!!)
        }

        @JvmStatic
        fun sourceFromString(sourceType: String, normalize: Boolean): kl.r_2 {

            ll.c.a
            // The string is written as UTF-8 into a fresh Buffer, which ll.c.d receives along with
            // the caller's normalize flag.
            val text = Buffer()
            text.writeUtf8(sourceType)
            return ll.c.d(text, normalize)
        }

        @JvmStatic
        fun sourceFromFile(fileToRead: File): kl.r_2 {
            kl.r_2.c_3
            // readText loads the whole file into memory at once, and any IOException from reading
            // propagates to the caller.
            val text = fileToRead
            // This passes the file's contents, read as UTF-8 text, with
            // normalize false.
            return sourceFromString(text.readText(), false)
        }

    }

}
