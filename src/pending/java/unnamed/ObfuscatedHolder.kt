/*
 * Bundles many unrelated behaviours behind one class: each constructor sets kind and fills the
 * four untyped slots first to fourth with the collaborators that one behaviour needs, and each
 * method casts those slots back to the types it expects. The behaviours include building an emoji
 * metadata trie, collecting annotation arguments, parsing a stored Firebase user and keeping
 * encrypted preferences, decoding bitmap subtitle packets, pausing and resuming transient bar
 * timeouts, retrying network requests, reusing stored models and creating a shared ad consent
 * instance. A method called on a holder built by a constructor meant for another behaviour fails
 * at its first cast with ClassCastException, so callers must pair each method with the matching
 * constructor. Slots first and second are fixed at construction, while third and fourth can
 * change, as decodeFrames and dismissCurrent do.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.util.client.zzv
import com.google.android.gms.ads.internal.util.zzj
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.firebase_auth_api.zzaec
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.lordavex.common.ServerMessageException
import com.lordavex.direct_checker.DirectChecker
import com.lordavex.retrofit_fabric.creator.GetOnlyPayloadTooLargeException
import kotlinx.coroutines.TimeoutCancellationException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.zip.Inflater

/**
 * Shared holder whose four slots are interpreted according to [kind].
 */
