/*
 * Implements many unrelated small interfaces in one class, and adds static helpers for okio byte
 * strings and tab indicator bounds. Most interface methods act at once and keep no state: settings
 * parsing builds a CacheSettings from JSON, media binding feeds an AssetFileDescriptor to
 * extractors, and key-pair lookup goes to the JCA. Only isOptimized depends on the kind set at
 * construction, and it does a reflective file check only when kind is 10; install passes a new
 * MultiAdapter(10) to DexLoader. updateIndicator combines the static getIndicatorBounds results
 * for two tab views.
 */
package support

import android.animation.ValueAnimator
import android.content.res.AssetFileDescriptor
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.view.View
import anim.Interpolation
import buffers.SizedBuffer
import classpath.ClassPathUtils
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import common.ManifestException
import converters.ConverterFactory
import crypto.EngineFactory
import dex.DexLoader
import encoding.HexDigits
import app.util3.AppHelper
import ingest.IngestHandler
import ingest.LoggerProvider
import io.reactivex.functions.Predicate
import java.io.File
import java.io.IOException
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import java.util.HashSet
import kotlin.math.max
import kotlin.math.min
import lifecycle.Lifecycle
import lifecycle.LifecycleListener
import loader.ClassPathInstaller
import logapi.AppLogger
import media.DataSourceBinder
import media.FileCheck
import okio.Buffer
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.ILoggerFactory
import reflect.Reflection
import session.SessionSettings
import settings.CacheFlags
import settings.CacheSettings
import settings.SettingsParser
import shared.SilentLogger
import tabs.TabContentView
import units.Dimensions

class MultiAdapter : DataSourceBinder, FileCheck, ClassPathInstaller, SettingsParser, IngestHandler, LoggerProvider, EngineFactory, Predicate<Any>, Lifecycle, SuccessContinuation<Void, Boolean>, ILoggerFactory {
    /**
     * Fixed at construction; isOptimized compares it with 10, and the IntArray/ValueAnimator
     * constructor always sets it to 13.
     */
    val kind: Int

    /**
     * Ignores both arguments and only sets kind.
     */
    constructor(ints: IntArray, animator: ValueAnimator) {
        this.kind = 13
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Rejects every item.
     */
    override fun test(item: Any) = false

    /**
     * Calls onStart on the listener at once and keeps no reference to it, so removeListener has
     * nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {
    }

    /**
     * Delegates to ClassPathUtils with a fresh ConverterFactory; a null entry set is passed
     * through unchanged.
     */
    override fun addToClassPath(classLoader: ClassLoader, additionalClasspathEntries: HashSet<*>?) {
        ClassPathUtils.addEntries(classLoader, additionalClasspathEntries, ConverterFactory())
    }

    /**
     * Each optional key falls back to a default when it is absent, and session may be missing;
     * getJSONObject on features throws JSONException when that key is missing. The sink argument
     * is not used.
     */
    @Throws(JSONException::class)
    override fun render(sink: AppHelper, json: JSONObject): CacheSettings {
        // The value is read and then discarded, so the version does not affect the result.
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60)

        // Without a session object, the empty-JSON branch still yields a
        // max_custom_exception_events of 8.
        val sessionSettings = if (json.has("session")) {
            val sessionDataJson = json.getJSONObject("session")
            SessionSettings(sessionDataJson.optInt("max_custom_exception_events", 8))
        } else {
            val defaultJson = JSONObject()
            SessionSettings(defaultJson.optInt("max_custom_exception_events", 8))
        }

        val featuresJson = json.getJSONObject("features")
        val cacheFlags = CacheFlags(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false)
        )

