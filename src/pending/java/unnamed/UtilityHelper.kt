/*
 * One class implements many small callback interfaces, and the variant byte selects behaviour in
 * create, isAvailable, priority and toString, while several other overrides are no-ops or casts.
 * createAdapter builds a MediaCodec through createCodec, configures and starts it inside trace
 * sections, and releases it when any step fails. The companion holds static helpers that turn
 * button and text sources into colour models, decode base64 image data URLs, map view visibility,
 * and wrap supported nodes.
 */
package unnamed

import android.media.MediaCodec
import android.net.Uri
import android.os.Trace
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await

class UtilityHelper(@JvmField val variant: Byte) :
    ValueConsumer,
    ResourcePool,
    StringFormatter,
    FileLookup,
    EntryWriter,
    NanoClock,
    ItemCollector,
    ListResetter,
    EventSink,
    PriorityRule,
    StringParser,
    LoaderFactory,
    CodecAdapterFactory {

    /**
     * Wraps the loader the registry builds for Uri to InputStream in a DelegatingLoader, passing
     * 0.
     */
    override fun build(registry: LoaderRegistry): Loader =
        DelegatingLoader(registry.build(Uri::class.java, InputStream::class.java), 0)

    /**
     * Always reports no cached file, so every lookup misses.
     */
    override fun getFile(key: CacheKey): File? = null

    override fun accept(value: Any?) {}

    /**
     * Pairs with create for non-16 variants; any instance that is not an ExecutorService makes the
     * cast throw ClassCastException.
     */
    override fun close(instance: Any?) {
        (instance as ExecutorService).shutdown()
    }

    /**
     * Variant 16 yields a DefaultValue, and every other variant gets a fresh cached thread pool
     * with named threads, to be shut down through close.
     */
    override fun create(): Any = when (variant) {
        16.toByte() -> DefaultValue()
        else -> Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"))
    }

    /**
     * Throws ClassCastException unless value is a non-null String.
     */
    override fun format(value: Any?): String = value as String

    @Throws(IOException::class)
    override fun createAdapter(config: CodecConfiguration): CodecAdapter {
        // Declared outside the try so the catch blocks can release a codec that was created but
        // then failed to configure or start.
        var mediaCodec: MediaCodec? = null
        try {
            mediaCodec = createCodec(config)
            Trace.beginSection("configureCodec")
            mediaCodec.configure(config.mediaFormat, config.surface, config.crypto, 0)
            Trace.endSection()
            Trace.beginSection("startCodec")
            mediaCodec.start()
            Trace.endSection()
            return SyncCodecAdapter(mediaCodec)
        } catch (e: IOException) {
            // Releasing before rethrowing frees the codec's resources. mediaCodec is still null
            // here when createCodec itself threw.
            mediaCodec?.release()
            throw e
        } catch (e: RuntimeException) {
            mediaCodec?.release()
            throw e
        }
    }

    /**
     * Scales millisecond wall-clock time to nanoseconds, so 1,500 ms becomes 1,500,000,000 ns
     * while the resolution stays one millisecond.
     */
    override fun currentTimeNanos(): Long = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())

    override fun collect(item: CollectedItem, out: ArrayList<Any?>) {}

    override fun reset(list: Any?) {
        (list as MutableList<*>).clear()
    }

    override fun onEvent(event: Event) {}

    /**
     * The casts only check the type: variant 17 expects Candidate and other variants expect
     * PlatformInfo. A wrong type throws, and otherwise the result is always true.
     */
    override fun isAvailable(candidate: Any?): Boolean {
        when (variant) {
            17.toByte() -> candidate as Candidate
            else -> candidate as PlatformInfo
        }
        return true
    }

    override fun priority(candidate: Any?): Int {
        when (variant) {
            17.toByte() -> {
                candidate as Candidate as ClassCandidate
                val classLoader = ClassCandidate::class.java.classLoader
                // Variant 17 scores 8 when the Application class can be found through
                // ClassCandidate's class loader and 3 otherwise. Other variants always score 5.
                var priority = 3
                // Raised when the Android framework classes can be loaded
                try {
                    // Passing false loads the class without running its static initialisers. Any
                    // exception leaves priority at 3.
                    Class.forName("android.app.Application", false, classLoader)
                    priority = 8
                } catch (e: Exception) {
                }
                return priority
            }

            else -> {
                candidate as PlatformInfo
                return 5
            }
        }
    }

    override fun store(key: CacheKey, registry: LoaderRegistry) {}

    /**
     * Requests the token and the id independently. Each failure, a failed cast included, is logged
     * and leaves an empty string, so the result always carries both fields. A null id also stays
     * empty.
     */
    suspend fun fetchInstallationInfo(installations: InstallationsApi): InstallationInfo {
        var installationId = ""
        val token: String = try {
            (installations as InstallationsClient).getToken().await().token
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", e)
            ""
        }
        try {
            val id: String? = (installations as InstallationsClient).getId().await()
            if (id != null) {
                installationId = id
            }
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
        }
        return InstallationInfo(installationId, token)
    }

    override fun parse(text: String): Any = text

    override fun toString(): String = when (variant) {
        11.toByte() -> "EmptyConsumer"
        else -> super.toString()
    }

    companion object {
        @JvmStatic
        fun getVisibilityState(view: View): Visibility? = when {
            // A fully transparent but VISIBLE view counts as INVISIBLE, and otherwise the raw int
            // is mapped; alpha 0 with GONE, for example, still gives GONE.
            view.alpha == 0f && view.visibility == View.VISIBLE -> Visibility.INVISIBLE
            else -> visibilityFromInt(view.visibility)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CodecConfiguration): MediaCodec {
            val codecName = config.codecInfo.name
            Trace.beginSection("createCodec:${codecName}")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }

        @JvmStatic
        fun buildButtonModel(model: BaseModel, source: ButtonSource): ButtonResult? {
            val holder = buildBaseModel(model)
            if (source != ButtonSource.getDefaultInstance()) {
                val buttonColor =
                    if (!TextUtils.isEmpty(
                            source.getColor()
                        )
                    ) source.getColor() else null
                var textColors: TextColors? = null
                if (source.hasText()) {
                    val textSource = source.getText()
                    val text =
                        if (!TextUtils.isEmpty(
                                textSource.getText()
                            )
                        ) textSource.getText() else null
                    val textColor =
                        if (!TextUtils.isEmpty(
                                textSource.getColor()
                            )
                        ) textSource.getColor() else null
                    if (!TextUtils.isEmpty(textColor)) {
                        textColors = TextColors(text, textColor)
                    } else {
                        ErrorLog.e("Text model must have a color")
                        return null
                    }
                }
                if (TextUtils.isEmpty(buttonColor)) {
                    ErrorLog.e("Button model must have a color")
                    return null
                }
                if (textColors == null) {
                    ErrorLog.e("Button model must have text")
                    return null
                }
                // The text itself may still be null here, because only the two colours and the
                // presence of text are checked.
                holder.second = ButtonModel(textColors, buttonColor)
            }
            return ButtonResult(
                holder.first as String?,
                holder.second as ButtonModel?
            )
        }

        @JvmStatic
        fun buildTextModel(textSource: TextSource): TextColors? {
            val color =
                if (!TextUtils.isEmpty(
                        textSource.getColor()
                    )
                ) textSource.getColor() else null
            val text =
                if (!TextUtils.isEmpty(
                        textSource.getText()
                    )
                ) textSource.getText() else null
            if (!TextUtils.isEmpty(color)) {
                return TextColors(
                    text,
                    color
                )
            }
            ErrorLog.e("Text model must have a color")
            return null
        }

        @JvmStatic
        fun dataUrlToStream(url: String): ByteArrayInputStream? {
            // Accepts only data:image URLs whose header before the first comma ends in ;base64.
            // With data:image/png;base64,AAAA only the part after the comma is decoded. Flag 0 is
            // Base64.DEFAULT, and malformed input makes decode throw IllegalArgumentException.
            if (!url.startsWith("data:image")) {
                ErrorLog.e("Not a valid image data URL.")
                return null
            }
            val commaIndex = url.indexOf(',')
            if (commaIndex == -1) {
                ErrorLog.e("Missing comma in data URL.")
                return null
            }
            if (url.substring(0, commaIndex).endsWith(";base64")) {
                return ByteArrayInputStream(Base64.decode(url.substring(commaIndex + 1), 0))
            }
            ErrorLog.e("Not a base64 image data URL.")
            return null
        }

        @JvmStatic
        fun buildBaseModel(model: BaseModel): BaseHolder {
            val baseHolder = BaseHolder()

            // Copies the target into first only when it is non-empty, and otherwise leaves the
            // holder as constructed.
            if (!TextUtils.isEmpty(model.getTarget())) {
                val target = model.getTarget()
                if (!TextUtils.isEmpty(target)) {
                    baseHolder.first = target
                }
            }

            return baseHolder
        }

        @JvmStatic
        fun visibilityFromInt(i: Int): Visibility? = when (i) {
            0 -> Visibility.VISIBLE
            4 -> Visibility.INVISIBLE
            8 -> Visibility.GONE
            else -> {
                ErrorLog.e("Unknown visibility $i")
                null
            }
        }

        @JvmStatic
        fun wrapIfSupported(
            node: Node,
            flag: Boolean
        ): Wrapper? {
            if (node is Wrapper) {
                return node
            }
            node.getSource()

            // The first matching rule wins. A source that does not resolve to ResolverOutput is
            // unsupported unless the node is a Marker. A non-pending ResolverState is supported.
            // With flag set, a ResolverOutput source defers to NodeChecks. Otherwise the node is
            // supported only if NodeMatcher does not match it.
            val supported = when {
                node.getSource().resolve() !is ResolverOutput && node !is Marker -> false
                (node.getSource().resolve() as? ResolverState)?.isPending == false -> true
                flag && node.getSource().resolve() is ResolverOutput -> NodeChecks.isSupported(node)
                else -> !NodeMatcher.matches(
                    EcParams.create(false, null, 24),
                    Nodes.unwrap(node),
                    MatchRules.DEFAULT
                )
            }

            if (!supported) return null

            // For a Pair, the sources of both sides go through Checks.ensure before wrapping.
            if (node is Pair) {
                Checks.ensure(
                    node.first.getSource(),
                    node.second.getSource()
                )
            }

            return Wrapper(
                Nodes.unwrap(node).copyWith(false),
                flag
            )
        }
    }
}