class ObfuscatedHolder :
    MemberVisitor,
    AnnotationArgumentVisitor,
    SubtitleParser,
    RequestCallback,
    ResponseCallback,
    JsonRequest,
    ErrorCallback,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    AsyncCallback {

    /**
     * Tag set by every constructor. Within this class only run() branches on it, taking the
     * annotation list path for 1 and the array element path for any other value.
     */
    @JvmField
    var kind: Byte = 0

    /**
     * Assigned exactly once in each constructor; what it holds depends on which constructor ran.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    var third: Any? = null

    /**
     * Mutable. decodeFrames stores its lazily created Inflater here, and dismissCurrent moves a
     * queued record out of it.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * fieldOffset returns 0 when a field is absent. Otherwise tablePosition plus the offset points
     * at a relative int, and the vector starts that many bytes further on, with its length as the
     * first int. For example, offset 8 at tablePosition 100 gives reference 108; if the int stored
     * there is 20, the length is read at 128.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        kind = 9
        this.fourth = typeface
        this.first = metadataList
        this.third = MetadataNode(1024)
        val listOffset = metadataList.fieldOffset(6)
        val entryCount: Int
        if (listOffset != 0) {
            val vectorRef = listOffset + metadataList.tablePosition
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorRef) + vectorRef
            entryCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            entryCount = 0
        }
        // Two chars are reserved per entry because Character.toChars may write a surrogate pair.
        // Three entries give a 6-char array, and entry i writes at index 2i.
        second = CharArray(entryCount shl 1)
        val listOffsetAgain = metadataList.fieldOffset(6)
        val loopCount: Int
        if (listOffsetAgain != 0) {
            val vectorRef = listOffsetAgain + metadataList.tablePosition
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorRef) + vectorRef
            loopCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            loopCount = 0
        }
        // loopCount is read from the same field 6 vector as entryCount, so each entry's id has its
        // own pair of slots in second.
        for (index in 0 until loopCount) {
            val entry = EmojiEntry(this, index)
            val idItem = entry.metadataItem()
            val idOffset = idItem.fieldOffset(4)
            Character.toChars(
                if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.tablePosition) else 0,
                second as CharArray,
                index shl 1
            )
            val lengthItem = entry.metadataItem()
            val lengthOffset = lengthItem.fieldOffset(16)
            val codepointCount: Int
            if (lengthOffset != 0) {
                val vectorRef = lengthOffset + lengthItem.tablePosition
                val vectorStart = (lengthItem.buffer as ByteBuffer).getInt(vectorRef) + vectorRef
                codepointCount = (lengthItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                codepointCount = 0
            }
            // An entry whose field 16 vector is absent or empty has length 0 and is rejected here
            // before it reaches the trie.
            CommonUtils.checkArgument("invalid metadata codepoint length", codepointCount > 0)
            val root = this.third as MetadataNode
            val pathItem = entry.metadataItem()
            val pathOffset = pathItem.fieldOffset(16)
            val pathLength: Int
            if (pathOffset != 0) {
                val vectorRef = pathOffset + pathItem.tablePosition
                val vectorStart = (pathItem.buffer as ByteBuffer).getInt(vectorRef) + vectorRef
                pathLength = (pathItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                pathLength = 0
            }
            // Adds the entry to the trie rooted at third, covering code point positions 0 through
            // length minus 1. An entry with 3 code points is inserted over positions 0 to 2.
            root.put(entry, 0, pathLength - 1)
        }
    }

    /**
     * Works on a kind 1 holder, where first is the member signature and fourth the collector. The
     * parameter key is the signature followed by '@' and the index, so "f(I)V" with index 1
     * becomes "f(I)V@1". The list under that key is created on first use and then shared by every
     * later argument for the same parameter, and the loader fills it.
     */
    fun createSubscription(index: Int, classId: ClassId, source: SourceElement): AnnotationVisitor {
        val signature = this.first as MemberSignature
        val parameterSignature = MemberSignature(StringBuilder(signature.value).append('@').append(index).toString())
        val collector = this.fourth as AnnotationCollector
        val annotations = collector.annotations as HashMap<Any?, Any?>
        var list = annotations[parameterSignature] as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            annotations[parameterSignature] = list
        }
        return (collector.loader as AnnotationLoader).loadAnnotation(classId, source, list)
    }

    /**
     * Returns the result of the last statement, or Value.UNDEFINED when there are none. Each
     * statement is converted first. Only command and control values are handed to the evaluator in
     * first; other values pass through unchanged. The scope held in third is checked on every
     * iteration before evaluation.
     */
    fun evaluateStatements(scope: Scope, vararg statements: Statement): Value {
        var result = Value.UNDEFINED
        for (statement in statements) {
            result = ValueConverter.toValue(statement)
            ScopeChecks.verify(third as Scope)
            if (result is CommandValue || result is ControlValue) {
                result = (first as Evaluator).evaluate(scope, result)
            }
        }
        return result
    }

    /**
     * Does nothing unless the track-load flag is on. Otherwise it registers an indexed callback
     * that runs on the executor in first when the future completes.
     */
    fun attachListener(index: Int, future: ObservableFuture) {
        val trackFlag = AdFlags.trackLoadEnabled
        if (zzba.zzc().a(trackFlag) as Boolean) {
            val callback = IndexedCallback(this, index, 14.toByte())
            val executor = this.first as AdExecutor
            future.addListener(FutureListenerRunnable(future, callback, 0.toByte()), executor)
        }
    }

    /**
     * Rebuilds a stored user from JSON. Every failure caught at the end, including a bad user info
     * entry, a missing enrollment timestamp or a malformed array, is logged and turns the whole
     * result into null rather than a partial user.
     */
    fun parseUser(json: JSONObject): StoredUser? {
        try {
            // getString and getBoolean throw JSONException when a key is missing, so these four
            // keys are required.
            val cachedTokenState = json.getString("cachedTokenState")
            val applicationName = json.getString("applicationName")
            val anonymous = json.getBoolean("anonymous")
            var version = "2"
            val storedVersion = json.getString("version")
            if (storedVersion != null) {
                version = storedVersion
            }
            val userInfos = json.getJSONArray("userInfos")
            val count = userInfos.length()
            // A user with no userInfos entries is treated as unusable and yields null.
            if (count == 0) {
                return null
            }
            val infos = ArrayList<UserInfoEntry>(count)
            for (index in 0 until count) {
                val rawInfo = userInfos.getString(index)
                val info: UserInfoEntry
                try {
                    val infoJson = JSONObject(rawInfo)
                    val userId = infoJson.optString("userId")
                    val providerId = infoJson.optString("providerId")
                    val email = infoJson.optString("email")
                    val phoneNumber = infoJson.optString("phoneNumber")
                    val displayName = infoJson.optString("displayName")
                    val photoUrl = infoJson.optString("photoUrl")
                    val emailVerified = infoJson.optBoolean("isEmailVerified")
                    val rawUserInfo = infoJson.optString("rawUserInfo")
                    info = UserInfoEntry(userId, providerId, email, phoneNumber, displayName, photoUrl, emailVerified, rawUserInfo)
                } catch (e: JSONException) {
                    Log.d("DefaultAuthUserInfo", "Failed to unpack UserInfo from JSON")
                    throw zzaec(e)
                }
                infos.add(info)
            }
            val app = AppHandle.getByName(applicationName)
            val user = StoredUser(app, infos)
            // The token state is attached only when it is non-empty; otherwise the user keeps no
            // token response.
            if (!TextUtils.isEmpty(cachedTokenState)) {
                user.tokenResponse = TokenResponse.fromJson(cachedTokenState)
            }
            // Only a false flag is written. When the stored flag is true, the user keeps whatever
            // StoredUser sets by default.
            if (!anonymous) {
                user.anonymous = false
            }
            user.version = version
            if (json.has("userMetadata")) {
                val metadataJson = json.getJSONObject("userMetadata")
                val metadata: UserMetadataEntry?
                if (metadataJson != null) {
                    // Metadata lacking either timestamp is dropped quietly instead of failing the
                    // parse.
                    metadata = try {
                        val lastSignIn = metadataJson.getLong("lastSignInTimestamp")
                        val creation = metadataJson.getLong("creationTimestamp")
                        UserMetadataEntry(lastSignIn, creation)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    metadata = null
                }
                if (metadata != null) {
                    user.metadata = metadata
                }
            }
            if (json.has("userMultiFactorInfo")) {
                val factors = json.getJSONArray("userMultiFactorInfo")
                if (factors != null) {
                    val factorList = ArrayList<MultiFactorEntry?>()
                    for (index in 0 until factors.length()) {
                        val rawFactor = factors.getString(index)
                        val factorJson = JSONObject(rawFactor)
                        val factorId = factorJson.optString("factorIdKey")
                        val factor: MultiFactorEntry?
                        if ("phone" == factorId) {
                            if (!factorJson.has("enrollmentTimestamp")) {
                                throw IllegalArgumentException("An enrollment timestamp in seconds of UTC time since Unix epoch is required to build a PhoneMultiFactorInfo instance.")
                            }
                            val uid = factorJson.optString("uid")
                            val displayName = factorJson.optString("displayName")
                            val enrollmentTimestamp = factorJson.optLong("enrollmentTimestamp")
                            val phoneNumber = factorJson.optString("phoneNumber")
                            factor = PhoneFactorEntry(enrollmentTimestamp, uid, displayName, phoneNumber)
                        } else if (Objects.equals(factorId, "totp")) {
                            if (!factorJson.has("enrollmentTimestamp")) {
                                throw IllegalArgumentException("An enrollment timestamp in seconds of UTC time since Unix epoch is required to build a TotpMultiFactorInfo instance.")
                            }
                            val enrollmentTimestamp = factorJson.optLong("enrollmentTimestamp")
                            // Only the presence of totpInfo is checked. The TotpInfo that is built
                            // carries none of its content.
                            if (factorJson.opt("totpInfo") == null) {
                                throw IllegalArgumentException("A totpInfo is required to build a TotpMultiFactorInfo instance.")
                            }
                            val totpInfo = TotpInfo()
                            val uid = factorJson.optString("uid")
                            val displayName = factorJson.optString("displayName")
                            factor = TotpFactorEntry(uid, displayName, enrollmentTimestamp, totpInfo)
                        } else {
                            factor = null
                        }
                        factorList.add(factor)
                    }
                    user.setMultiFactorInfo(factorList)
                }
            }
            if (json.has("passkeyInfo")) {
                val passkeys = json.getJSONArray("passkeyInfo")
                if (passkeys != null) {
                    val passkeyList = ArrayList<Any?>()
                    for (index in 0 until passkeys.length()) {
                        val rawPasskey = passkeys.getString(index)
                        passkeyList.add(PasskeyEntry.fromJson(JSONObject(rawPasskey)))
                    }
                    user.passkeys = passkeyList
                }
            }
            return user
        } catch (e: JSONException) {
            Log.wtf((fourth as AuthLogger).tag, e)
            return null
        } catch (e: ArrayIndexOutOfBoundsException) {
            Log.wtf((fourth as AuthLogger).tag, e)
            return null
        } catch (e: IllegalArgumentException) {
            Log.wtf((fourth as AuthLogger).tag, e)
            return null
        } catch (e: zzaec) {
            Log.wtf((fourth as AuthLogger).tag, e)
            return null
        }
    }

    /**
     * Values stored with the "ENCRYPTED:" prefix are decrypted; any other stored string is
     * returned unchanged; a missing key gives null. substring(10) removes exactly the 10
     * characters of that prefix, and Base64 flag 2 is NO_WRAP, matching writeEncryptedPref.
     */
    fun readEncryptedPref(key: String): String? {
        val stored = (this.third as SharedPreferences).getString(key, null)
        if (stored != null) {
            if (stored.startsWith("ENCRYPTED:")) {
                val helper = StorageCryptoHelper.getInstance(first as Context, second as String)
                val encoded = stored.substring(10)
                val manager = helper.keysetManager
                if (manager != null) {
                    val message = try {
                        // Locks the keyset manager that writeEncryptedPref also locks. A
                        // successful decrypt returns straight from the method, so only a failed
                        // decrypt reaches the logging below, carrying the exception message.
                        synchronized(manager) {
                            val primitive = manager.getKeysetHandle().getPrimitive(RegistryConfig.INSTANCE, AeadPrimitive::class.java) as AeadPrimitive
                            return String(primitive.decrypt(Base64.decode(encoded, 2), null), StandardCharsets.UTF_8)
                        }
                    } catch (e: GeneralSecurityException) {
                        e.message
                    } catch (e: IllegalArgumentException) {
                        e.message
                    }
                    Log.e("FirebearStorageCryptoHelper", "Exception encountered while decrypting bytes:\n" + message)
                    return null
                }
                Log.e("FirebearStorageCryptoHelper", "KeysetManager failed to initialize - unable to decrypt data")
                return null
            }
            return stored
        }
        return null
    }

    /**
     * Encrypts with the same AEAD primitive as readEncryptedPref and stores the result behind the
     * "ENCRYPTED:" prefix. When the manager is missing or encryption throws, encrypted stays null
     * and nothing is written, so any earlier value under the key remains.
     */
    fun writeEncryptedPref(key: String, value: String) {
        val helper = StorageCryptoHelper.getInstance(first as Context, second as String)
        Guards.checkNotNull(value)
        val manager = helper.keysetManager
        var encrypted: String? = null
        if (manager != null) {
            try {
                synchronized(manager) {
                    // Flag 2 is Base64 NO_WRAP, so the stored text has no line breaks. The null
                    // associated data must match the null used when decrypting.
                    encrypted = Base64.encodeToString(
                        (manager.getKeysetHandle().getPrimitive(RegistryConfig.INSTANCE, AeadPrimitive::class.java) as AeadPrimitive)
                            .encrypt(value.toByteArray(StandardCharsets.UTF_8), null),
                        2
                    )
                }
            } catch (e: GeneralSecurityException) {
                Log.e("FirebearStorageCryptoHelper", "Exception encountered while encrypting bytes:\n" + e.message)
            }
        } else {
            Log.e("FirebearStorageCryptoHelper", "KeysetManager failed to initialize - unable to encrypt data")
        }
        val result = encrypted
        if (result != null) {
            val preferences = this.third as SharedPreferences
            val storedValue = "ENCRYPTED:" + result
            // apply() writes the preferences asynchronously, so a failure to persist is not
            // reported to the caller.
            preferences.edit().putString(key, storedValue).apply()
        }
    }

    // Parses the sections of a bitmap subtitle packet into cues.
    override fun decodeFrames(offset: Int, length: Int, sink: CueSink, data: ByteArray) {
        // Limits the parse window to [offset, offset + length) of data. The buffers in first and
        // second and the state in third come from the kind 21 constructor.
        val buffer = this.first as ParsableBuffer
        buffer.reset(offset + length, data)
        buffer.setPosition(offset)
        // Created once and kept in fourth, so later packets reuse the same Inflater.
        var inflater = this.fourth as Inflater?
        if (inflater == null) {
            inflater = Inflater()
            this.fourth = inflater
        }
        val inflated = this.second as ParsableBuffer
        // When maybeInflate reports that it inflated the packet, the inflated bytes replace the
        // packet in the parse buffer; otherwise the original bytes are parsed.
        if (SubtitleUtils.maybeInflate(buffer, inflated, inflater)) {
            val inflatedData = inflated.data
            buffer.reset(inflated.limit, inflatedData)
        }
        val state = this.third as PaletteState
        val bitmapData = state.bitmapData as ParsableBuffer
        // The state is cleared at the start of every packet, so nothing left over from an earlier
        // packet can complete a cue here.
        state.planeWidth = 0
        state.planeHeight = 0
        state.bitmapX = 0
        state.bitmapY = 0
        state.bitmapWidth = 0
        state.bitmapHeight = 0
        bitmapData.resetTo(0)
        state.colorsSet = false
        val colors = state.colors
        val cues = ArrayList<SubtitleCue>()
        // A section header is 3 bytes, a type byte and a 16-bit length. Fewer than 3 bytes left
        // ends the packet.
        while (buffer.bytesLeft() >= 3) {
            val limit = buffer.limit
            val sectionType = buffer.readUnsignedByte()
            val sectionLength = buffer.readUnsignedShort()
            val nextSection = buffer.position + sectionLength
            var cue: SubtitleCue?
            if (nextSection > limit) {
                buffer.setPosition(limit)
                cue = null
            } else {
                if (sectionType != 128) {
                    when (sectionType) {
                        // Palette: YCrCb entries converted to ARGB.
                        20 -> {
                            // The payload is 2 header bytes followed by 5 bytes per entry, so
                            // valid lengths leave remainder 2. For example, length 12 gives 12 / 5
                            // = 2 entries. Clearing first makes every index not listed transparent
                            // black (0).
                            if (sectionLength % 5 == 2) {
                                buffer.skipBytes(2)
                                Arrays.fill(colors, 0)
                                val entryCount = sectionLength / 5
                                for (entry in 0 until entryCount) {
                                    val colorIndex = buffer.readUnsignedByte()
                                    val luma = buffer.readUnsignedByte()
                                    val cr = buffer.readUnsignedByte()
                                    val cb = buffer.readUnsignedByte()
                                    val alpha = buffer.readUnsignedByte()
                                    val lumaValue = luma.toDouble()
                                    val crOffset = (cr - 128).toDouble()
                                    // Each channel is clamped to 0 to 255. For example, luma 128
                                    // with cr 128 and cb 128 gives offsets of 0 and grey 128 in
                                    // every channel, so alpha 255 yields 0xFF808080.
                                    val red = Math.max(0, Math.min((1.402 * crOffset + lumaValue).toInt(), 255)) shl 16
                                    val cbOffset = (cb - 128).toDouble()
                                    colors[colorIndex] = (alpha shl 24) or red or
                                        (Math.max(0, Math.min((lumaValue - 0.34414 * cbOffset - crOffset * 0.71414).toInt(), 255)) shl 8) or
                                        Math.max(0, Math.min((lumaValue + 1.772 * cbOffset).toInt(), 255))
                                }
                                state.colorsSet = true
                            }
                            cue = null
                        }
                        // Bitmap object data, possibly split over several sections.
                        21 -> {
                            // The labelled break inside do-while(false) leaves the case early for
                            // short sections without copying anything.
                            section@ do {
                                if (sectionLength >= 4) {
                                    buffer.skipBytes(3)
                                    // The high bit of the fourth byte marks the first fragment of
                                    // an object; later fragments only append bytes.
                                    val firstInSequence = buffer.readUnsignedByte() and 0x80
                                    var remaining = sectionLength - 4
                                    if (firstInSequence != 0) {
                                        // A first fragment needs 7 more bytes: a 24-bit total
                                        // length plus the 16-bit width and height.
                                        if (remaining < 7) {
                                            break@section
                                        }
                                        var totalLength = buffer.readUnsignedInt24()
                                        if (totalLength < 4) {
                                            break@section
                                        }
                                        state.bitmapWidth = buffer.readUnsignedShort()
                                        state.bitmapHeight = buffer.readUnsignedShort()
                                        // The total length counts the 4 bytes of width and height,
                                        // so the pixel buffer is sized without them. A total of
                                        // 1004 gives 1000 bytes of run-length data.
                                        totalLength -= 4
                                        bitmapData.resetTo(totalLength)
                                        remaining = sectionLength - 11
                                    }
                                    val position = bitmapData.position
                                    val dataLimit = bitmapData.limit
                                    if (position < dataLimit && remaining > 0) {
                                        // The copy is clipped to the room left in the bitmap
                                        // buffer, so bytes beyond the declared total are dropped.
                                        val count = Math.min(remaining, dataLimit - position)
                                        buffer.readBytes(bitmapData.data, position, count)
                                        bitmapData.setPosition(position + count)
                                    }
                                }
                            } while (false)
                            cue = null
                        }
                        // Presentation composition: plane size and bitmap position.
                        22 -> {
                            // At least 19 bytes are needed: plane width and height, 11 skipped
                            // bytes, then the bitmap's x and y.
                            if (sectionLength >= 19) {
                                state.planeWidth = buffer.readUnsignedShort()
                                state.planeHeight = buffer.readUnsignedShort()
                                buffer.skipBytes(11)
                                state.bitmapX = buffer.readUnsignedShort()
                                state.bitmapY = buffer.readUnsignedShort()
                            }
                            cue = null
                        }
                        else -> cue = null
                    }
                } else {
                    // Type 128 ends a display set. A cue is built only when the plane size, bitmap
                    // size, palette and a completely filled bitmap buffer are all present.
                    if (state.planeWidth != 0 && state.planeHeight != 0 && state.bitmapWidth != 0 && state.bitmapHeight != 0 &&
                        bitmapData.limit != 0 && bitmapData.position == bitmapData.limit && state.colorsSet
                    ) {
                        bitmapData.setPosition(0)
                        val pixelCount = state.bitmapWidth * state.bitmapHeight
                        val pixels = IntArray(pixelCount)
                        var pixel = 0
                        while (pixel < pixelCount) {
                            // A non-zero byte is one pixel of that palette index. A zero byte
                            // introduces a run, and a zero flags byte after it writes no pixels.
                            val colorIndex = bitmapData.readUnsignedByte()
                            if (colorIndex != 0) {
                                pixels[pixel] = colors[colorIndex]
                                pixel++
                                continue
                            }
                            val runFlags = bitmapData.readUnsignedByte()
                            if (runFlags != 0) {
                                // The low 6 bits give the run length; bit 0x40 extends it with one
                                // more byte, and bit 0x80 reads an explicit colour index instead
                                // of colors[0]. For example, 00 45 10 gives (5 shl 8) or 0x10 =
                                // 1296 pixels of colors[0].
                                var runLength = runFlags and 0x3f
                                if ((runFlags and 0x40) != 0) {
                                    runLength = (runLength shl 8) or bitmapData.readUnsignedByte()
                                }
                                val runColor = if ((runFlags and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                val runEnd = pixel + runLength
                                // A run reaching past pixelCount makes Arrays.fill throw
                                // IndexOutOfBoundsException.
                                Arrays.fill(pixels, pixel, runEnd, runColor)
                                pixel = runEnd
                            }
                        }
                        val bitmap = Bitmap.createBitmap(pixels, state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888)
                        val x = state.bitmapX.toFloat()
                        val planeWidth = state.planeWidth.toFloat()
                        val y = state.bitmapY.toFloat()
                        val planeHeight = state.planeHeight.toFloat()
                        // Position and size are given as fractions of the plane. For example,
                        // bitmapX 360 on a 720-wide plane gives 0.5, and a 180-wide bitmap gives
                        // width 0.25.
                        val width = state.bitmapWidth / planeWidth
                        val height = state.bitmapHeight / planeHeight
                        cue = SubtitleCue(
                            null, null, null, bitmap, y / planeHeight, 0, 0, x / planeWidth, 0, Int.MIN_VALUE,
                            -3.4028235E38f, width, height, Int.MIN_VALUE, 0.0f, 0
                        )
                    } else {
                        cue = null
                    }
                    // The state is cleared after every end section, whether or not a cue was
                    // produced, so each display set starts fresh.
                    state.planeWidth = 0
                    state.planeHeight = 0
                    state.bitmapX = 0
                    state.bitmapY = 0
                    state.bitmapWidth = 0
                    state.bitmapHeight = 0
                    bitmapData.resetTo(0)
                    state.colorsSet = false
                }
                // The next section always starts where its header says, whatever each case
                // actually read.
                buffer.setPosition(nextSection)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        // All cues of the packet are delivered in one batch, even when the list is empty.
        sink.accept(CueBatch(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * For kind 1, the argument list collected in second is stored under the signature in first,
     * and only when it is non-empty. Otherwise the nested visitor in second is finished and the
     * element taken by CollectionUtils.single from the list in fourth is appended to the array
     * collector in third.
     */
    override fun run() {
        val currentKind = this.kind
        val items = this.second
        when (currentKind.toInt()) {
            1 -> {
                val list = items as ArrayList<*>
                if (!list.isEmpty()) {
                    ((third as AnnotationCollector).annotations as HashMap<Any?, Any?>)[first as MemberSignature] = list
                }
                return
            }
            else -> {
                (items as AnnotationVisitor).run()
                ((third as ArrayCollector).elements as ArrayList<Any?>)
                    .add(ArrayElementValue(CollectionUtils.single(fourth as ArrayList<*>) as AnnotationValueRef))
                return
            }
        }
    }

    /**
     * Loads the annotation into the shared list in second, which run() later stores for kind 1
     * holders.
     */
    override fun subscribe(classId: ClassId, source: SourceElement): AnnotationArgumentVisitor {
        return ((third as AnnotationCollector).loader as AnnotationLoader).loadAnnotation(classId, source, second as ArrayList<Any?>)
    }

    /**
     * This method and the other overrides that go through first forward to the visitor that the
     * kind 2 constructor placed there.
     */
    override fun dispatch(name: EntryName?, value: ClassLiteral) {
        (first as AnnotationVisitor).dispatch(name, value)
    }

    /**
     * Returns false and does nothing when the record's callback is gone. Otherwise it cancels the
     * pending messages for the record on the handler in second and sends message 1 with the event
     * to TransientBar's handler.
     */
    fun postDelayedMessage(record: CallbackRecord, event: Int): Boolean {
        val callback = record.callback.get() as ManagerCallback?
        if (callback != null) {
            (second as Handler).removeCallbacksAndMessages(record)
            val handler = TransientBar.handler
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.target))
            return true
        }
        return false
    }

    /**
     * Uses the database in first and the shared statement holder in third. The statement is
     * released in the outer finally, so it is returned even when the transaction throws.
     * endTransaction without setTransactionSuccessful rolls the delete back.
     */
    fun deleteByTag(tag: String) {
        val database = this.first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val statementHolder = this.third as DeleteStatement
        val statement = statementHolder.acquire()
        statement.bindString(1, tag)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statementHolder.release(statement)
        }
    }

    override fun getSubscription(name: EntryName?): ArrayArgumentVisitor {
        return (first as AnnotationVisitor).getSubscription(name)
    }

    override fun emit(name: EntryName?, classId: ClassId, entryName: EntryName) {
        (first as AnnotationVisitor).emit(name, classId, entryName)
    }

    // Depth-first ordering of dependencies; a node revisited while still open means a cycle.
    fun topologicalSort(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // A node already in result is skipped, so a dependency shared by several nodes is listed
        // once.
        if (result.contains(node)) {
            return
        }
        if (!visiting.contains(node)) {
            visiting.add(node)
            val dependencies = (second as DependencyMap).get(node) as ArrayList<*>?
            if (dependencies != null) {
                val size = dependencies.size
                for (index in 0 until size) {
                    topologicalSort(dependencies[index], result, visiting)
                }
            }
            visiting.remove(node)
            // A node is appended only after all its dependencies, so result lists dependencies
            // first. For A depending on B and B on C, the result is [C, B, A].
            result.add(node)
            return
        }
        // Reached only when the node is still in visiting, that is, when it is met again while its
        // own dependencies are being walked.
        GraphErrors.fail("This graph contains cyclic dependencies")
    }

    override fun subscribeWith(classId: ClassId, name: EntryName?): AnnotationArgumentVisitor {
        return (first as AnnotationVisitor).subscribeWith(classId, name)
    }

    /**
     * Calls the function that the storage and module constructor kept in fourth, keyed by the
     * class id together with its arguments.
     */
    fun invokeFunction(classId: ClassId, arguments: List<*>): ClassDescriptorRef {
        return (fourth as MemoizedLookup).invoke(ClassRequest(classId, arguments)) as ClassDescriptorRef
    }

    override fun publish(name: EntryName?, value: Any?) {
        (first as AnnotationVisitor).publish(name, value)
    }

    /**
     * A successful task with a non-empty integrity token completes the shared source with that
     * token. Any other outcome, including a null or empty token, logs the failure and starts the
     * reCAPTCHA flow with the same source, so only one path completes it.
     */
    override fun onComplete(task: Task<Any?>) {
        val fallback = this.first as IntegrityFallback
        val source = this.second as TaskCompletionSource<Any?>
        val auth = this.third as FirebaseAuth
        val activity = this.fourth as Activity
        if (task.isSuccessful && task.result != null &&
            !TextUtils.isEmpty((task.result as IntegrityTokenResponse).token())
        ) {
            val token = (task.result as IntegrityTokenResponse).token()
            source.trySetResult(VerificationResult(null, token, null))
            return
        }
        Log.e(
            "u7d",
            "Play Integrity Token fetch failed, falling back to Recaptcha" +
                (if (task.exception == null) "" else task.exception?.message)
        )
        fallback.startRecaptchaFlow(auth, activity, source)
    }

    // Waits at most one second for the mode, falling back to the default one.
    suspend fun currentMode(): Enum<*> {
        val timeout = CoroutineUtils.durationOf(1, TimeUnitKind.SECONDS)
        // A null result, which is what a timeout gives, falls back to second, which the kind 11
        // constructor sets to ONE_TIME.
        val mode = Guards.runWithTimeout(timeout, ModeFetchBlock(this, null, 2.toByte())) as DeliveryMode?
        if (mode == null) {
            return second as DeliveryMode
        }
        return mode
    }

    /**
     * Runs under the lock in fourth, so two concurrent calls for one key cannot both create a
     * model. A stored model of the requested class is reused, with the factory told through
     * onRequery when it supports that. A missing model fails isInstance, so it is created with a
     * copy of the default extras that also carries the key.
     */
    fun getOrCreate(key: String, modelClass: ModelClass): StoredModel {
        var model: StoredModel?
        synchronized(fourth as StoreLock) {
            val store = this.first as ModelStore
            model = store.models.get(key) as StoredModel?
            if (modelClass.isInstance(model)) {
                val factory = this.second as ModelFactory
                if (factory is RequeryFactory) {
                    factory.onRequery(model!!)
                }
            } else {
                val extras = MutableExtras(third as CreationExtras)
                val modelKey = ExtraKeys.MODEL_KEY
                extras.map.put(modelKey, key)
                val factory = this.second as ModelFactory
                // Factories that do not implement the extras overload throw AbstractMethodError;
                // the class-based overload is tried next and the plain default last.
                model = try {
                    factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.createFromClass(ClassRefs.toJavaClass(modelClass), extras)
                    } catch (e2: AbstractMethodError) {
                        factory.createDefault(ClassRefs.toJavaClass(modelClass))
                    }
                }
                val currentStore = this.first as ModelStore
                val previous = currentStore.models.put(key, model) as StoredModel?
                previous?.clear()
            }
        }
        return model!!
    }

    /**
     * The inserter in second runs inside a transaction, so a throwing insert is rolled back by
     * endTransaction.
     */
    fun insert(entry: WorkEntry) {
        val database = this.first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as EntityInserter).insert(entry)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // Runs the request up to three times, waiting for the network before each attempt.
    suspend fun executeWithRetry(
        tag: String,
        prepare: suspend (Boolean) -> Any?,
        retryClientErrors: Boolean,
        request: suspend (Any?) -> Any?
    ): Any? {
        // attempt counts from 1 to 3, and the third failure is always rethrown, so request runs at
        // most three times. retrying is passed to prepare and starts false.
        var retrying = false
        var attempt = 1
        val maxAttempts: Byte = 3
        while (true) {
            val prepared = prepare(retrying)
            val isLastAttempt = attempt == maxAttempts.toInt()
            val waitStart = MonotonicClock.markNow()
            val states = (this.second as NetworkMonitor).states
            // Suspends until the network state flow emits a value accepted by the predicate.
            CoroutineUtils.awaitFirst(states, ConnectedPredicate(2, null, 9.toByte()))
            val waited = TimeMarks.elapsedSince(waitStart)
            val seconds = TimeUnitKind.SECONDS
            // Waits over two seconds are reported with their whole-second length, for example "3"
            // for 3.4 seconds.
            if (DurationMath.compare(waited, CoroutineUtils.durationOf(2, seconds)) > 0) {
                val analytics = this.first as Analytics
                val waitSeconds = DurationMath.toLong(waited, seconds).toString()
                analytics.track(tag, "too_long_network_wait", NamedValue("wait_sec", waitSeconds))
            }
            try {
                return request(prepared)
            } catch (e: Exception) {
                // Cancellation other than a timeout propagates at once without logging or
                // retrying.
                if (e is CancellationException && e !is TimeoutCancellationException) {
                    throw e
                }
                // Unless retryClientErrors is set, any 4xx response, such as 404, is rethrown
                // immediately; 5xx responses go on to retry.
                if (!retryClientErrors && e is HttpException) {
                    val code = e.code()
                    if (400 <= code && code < 500) {
                        throw e
                    }
                }
                // An oversized payload is retried at once with retrying set, without the network
                // check or a pause.
                if (e is GetOnlyPayloadTooLargeException) {
                    RetryLogger.logFailure(e, prepared, isLastAttempt, TagLogAction(this, tag, 20.toByte()))
                    if (isLastAttempt) {
                        throw e
                    }
                    attempt++
                    retrying = true
                    continue
                }
                val context = this.fourth as WorkContext
                val network = CoroutineUtils.switchContext(context, NetworkStateQuery(this, null, 21.toByte())) as NetworkState
                // Offline only when both connected and validated are false; null or true in either
                // field counts as online.
                val online = !(network.connected == false && network.validated == false)
                RetryLogger.logFailure(e, prepared, isLastAttempt, NetworkLogAction(online, network, this, tag))
                if (isLastAttempt) {
                    if (e !is IOException && e !is TimeoutCancellationException) {
                        // On the last attempt, HTTP errors whose body is JSON with a "message"
                        // field are rethrown as ServerMessageException carrying that text. A body
                        // that fails to parse is ignored and the original exception is thrown.
                        val serverMessage: String? = if (e is HttpException) {
                            runCatching {
                                val body = e.response()?.errorBody()?.string()
                                if (body == null) null else JSONObject(body).optString("message", null)
                            }.getOrNull()
                        } else {
                            null
                        }
                        if (serverMessage != null) {
                            throw ServerMessageException(serverMessage, e)
                        }
                    }
                    throw e
                }
                // Online failures wait 200 ms and set retrying. Offline failures wait 3000 ms and
                // leave retrying as it was, so a first attempt that failed offline still passes
                // false to prepare on attempt 2.
                if (online) {
                    Suspensions.pause(200L)
                    attempt++
                    retrying = true
                } else {
                    Suspensions.pause(3000L)
                    attempt++
                }
            }
        }
    }

    /**
     * Compares by identity against the callback of the current record in third; a null on either
     * side gives false.
     */
    fun isCurrent(callback: ManagerCallback?): Boolean {
        val current = this.third as CallbackRecord?
        return current != null && callback != null && current.callback.get() === callback
    }

    /**
     * Only a failure whose error code ends with INVALID_RECAPTCHA_TOKEN triggers a refreshed token
     * fetch for the tenant in first, chained with the continuation in fourth. Success and all
     * other failures return the original task unchanged. Log level 4 is Log.INFO.
     */
    override fun then(task: Task<Any?>): Any? {
        val tenantId = this.first as String?
        if (!task.isSuccessful) {
            val exception = task.exception
            Guards.checkNotNull(exception)
            if (exception is FirebaseAuthException && exception.errorCode.endsWith("INVALID_RECAPTCHA_TOKEN")) {
                if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                    Log.i(
                        "RecaptchaCallWrapper",
                        "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + tenantId
                    )
                }
                return (second as RecaptchaTokenFetcher).fetchToken(tenantId, true, third as RecaptchaAction)
                    .continueWithTask(fourth as RetryContinuation)
            }
        }
        return task
    }

    /**
     * Builds the withdraw request from the access token and the two strings in first and second,
     * and posts it with the API key in the URL. The relay forwards the outcome to the callback in
     * third.
     */
    override fun withdrawMfa(response: ApiResponse) {
        val tokens = response as TokenResponse
        val request = WithdrawMfaRequest(tokens.accessToken, this.first as String, this.second as String)
        val callback = this.third as AuthResultCallback
        val config = (fourth as AuthApiClient).backend as BackendConfig
        val relay = ResponseRelay(this, callback, false, 11.toByte())
        val endpoints = config.endpoints as AuthEndpoints
        HttpRequests.post(
            endpoints.buildUrl("/accounts/mfaEnrollment:withdraw", config.apiKey as String),
            request,
            relay,
            WithdrawMfaResponse(),
            endpoints.options as RequestOptions
        )
    }

    /**
     * Walks up the chain of parents through first and returns true as soon as one holder's key in
     * second equals scopeKey. The walk ends at a null parent.
     */
    fun isSameOrParentOf(scopeKey: ScopeKey): Boolean {
        if (!(second as ScopeKey).equals(scopeKey)) {
            val parent = this.first as ObfuscatedHolder?
            if (parent == null || !parent.isSameOrParentOf(scopeKey)) {
                return false
            }
        }
        return true
    }

    /**
     * Locks on the object in first, which the kind 13 constructor creates. Only the current record
     * is affected, and a second pause call does nothing because paused is already set.
     */
    fun cancelTimeout(callback: ManagerCallback?) {
        synchronized(first as Any) {
            if (isCurrent(callback)) {
                val current = this.third as CallbackRecord
                if (!current.paused) {
                    current.paused = true
                    (second as Handler).removeCallbacksAndMessages(current)
                }
            }
        }
    }

    /**
     * Reschedules the timeout with the record's full duration rather than any time that was left.
     */
    fun resumeTimeout(callback: ManagerCallback?) {
        synchronized(first as Any) {
            if (isCurrent(callback)) {
                val current = this.third as CallbackRecord
                if (current.paused) {
                    current.paused = false
                    scheduleTimeout(current)
                }
            }
        }
    }

    // -2 never times out, -1 is the short duration, other non-positive values the long one.
    fun scheduleTimeout(record: CallbackRecord) {
        // Example: duration 0 becomes 2750 ms and -1 becomes 1500 ms, while 4000 is used
        // unchanged.
        val handler = this.second as Handler
        var duration = record.duration
        if (duration == -2) {
            return
        }
        if (duration <= 0) {
            duration = if (duration == -1) 1500 else 2750
        }
        // Removing the earlier messages first ensures a record never has two pending timeout
        // messages.
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration.toLong())
    }

    /**
     * Does nothing when no record is queued in fourth. Otherwise the queued record becomes current
     * and message 0 is sent for its target; when its callback is already gone, current is cleared
     * instead.
     */
    fun dismissCurrent() {
        val next = this.fourth as CallbackRecord?
        if (next != null) {
            this.third = next
            this.fourth = null
            val callback = next.callback.get() as ManagerCallback?
            if (callback != null) {
                val handler = TransientBar.handler
                handler.sendMessage(handler.obtainMessage(0, callback.target))
                return
            }
            this.third = null
        }
    }

    /**
     * returnSecureToken is always true. A captcha response is sent through CommonUtils.putString;
     * without one, the Android client type is sent instead. tenantId appears only when it is
     * non-null.
     */
    @Throws(JSONException::class)
    override fun toJsonBody(): String {
        val json = JSONObject()
        json.put("email", this.first as String)
        json.put("password", this.second as String)
        json.put("returnSecureToken", true)
        val tenantId = this.third as String?
        if (tenantId != null) {
            json.put("tenantId", tenantId)
        }
        val captchaResponse = this.fourth as String?
        if (captchaResponse != null) {
            CommonUtils.putString(json, "captchaResponse", captchaResponse)
        } else {
            json.put("clientType", "CLIENT_TYPE_ANDROID")
        }
        return json.toString()
    }

    /**
     * Builds a report task from the tracker in first, the result string and the value in third,
     * and queues it on the loader's callback queue rather than running it here.
     */
    override fun onSuccess(result: Any?) {
        val tracker = this.first as AdRequestTracker
        val value = result as String
        val task = ReportTask(tracker, value, third as zzv, 23.toByte())
        (fourth as AdLoader).callbackQueue.enqueue(task)
    }

    /**
     * Converts the status string and reports it as a failure to the callback in third.
     */
    override fun onResult(s: String) {
        (third as AuthResultCallback).onFailure(StatusCodes.toStatus(s))
    }

    /**
     * Like onSuccess, the work is queued on the loader's callback queue, here with the label in
     * second.
     */
    override fun onError(e: Throwable) {
        val task = FailureTask(this, e, this.first as AdRequestTracker, this.second as String, third as zzv, 3.toByte())
        (fourth as AdLoader).callbackQueue.enqueue(task)
    }

    /**
     * Assigns each slot from the argument of the same name; bind() uses this one with kind 4.
     */
    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, fourthValue: Any?, kind: Byte) {
        this.kind = kind
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * The first argument goes into fourth; the Boolean exists only to pick this overload.
     */
    constructor(fourthValue: Any?, firstValue: Any?, secondValue: Any?, thirdValue: Any?, kind: Byte, marker: Boolean) {
        this.kind = kind
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, unusedValue: Any?, fourthValue: Any?, kind: Byte) {
        this.kind = kind
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * Keeps the application context rather than the one passed in. Preferences are opened in mode
     * 0 under a file named after name, so each name gets a separate store. Used by parseUser and
     * the encrypted preference methods.
     */
    constructor(context: Context, name: String) {
        kind = 24
        Guards.checkNotNull(context)
        Guards.checkNotEmpty(name)
        this.second = name
        first = context.applicationContext
        third = (first as Context).getSharedPreferences("com.google.firebase.auth.api.Store." + name, 0)
        fourth = AuthLogger("StorageHelpers")
    }

    /**
     * Email and password must be non-empty; tenantId and captchaResponse may be null, and
     * toJsonBody handles both cases.
     */
    constructor(email: String, password: String, tenantId: String?, captchaResponse: String?) {
        kind = 20
        Guards.checkNotEmpty(email)
        this.first = email
        Guards.checkNotEmpty(password)
        this.second = password
        this.third = tenantId
        this.fourth = captchaResponse
    }

    /**
     * The loader must be non-null; the other three values are passed on to tasks by onSuccess and
     * onError.
     */
    constructor(loader: AdLoader, tracker: AdRequestTracker, label: String, adUtil: zzv) {
        kind = 25
        this.first = tracker
        this.second = label
        this.third = adUtil
        Objects.requireNonNull(loader)
        this.fourth = loader
    }

    constructor(storage: StorageManager, module: ModuleRef) {
        this.kind = 10
        this.first = storage
        this.second = module
        // Two memoized functions over the same computation, with flags 1 and 0; invokeFunction
        // uses the one in fourth.
        third = storage.createMemoizedFunction(TypeComputation(this, 1.toByte()))
        fourth = storage.createMemoizedFunction(TypeComputation(this, 0.toByte()))
    }

    /**
     * The slots match the casts in executeWithRetry: analytics, network monitor, the value kept in
     * third, and the context used for the network query.
     */
    constructor(analytics: Analytics, networkMonitor: NetworkMonitor, directChecker: DirectChecker, workContext: WorkContext) {
        this.kind = 12
        this.first = analytics
        this.second = networkMonitor
        this.third = directChecker
        this.fourth = workContext
    }

    constructor(database: WorkDatabase_Impl, kind: Byte) {
        this.kind = kind
        // Kind 17 selects the inserter and statement variants 4, 2 and 3; any other kind selects
        // 2, 0 and 1.
        when (kind.toInt()) {
            17 -> {
                this.first = database
                second = EntityInserter(database, 4.toByte())
                third = DeleteStatement(database, 2.toByte())
                fourth = DeleteStatement(database, 3.toByte())
            }
            else -> {
                this.first = database
                second = EntityInserter(database, 2.toByte())
                third = DeleteStatement(database, 0.toByte())
                fourth = DeleteStatement(database, 1.toByte())
            }
        }
    }

    constructor(
        workContext: WorkContext,
        scope: WorkScope,
        connectivity: ConnectivitySource,
        analytics: Analytics,
        events: EventReporter,
        settings: ModeSettings
    ) {
        // third maps ONE_TIME to true. fourth shares a flow derived from the connectivity states
        // in the scope plus the work context; it stays active 5000 ms after its last subscriber
        // leaves, and its replay value does not expire. A fetch block is launched immediately in
        // the same scope.
        this.kind = 11
        this.first = settings
        second = DeliveryMode.ONE_TIME
        val enabled = true
        third = MapUtils.mapOfEntry(NamedValue(second, enabled))
        val states = connectivity.observe()
        fourth = FlowSharing.share(
            ModeMappingFlow(states, this, 2.toByte()),
            ScopeUtils.plusContext(scope, workContext),
            WhileSubscribedStrategy(5000L, Long.MAX_VALUE),
            null
        )
        CoroutineUtils.launch(scope, workContext, null, ModeFetchBlock(this, null, 1.toByte()), 2)
    }

    /**
     * Creates its own lock object, so only calls on this holder share that lock.
     */
    constructor(store: ModelStore, factory: ModelFactory?, defaultExtras: CreationExtras) {
        this.kind = 16
        this.first = store
        this.second = factory
        this.third = defaultExtras
        fourth = StoreLock()
    }

    constructor(kind: Byte) {
        this.kind = kind
        // Kind 13 builds a lock object and a main-looper handler for timeouts. Kind 21 builds the
        // two subtitle buffers and the palette state. Kind 29 builds a script runtime whose root
        // scope is in third and a child scope in second. Any other kind sets up graph sorting
        // state.
        when (kind.toInt()) {
            13 -> {
                first = Any()
                this.second = Handler(Looper.getMainLooper(), ManagerMessageCallback(this, 1.toByte()))
            }
            21 -> {
                first = ParsableBuffer()
                this.second = ParsableBuffer()
                third = PaletteState(1.toByte())
            }
            29 -> {
                val evaluator = Evaluator(16.toByte())
                first = evaluator
                val scope = Scope(null, evaluator)
                third = scope
                this.second = scope.createChild()
                val registry = ModuleRegistry()
                fourth = registry
                // The root scope gets "require", backed by a registry that already holds
                // "internal.platform", and a counter starting at 0.
                scope.define("require", RequireFunction(registry))
                val platform = PlatformModule.DEFAULT
                registry.modules.put("internal.platform", platform)
                scope.define("runtime.counter", NumberValue(0.0))
            }
            else -> {
                first = ValueQueue(10)
                this.second = DependencyMap(0)
                third = ArrayList<Any?>()
                fourth = HashSet<Any?>()
            }
        }
    }

    /**
     * The layout is not stored; the three inputs and the button fill the slots.
     */
    constructor(layout: LinearLayout, firstInput: EditText, button: Button, secondInput: EditText, thirdInput: EditText) {
        kind = 8
        this.first = firstInput
        this.second = button
        this.third = secondInput
        this.fourth = thirdInput
    }

    constructor(context: Context, clock: AdClock, adsUtil: zzj, serviceProvider: AdsServiceProvider) {
        kind = 0
        this.first = clock
        val contextProvider = InstanceProvider.of(context)
        val utilProvider = InstanceProvider.of(adsUtil)
        // The lazy providers share the same context, clock and util instances, and the consent
        // bridge reuses the store provider kept in third.
        second = LazyProvider.of(ConsentListenerFactory(contextProvider, utilProvider, 0.toByte()))
        val clockProvider = InstanceProvider.of(clock)
        val servicesProvider = InstanceProvider.of(serviceProvider)
        val storeProvider = LazyProvider.of(ConsentStoreFactory(clockProvider, utilProvider, servicesProvider, 0.toByte()))
        third = storeProvider
        val bridgeFactory = ConsentBridgeFactory(clockProvider, storeProvider, 0.toByte())
        fourth = LazyProvider.of(KeyWatcherFactory(contextProvider, bridgeFactory, 0.toByte()))
    }

    /**
     * The collector is placed in both third and fourth because createSubscription reads fourth
     * while run() and subscribe read third.
     */
    constructor(collector: AnnotationCollector, signature: MemberSignature) {
        kind = 1
        fourth = collector
        kind = 1
        third = collector
        this.first = signature
        second = ArrayList<Any?>()
    }

    /**
     * The visitor sits in first for the forwarding overrides and in second for run().
     */
    constructor(visitor: AnnotationVisitor, collector: ArrayCollector, elements: ArrayList<*>) {
        kind = 2
        this.second = visitor
        this.third = collector
        this.fourth = elements
        first = visitor
    }

    constructor(owner: DeserializedClass) {
        this.kind = 5
        this.fourth = owner
        val entries = owner.classProto.enumEntries
        val iterable = entries as Iterable<*>
        val expectedSize = MapSizing.capacity(CollectionSizes.sizeOrDefault(iterable, 10))
        // The map capacity is at least 16; entries are keyed by their resolved names in
        // declaration order, and a later duplicate name replaces the earlier entry.
        val capacity = if (expectedSize < 16) 16 else expectedSize
        val map = LinkedHashMap<Any?, Any?>(capacity)
        for (item in iterable) {
            val entry = item as EnumEntry
            map.put(NameLookup.getName(owner.context.nameResolver as NameTable, entry.nameId), item)
        }
        first = map
        val ownerClass = this.fourth as DeserializedClass
        this.second = ((ownerClass.context.components as Components).storageManager as StorageManager)
            .createNullableMemoizedFunction(EnumEntryLookup(this, ownerClass, 11.toByte()))
        val storage = ((this.fourth as DeserializedClass).context.components as Components).storageManager as StorageManager
        val namesProvider = EnumNamesProvider(this, 17.toByte())
        third = LazyValue(storage, namesProvider)
    }

    /**
     * Note that the third and fourth arguments are swapped relative to the slot order.
     */
    constructor(url: URL, encoder: RequestEncoder, fourthValue: String, thirdValue: String) {
        kind = 3
        this.first = url
        this.second = encoder
        this.fourth = fourthValue
        this.third = thirdValue
    }

    companion object {
        /**
         * The shared ad consent holder, set by getInstance.
         */
        @JvmField
        var instance: ObfuscatedHolder? = null

        @JvmField
        var defaultInstance: ObfuscatedHolder? = null

        @JvmStatic
        fun getInstance(context: Context): ObfuscatedHolder {
            // Locking on the class makes concurrent first calls create only one instance. Flags
            // and the ads util are initialized before construction.
            synchronized(ObfuscatedHolder::class.java) {
                val existing = instance
                if (existing != null) {
                    return existing
                }
                val applicationContext = context.applicationContext
                AdFlags.initialize(applicationContext)
                val adsUtil: zzj = zzt.zzh().g()
                adsUtil.zza(applicationContext)
                val clock = zzt.zzk()
                val serviceProvider = zzt.zzD()
                InjectChecks.checkBuilderRequirement(serviceProvider, AdsServiceProvider::class.java)
                val created = ObfuscatedHolder(applicationContext, clock, adsUtil, serviceProvider)
                instance = created
                // Registers the consent listener and replays the cookie consent key, then either
                // the TC string or the purpose consents depending on the flag, so the current
                // values are read once without waiting for a change.
                val listener = (created.second as LazyProvider).get() as ConsentPreferenceListener
                val preferences = listener.preferences
                preferences.registerOnSharedPreferenceChangeListener(listener)
                listener.onSharedPreferenceChanged(preferences, "gad_has_consent_for_cookies")
                val tcStringFlag = AdFlags.useTcString
                if (zzba.zzc().a(tcStringFlag) as Boolean) {
                    listener.onSharedPreferenceChanged(preferences, "IABTCF_TCString")
                } else {
                    listener.onSharedPreferenceChanged(preferences, "IABTCF_PurposeConsents")
                }
                val watcher = (instance!!.fourth as LazyProvider).get() as PreferenceKeyWatcher
                val watchFlag = AdFlags.watchPreferencesEnabled
                // When enabled, the key list is parsed from the flag string and each key is
                // watched; the listener is added under the watcher's own lock.
                if (zzba.zzc().a(watchFlag) as Boolean) {
                    zzt.zzc()
                    val keysFlag = AdFlags.watchedPreferenceKeys
                    val keys = zzs.zzx(zzba.zzc().a(keysFlag) as String)
                    for (key in keys.keys) {
                        watcher.watch(key as String)
                    }
                    val keyListener = KeyChangeListener(watcher, keys)
                    synchronized(watcher) {
                        watcher.listeners.add(keyListener)
                    }
                }
                return instance!!
            }
        }

        @JvmStatic
        fun bind(view: View): ObfuscatedHolder? {
            var missingId = 2131363219
            val firstText = ViewLookup.findChild(2131363219, view) as TextView?
            if (firstText != null) {
                missingId = 2131363240
                val secondText = ViewLookup.findChild(2131363240, view) as TextView?
                if (secondText != null) {
                    missingId = 2131363340
                    val progressBar = ViewLookup.findChild(2131363340, view) as ProgressBar?
                    if (progressBar != null) {
                        return ObfuscatedHolder(view as FrameLayout, firstText, secondText, progressBar, 4.toByte())
                    }
                }
            }
            ViewErrors.reportMissing("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return null
        }

        @JvmStatic
        fun getDefault(): ObfuscatedHolder {
            var current = defaultInstance
            if (current == null) {
                current = ObfuscatedHolder(13.toByte())
                defaultInstance = current
            }
            return current
        }
    }
}