        // An explicit expires_at wins. Otherwise expiry is now plus cache_duration seconds,
        // computed in Long, so the default of 3600 gives now + 3,600,000 ms.
        val expiresAtMillis = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            (cacheDuration * 1000L) + System.currentTimeMillis()
        }

        return CacheSettings(
            expiresAtMillis,
            sessionSettings,
            cacheFlags,
            uploadRate,
            backoffBase,
            backoffStep
        )
    }

    /**
     * Every name gets the same shared silent logger.
     */
    override fun getLogger(name: String): AppLogger {
        return SilentLogger.INSTANCE
    }

    /**
     * Despite the Any return type, this always returns a KeyPairGenerator. A null provider uses
     * the default provider search, otherwise the given provider is used; an unknown algorithm
     * throws NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        if (provider == null) {
            return KeyPairGenerator.getInstance(algorithm)
        } else {
            return KeyPairGenerator.getInstance(algorithm, provider)
        }
    }

    /**
     * Passes AppHelper(10), the string zip and a new MultiAdapter of kind 10 along with the
     * caller's arguments.
     */
    override fun install(loader: ClassLoader, dir: File, file: File, verify: Boolean): Boolean {
        return DexLoader.install(loader, dir, file, verify, AppHelper(10), "zip", MultiAdapter(10))
    }

    /**
     * For kind 10, this reflectively calls the static optimizedPathFor(File, File) on the target's
     * class and reports whether the returned path exists. Any other kind returns true without
     * checking.
     */
    override fun isOptimized(target: Any, file1: File, file2: File): Boolean {
        val currentObject = this

        if (currentObject.kind == 10) {
            val targetClass = target.javaClass
            val method = Reflection.findMethod(
                targetClass,
                "optimizedPathFor",
                File::class.java,
                File::class.java
            )
            val resultString = try {
                // A null receiver makes this a static call. Any failure, including a non-String
                // result rejected by cast, is rethrown as ManifestException with the cause and
                // code 4.
                String::class.java.cast(method.invoke(null, file1, file2))
            } catch (e: Exception) {
                throw ManifestException(
                    androidx.constraintlayout.motion.widget.a_2.j(
                        targetClass,
                        "Failed to invoke static method optimizedPathFor on type "
                    ),
                    e,
                    4
                )
            }
            return File(resultString).exists()
        }

        return true
    }

    @Throws(IOException::class)
    override fun bindExtractor(extractor: MediaExtractor, source: Any) {
        val fd = source as AssetFileDescriptor
        extractor.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength())
    }

    /**
     * Uses the same cast and byte range as bindExtractor, for metadata retrieval.
     */
    override fun bindRetriever(retriever: MediaMetadataRetriever, source: Any) {
        val fd = source as AssetFileDescriptor
        retriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength())
    }

    /**
     * Moves only the indicator's left and right edges, passing each pair of tab edges and the
     * fraction to Interpolation.lerp, and keeps the drawable's current top and bottom. A null view
     * counts as an empty rect at 0.
     */
    fun updateIndicator(tabLayout: TabLayout, startView: View?, endView: View?, fraction: Float, indicator: Drawable) {
        val startBounds = getIndicatorBounds(tabLayout, startView)
        val endBounds = getIndicatorBounds(tabLayout, endView)
        indicator.setBounds(
            Interpolation.lerp(startBounds.left.toInt(), endBounds.left.toInt(), fraction),
            indicator.getBounds().top,
            Interpolation.lerp(startBounds.right.toInt(), endBounds.right.toInt(), fraction),
            indicator.getBounds().bottom
        )
    }

    /**
     * Ignores the previous result and returns an already completed task holding true.
     */
    override fun then(task: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    companion object {
        /**
         * Clamps the size to 4096..1048576 before wrapping a new okio Buffer, so 100 becomes 4096
         * and 2,000,000 becomes 1,048,576.
         */
        @JvmStatic
        fun createBuffer(size: Int): SizedBuffer {
            val boundedSize = min(1048576, max(4096, size));
            return SizedBuffer(boundedSize, Buffer());
        }

        /**
         * Returns an empty RectF for null. When tabLayout.E is false and the view is a
         * TabContentView, it returns a rect of the content size centred on the view, with the
         * width raised to at least 24 dp; otherwise it returns the view's own bounds.
         */
        @JvmStatic
        fun getIndicatorBounds(tabLayout: TabLayout, view: View?): RectF {
            if (view == null) {
                return RectF();
            } else if (!tabLayout.E && view is TabContentView) {
                val wrapper = view as TabContentView;
                val tabContentWidth = wrapper.getContentWidth();
                val tabContentHeight = wrapper.getContentHeight();
                val minWidth = Dimensions.dpToPx(wrapper.getContext(), 24).toInt();
                // For example, a view spanning 100..300 with content 30 wide and a 48 px minimum
                // gives centerX 200, width 48 and x 176..224. Integer halving drops one pixel from
                // odd widths.
                val tabWidth = if (tabContentWidth < minWidth) minWidth else tabContentWidth;
                val centerX = (wrapper.getRight() + wrapper.getLeft()) / 2;
                val centerY = (wrapper.getBottom() + wrapper.getTop()) / 2;
                val contentHalfWidth = tabWidth / 2;
                val startX = centerX - contentHalfWidth;
                val endX = contentHalfWidth + centerX;
                val startY = centerY - tabContentHeight / 2;
                val endY = tabContentHeight / 2 + centerY;
                return RectF(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat());
            } else {
                return RectF(view.getLeft().toFloat(), view.getTop().toFloat(), view.getRight().toFloat(), view.getBottom().toFloat());
            }
        }

        /**
         * Accepts both the standard (+ /) and URL-safe (- _) alphabets and skips embedded
         * whitespace. It returns null for any other character, or when a single sextet is left
         * over.
         */
        @JvmStatic
        fun decodeBase64(string: String) : ByteString?  {
            var limit: Int = string.length;

            // Skip trailing padding and whitespace
            while (limit > 0) {
                val c = string[limit - 1];
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break;
                }

                --limit;
            }

            // Sets the upper bound on output: every 4 characters give 3 bytes, so a limit of 8
            // reserves 6 bytes. Embedded whitespace counted in limit only leaves spare room, which
            // is trimmed at the end.
            var out = ByteArray(((limit.toLong() * 6L / 8L).toInt()));
            var outCount = 0;
            var inCount = 0;
            var word = 0;

            for (pos in 0 until limit) {
                val code = string[pos];
                val bits: Int;
                if (code in 'A'..'Z') {
                    bits = code - 'A';
                } else if (code in 'a'..'z') {
                    bits = code - 'a' + 26;
                } else if (code in '0'..'9') {
                    bits = code - '0' + 52;
                } else if (code != '+' && code != '-') {
                    if (code != '/' && code != '_') {
                        if (code != '\n' && code != '\r' && code != ' ' && code != '\t') {
                            return null;
                        }
                        continue;
                    }

                    bits = 63;
                } else {
                    bits = 62;
                }

                // Shifts six new bits into the accumulator. After each fourth character, its low
                // 24 bits hold three full bytes, written high to low; bits shifted past the Int's
                // 32 are dropped and never used.
                word = word shl 6 or bits;
                ++inCount;
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte();
                    out[outCount++] = (word shr 8).toByte();
                    out[outCount++] = word.toByte();
                }
            }

            // Handles the characters left after the last full group. One character cannot form a
            // byte, so the input is rejected; two give one byte from the top 8 of their 12 bits;
            // three give two bytes from the top 16 of their 18 bits.
            val lastSextetCount = inCount % 4;
            when (lastSextetCount) {
                1 -> {
                    return null;
                }
                2 -> {
                    out[outCount++] = (word shl 12 shr 16).toByte();
                }
                3 -> {
                    word = word shl 6;
                    out[outCount++] = (word shr 16).toByte();
                    out[outCount++] = (word shr 8).toByte();
                }
            }

            // Copies to a shorter array only when padding or whitespace left the buffer larger
            // than the bytes written.
            if (outCount == out.size) {
                return ByteString(out);
            } else {
                out = Arrays.copyOf(out, outCount);
                return ByteString(out);
            }
        }

        @JvmStatic
        fun decodeHex(string: String): ByteString {
            if (string.length % 2 != 0) {
                throw IllegalArgumentException(("Unexpected hex string: $string").toString())
            }

            val result = ByteArray(string.length / 2)

            for (i in result.indices) {
                val d1 = HexDigits.decodeHexDigit(string[i * 2]) shl 4
                val d2 = HexDigits.decodeHexDigit(string[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }

            return ByteString(result)
        }

        @JvmStatic
        fun encodeUtf8(string: String): ByteString {
            val bytes = string.toByteArray(Charsets.UTF_8)
            val c = ByteString(bytes)
            c.d = string
            return c
        }

        @JvmStatic
        fun fromBytes(bytes: ByteArray): ByteString {
            val length = bytes.size
            okio.a_2.b(bytes.size.toLong(), 0L, length.toLong())
            return ByteString(bytes.copyOfRange(0, length))
        }
    }
}
