/*
 * One class serves many unrelated jobs. Four untyped slots (source, owner, extra, holder) and the
 * mode integer AAnnotation hold different collaborators depending on which constructor ran. Each
 * method casts those slots to the types it needs, so a method works only on an instance built by
 * the constructor that fills them that way; a mismatch ends in ClassCastException or
 * NullPointerException. The jobs are: AES-GCM string encryption with an Android Keystore key,
 * reading Profile rows through Room, collecting annotation argument values, checking split APK
 * manifests and signing certificates, waiting for an analytics callback, refreshing reCAPTCHA
 * tokens and building split providers. For encryption the order is fixed: construct with 11, call
 * initializeSession, then call encryptString or decryptString.
 */
package app.database

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.util.Log
import android.util.Pair
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import bg.ObjectPool
import bg.DefaultConfig
import bk.KotlinType
import com.github.shadowsocks.database.PrivateDatabase_Impl
import com.github.shadowsocks.database.Profile
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzaen
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.messaging.s_2
import g6.SplitProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipFile
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import mi.ClassInfo
import mi.Descriptor
import mi.NameRef
import org.xmlpull.v1.XmlPullParserException
import pi.TypedValue2
import x1.AnnotationResolver
import dj.AnnotationSource
import dj.ClassId
import dj.ValueHolder
import f6.SplitInstaller
import f6.SplitCallback
import f6.SplitContext
import f6.SplitLoader
import h6.Provider2
import h6.ProviderRegistry
import app.internal.wrap.TextUtil
import app.internal.wrap.WrappedHolder
import a6.ComponentRegistry
import ba.ReportDispatcher
import ba.ReportConfig
import ba.ReportSender
import ba.SessionProvider
import ag.ManifestException
import b6.SignatureReader
import b8.AnnotationCollector
import hl.TaskContinuation
import j2.Diagnostics
import traffic.SplitProviderImpl
import support.MultiAdapter
import kj.ClassName
import kj.NameKey
import kk.ListUtils
import pj.ConstantValue
import pj.ValueVisitor
import pj.EnumValue
import pj.ClassValue
import pj.AnnotationValueWrapper
import pj.ArrayValue
import ni.ConstantElement
import app.dispatch3.Logger2
import t7.ExceptionHandler
import t7.ErrorListener
import wh.Callback
import yh.ParameterLookup
import yk.CacheAware
import q.AnalyticsBridge
import app.util2.ConfigProvider
import f9.AnalyticsProvider
import g6.SplitComponent
import g6.SplitModule
import g6.SplitConfig
import g6.SplitRegistry
import g6.ProviderFactory
import g6.SplitOptions
import app.util3.AppHelper
import q9.ConverterFactory
import ri.ScopeFactory

/**
 * Implements several callback interfaces at once. Each override reads the shared slots as its own
 * constructor left them, so an instance is only meaningful through the interfaces that match its
 * mode.
 */
class AppSecurityHelper : AnnotationSource, SplitInstaller, Provider2,
    ErrorListener, ExceptionHandler, CacheAware,
    Continuation<Any?, Any?> {

    /**
     * Releases the latch that logAppException is waiting on, but only for the "_ae" event name.
     * When no wait is in progress, holder is null and the call returns without effect.
     */
    override fun onEvent(string: String, bundle: Bundle?) {
        val crashTrap = holder as CountDownLatch? ?: return
        if ("_ae" == string) crashTrap.countDown()
    }

    /**
     * Sends the bundle and then blocks for up to 500 units of the TimeUnit in owner, until onEvent
     * counts the latch down. The latch is stored in holder before sending, so a callback that
     * arrives during send still finds it. Holding the lock on extra makes concurrent calls run one
     * after another, so they cannot replace each other's latch. Resetting holder to null
     * afterwards makes late callbacks no-ops. A timeout or an interrupt is only logged, and the
     * method returns normally either way.
     */
    override fun logAppException(bundle: Bundle?) {
        synchronized(extra!!) {
            val logger = Logger2.instance
            logger.debug("Logging event _ae to Firebase Analytics with params $bundle")
            holder = CountDownLatch(1)
            (source as AnalyticsBridge).send(bundle)
            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                if ((holder as CountDownLatch).await(500, owner as TimeUnit)) {
                    logger.debug("App exception callback received from Analytics listener.")
                } else {
                    logger.warn(null, "Timeout exceeded while awaiting app exception callback from Analytics listener.")
                }
            } catch (e: InterruptedException) {
                Log.e("FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.", null)
            }
            holder = null
        }
    }

    // Length of the random GCM initialization vector
    private val KEY_SIZE = 12

    /**
     * Schedules an immediate send (delay 0) on the ReportSender in owner, but only when the shared
     * listener set in source has entries. An empty set schedules nothing. The listener set is the
     * same object that was handed to ReportSender in the constructor.
     */
    @Synchronized
    fun startIfHasListeners() {
        if (!(source as LinkedHashSet<*>).isEmpty()) {
            (owner as ReportSender).schedule(0L)
        }
    }

    /**
     * Loads the Android Keystore and creates the AES key under the fixed alias only when the alias
     * is absent, using the KeyGenParameterSpec left in holder by the mode-11 constructor. When the
     * key already exists, holder is not read. The key is then fetched again and, if it is a
     * SecretKey, stored in source, while owner and extra get the objects that encryptString and
     * decryptString check before doing any work. If the entry is not a SecretKey, the slots stay
     * unchanged and both methods return null.
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableKeyException::class, CertificateException::class)
    fun initializeSession() {
        Diagnostics.log("%s : init", "EncryptionManager")
        val store: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        store.load(null)

        if (!store.containsAlias("dtx_ignite_service_storage")) {
            val keyGen: KeyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            keyGen.init(holder as KeyGenParameterSpec)
            keyGen.generateKey()
        }

        val secretKey = store.getKey("dtx_ignite_service_storage", null)
        if (secretKey is SecretKey) {
            source = secretKey
            owner = AppHelper(18)
            extra = MultiAdapter(18)
        }
    }

    /**
     * Encrypts UTF-8 text with AES-GCM, a fresh 12-byte IV and a 128-bit tag. It returns a Pair of
     * (Base64 IV, Base64 ciphertext), and returns null when owner holds no AppHelper. For example,
     * "abc" is 3 bytes, which becomes 19 ciphertext bytes because of the 16-byte tag, and 28
     * Base64 characters. The 12-byte IV becomes 16 Base64 characters. DEFAULT encoding appends a
     * line break to each string.
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun encryptString(data: String): Pair<String, String>? {
        val result = if ((owner as? AppHelper) != null) {
            val cryptoKey = source as SecretKey
            val initializationVector = SecureRandom().generateSeed(KEY_SIZE)
            val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // Passing a caller-made IV is accepted by a Keystore key only because the mode-11 spec
            // turns off required randomized encryption.
            cipher.init(Cipher.ENCRYPT_MODE, cryptoKey,
                GCMParameterSpec(128, initializationVector))
            val outputStream = ByteArrayOutputStream()
            val cipherStream = CipherOutputStream(outputStream, cipher)
            cipherStream.write(data.toByteArray(charset("UTF-8")))
            // Closing the cipher stream calls doFinal, which appends the GCM tag. Reading
            // outputStream before this line would yield truncated ciphertext.
            cipherStream.close()
            val encryptedData = outputStream.toByteArray()
            outputStream.close()
            val encodedString = android.util.Base64.encodeToString(encryptedData, android.util.Base64.DEFAULT)
            Pair(
                android.util.Base64.encodeToString(initializationVector, android.util.Base64.DEFAULT),
                encodedString
            )
        } else null
        return result
    }

    /**
     * Reverses encryptString. data is the Base64 ciphertext, but iv must already be raw bytes, so
     * the caller decodes the IV half of the pair first. It returns null when extra holds no
     * MultiAdapter. A wrong key, IV or altered ciphertext fails tag verification while reading the
     * stream, not at init.
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun decryptString(data: String, iv: ByteArray): String? {
        val result = if ((extra as? MultiAdapter) != null) {
            val cryptoKey = source as SecretKey
            val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, cryptoKey, GCMParameterSpec(128, iv))
            val decodedData = android.util.Base64.decode(data, android.util.Base64.DEFAULT)
            val inputStream= ByteArrayInputStream(decodedData)
            val cipherStream = CipherInputStream(inputStream, cipher)
            val decryptedList = mutableListOf<Byte>()
            // Reads the plaintext one byte at a time until -1, then copies the bytes into an array
            // of exactly that length before decoding them as UTF-8.
            while (true) {
                val bytes = cipherStream.read()
                if (bytes == -1) break
                decryptedList.add(bytes.toByte())
            }
            val decryptedData = ByteArray(decryptedList.size) { decryptedList[it] }
            decryptedData.toString(charset("UTF-8"))
        } else null
        return result
    }

    /**
     * Untyped slots whose meaning is set per constructor. Every method relies on the types its
     * matching constructor stored here.
     */
    var source: Any? = null
    var owner: Any? = null
    var extra: Any? = null
    var holder: Any? = null

    /**
     * Looks up one Profile by primary key and returns null when no row matches. Columns are found
     * by name, so column order in the table does not matter. A missing column throws from
     * getColumnIndexOrThrow. Only the first row is read.
     */
    fun getProfile(id: Long): Profile? {
        // The second argument, 1, is the number of bind arguments for the single placeholder
        // filled by bindLong.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `Profile` WHERE `id` = ?", 1)
        query.bindLong(1, id)
        val database: RoomDatabase = source as PrivateDatabase_Impl
        // Room check that rejects this blocking read when it is called from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(database, query, false, null)
        val profile: Profile?
        try {
            val columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "host")
            val columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "remotePort")
            val columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "password")
            val columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "method")
            val columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "route")
            val columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "remoteDns")
            val columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "proxyApps")
            val columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "bypass")
            val columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "udpdns")
            val columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "ipv6")
            val columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "metered")
            val columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "individual")
            val columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "plugin")
            val columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "udpFallback")
            val columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "subscription")
            val columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "tx")
            val columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "rx")
            val columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "userOrder")
            if (cursor.moveToFirst()) {
                profile = Profile(0)
                profile.id = cursor.getLong(columnIndexOrThrow)
                profile.name = if (cursor.isNull(columnIndexOrThrow1)) null else cursor.getString(columnIndexOrThrow1)
                // host, password, method, route, remoteDns and individual must be non-null in the
                // row; a NULL there throws NullPointerException through !!. name, plugin and
                // udpFallback keep null.
                profile.host = (if (cursor.isNull(columnIndexOrThrow2)) null else cursor.getString(columnIndexOrThrow2))!!
                profile.remotePort = cursor.getInt(columnIndexOrThrow3)
                profile.password = (if (cursor.isNull(columnIndexOrThrow4)) null else cursor.getString(columnIndexOrThrow4))!!
                profile.method = (if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(columnIndexOrThrow5))!!
                profile.route = (if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(columnIndexOrThrow6))!!
                profile.remoteDns = (if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(columnIndexOrThrow7))!!
                // Integer flags map to booleans by testing for non-zero, so stored values 1 and 5
                // both read as true and 0 reads as false.
                profile.proxyApps = cursor.getInt(columnIndexOrThrow8) != 0
                profile.bypass = cursor.getInt(columnIndexOrThrow9) != 0
                profile.udpdns = cursor.getInt(columnIndexOrThrow10) != 0
                profile.ipv6 = cursor.getInt(columnIndexOrThrow11) != 0
                profile.metered = cursor.getInt(columnIndexOrThrow12) != 0
                profile.individual = (if (cursor.isNull(columnIndexOrThrow13)) null else cursor.getString(columnIndexOrThrow13))!!
                profile.plugin = if (cursor.isNull(columnIndexOrThrow14)) null else cursor.getString(columnIndexOrThrow14)
                profile.udpFallback = if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getLong(columnIndexOrThrow15)
                profile.subscription = SubscriptionStatus.fromValue(cursor.getInt(columnIndexOrThrow16))
                profile.tx = cursor.getLong(columnIndexOrThrow17)
                profile.rx = cursor.getLong(columnIndexOrThrow18)
                profile.userOrder = cursor.getLong(columnIndexOrThrow19)
            } else {
                profile = null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return profile
    }

    /**
     * Walks a chain of helpers linked through source and returns true as soon as one helper's
     * owner equals the descriptor. It returns false when the chain ends with a null source. For
     * example, h1(owner=d1, source=h2(owner=d2, source=null)) returns true for d2 and false for
     * d3.
     */
    fun containsDescriptor(descriptor: Descriptor): Boolean {
        if (owner != descriptor) {
            val parent = source as AppSecurityHelper?
            if (parent == null || !parent.containsDescriptor(descriptor)) {
                return false
            }
        }
        return true
    }

    /**
     * Same column mapping and null rules as getProfile, applied to every row. The list is presized
     * to the cursor's row count, and an empty table gives an empty list.
     */
    fun listProfiles(): ArrayList<Profile> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `Profile`", 0)
        val database: RoomDatabase = source as PrivateDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(database, query, false, null)
        val list: ArrayList<Profile>
        try {
            val columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "host")
            val columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "remotePort")
            val columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "password")
            val columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "method")
            val columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "route")
            val columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "remoteDns")
            val columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "proxyApps")
            val columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "bypass")
            val columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "udpdns")
            val columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "ipv6")
            val columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "metered")
            val columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "individual")
            val columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "plugin")
            val columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "udpFallback")
            val columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "subscription")
            val columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "tx")
            val columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "rx")
            val columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "userOrder")
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val profile = Profile(0)
                profile.id = cursor.getLong(columnIndexOrThrow)
                profile.name = if (cursor.isNull(columnIndexOrThrow1)) null else cursor.getString(columnIndexOrThrow1)
                profile.host = (if (cursor.isNull(columnIndexOrThrow2)) null else cursor.getString(columnIndexOrThrow2))!!
                profile.remotePort = cursor.getInt(columnIndexOrThrow3)
                profile.password = (if (cursor.isNull(columnIndexOrThrow4)) null else cursor.getString(columnIndexOrThrow4))!!
                profile.method = (if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(columnIndexOrThrow5))!!
                profile.route = (if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(columnIndexOrThrow6))!!
                profile.remoteDns = (if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(columnIndexOrThrow7))!!
                profile.proxyApps = cursor.getInt(columnIndexOrThrow8) != 0
                profile.bypass = cursor.getInt(columnIndexOrThrow9) != 0
                profile.udpdns = cursor.getInt(columnIndexOrThrow10) != 0
                profile.ipv6 = cursor.getInt(columnIndexOrThrow11) != 0
                profile.metered = cursor.getInt(columnIndexOrThrow12) != 0
                profile.individual = (if (cursor.isNull(columnIndexOrThrow13)) null else cursor.getString(columnIndexOrThrow13))!!
                profile.plugin = if (cursor.isNull(columnIndexOrThrow14)) null else cursor.getString(columnIndexOrThrow14)
                profile.udpFallback = if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getLong(columnIndexOrThrow15)
                profile.subscription = SubscriptionStatus.fromValue(cursor.getInt(columnIndexOrThrow16))
                profile.tx = cursor.getLong(columnIndexOrThrow17)
                profile.rx = cursor.getLong(columnIndexOrThrow18)
                profile.userOrder = cursor.getLong(columnIndexOrThrow19)
                list.add(profile)
            }
        } finally {
            cursor.close()
            query.release()
        }
        return list
    }

    /**
     * Wraps the raw value as a constant through the resolver in owner, using the argument name in
     * extra, which may be null. It then appends the result to the value list in source, which
     * applyValues later consumes.
     */
    override fun validateAndSets(value: Any?) {
        val values = source as ArrayList<Any?>
        values.add(AnnotationResolver.createConstant(owner as AnnotationResolver, extra as NameKey?, value))
    }

    /**
     * The zip file argument is not used. Only the APK set goes to the SplitLoader in holder,
     * together with the SplitCallback in source and a wrapper that refers back to this helper.
     */
    override fun checkZipEntries(zipFile: ZipFile?, apkFiles: HashSet<File>?) {
        val callbackHolder = WrappedHolder(this, 22)
        (holder as SplitLoader).load(
            source as SplitCallback,
            apkFiles,
            callbackHolder
        )
    }

    /**
     * Mode number set by each constructor. applyValues branches on 4 and provide on 7, and every
     * other value takes their else branches.
     */
    var AAnnotation = 0

    /**
     * In mode 4, the collected list in owner is stored under the ClassId in source in the
     * registry's member annotation map, and an empty list is not stored. Every other mode finishes
     * one array argument named by the key in extra. If the key is null, nothing happens.
     */
    override fun applyValues() {
        when (AAnnotation) {
            4 -> {
                val values = owner as ArrayList<Any?>
                if (!values.isEmpty()) {
                    val registry = extra as ComponentRegistry
                    val classId = source as ClassId
                    val annos = registry.memberAnnotations as HashMap<ClassId, List<Any?>>
                    annos[classId] = values
                }
            }
            else -> {
                val values = source as ArrayList<Any?>
                val collector = holder as AnnotationCollector
                val key = extra as NameKey?
                if (key != null) {
                    // When the annotation class declares a parameter with this name, the collected
                    // values are stored as one array value typed with that parameter's type. The
                    // values are first passed through ListUtils.compact.
                    val annotation = ParameterLookup.find(key, collector.descriptor as ClassInfo)
                    if (annotation != null) {
                        val attr = collector.arguments as HashMap<NameKey, Any?>
                        val elements = ListUtils.compact(values)
                        val type: KotlinType = (annotation as TypedValue2).type
                        attr[key] =
                            ArrayValue(
                                elements,
                                type
                            )
                    } else if ((collector.resolver as AnnotationResolver).isSpecialAnnotation(collector.annotationClass as ClassName) &&
                        key.asString() == "value"
                    ) {
                        // When the name matches no parameter but the resolver treats the
                        // annotation class as special and the name is "value", only ConstantValue
                        // elements are kept. Their inner values are added to the collector's value
                        // collection, and other elements are dropped.
                        val list = ArrayList<ConstantValue>()
                        for (element in values) {
                            if (element is ConstantValue)
                                list.add(element)
                        }
                        val defaults = collector.values as MutableCollection<Any?>
                        for (e in list)
                            defaults.add(e.value as ConstantElement)
                    }
                }
            }
        }
    }

    /**
     * Loads a nested annotation through the resolver in owner, with no source element and a fresh
     * scopes list. The returned visitor carries the collector, this helper and that same list.
     */
    override fun visitAnnotation(classId: ClassName): ValueHolder {
        val scopes = ArrayList<Any?>()
        val sourceElement = NameRef.NONE
        val collector = (owner as AnnotationResolver).loadAnnotation(
            classId, sourceElement, scopes)
        val visitor = s_2()
        visitor.c = collector
        visitor.d = this
        visitor.e = scopes
        visitor.b_4 = collector
        return visitor
    }

    /**
     * Builds a per-parameter key by appending "@" and the index to the member signature; for
     * example, signature "f(I)V" and index 2 give "f(I)V@2". The first call for a key registers an
     * empty list in the registry, so later loads for that parameter add to the same list.
     */
    fun loadDir(index: Int, classId: ClassName, scope: ScopeFactory): AnnotationCollector {
        val signature = source as ClassId
        val newKey = ClassId(signature.signature + "@" + index)
        val registry = holder as ComponentRegistry
        val annotations = registry.memberAnnotations as HashMap<ClassId, List<Any?>>
        var list: List<Any?>? = annotations[newKey]
        if (list == null) {
            list = ArrayList()
            annotations[newKey] = list
        }
        return (registry.resolver as AnnotationResolver).loadParameterAnnotation(classId, scope, list)
    }

    /**
     * Records an enum entry, given as its class and entry name, in the value list consumed by
     * applyValues.
     */
    override fun addValue(classId: ClassName, name: NameKey) {
        val values = source as ArrayList<Any?>
        values.add(EnumValue(classId, name))
    }

    /**
     * Records a class literal in the value list, wrapped twice as the list expects.
     */
    override fun addArgument(value: ValueVisitor) {
        val values = source as ArrayList<Any?>
        values.add(AnnotationValueWrapper(ClassValue(value)))
    }

    /**
     * Fetches this app's PackageInfo with flag 64 (GET_SIGNATURES), which verifySignatures needs,
     * and caches it in holder. A NameNotFoundException returns null without caching, so the next
     * call tries again.
     */
    fun getPackageInfo2(): PackageInfo? {
        val context = owner as Context
        if (holder as? PackageInfo == null) {
            holder = try {
                context.packageManager.getPackageInfo(context.packageName, 64)
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }
        }
        return holder as PackageInfo?
    }

    /**
     * Returns true only when every given split APK declares the same version code as the installed
     * app. APKs are checked from last to first, and the first mismatch returns false. A manifest
     * that cannot be opened or read throws XmlPullParserException.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun checkManifestVersion(apks: Array<File>): Boolean {
        val packageInfo = getPackageInfo2()
        // On API 28 and later, longVersionCode already includes versionCodeMajor in its upper 32
        // bits, which matches the value combined from the manifest below. A null PackageInfo ends
        // in NullPointerException here.
        val currentVersion =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo!!.longVersionCode
            else packageInfo!!.versionCode.toLong()

        val instance: Any
        try {
            // AssetManager's no-argument constructor is not public, so it is opened by reflection.
            // Any failure is rethrown as ManifestException.
            val declaredConstructor: Constructor<AssetManager> = AssetManager::class.java.getDeclaredConstructor()
            if (!declaredConstructor.isAccessible) {
                declaredConstructor.isAccessible = true
            }
            instance = declaredConstructor.newInstance()
        } catch (e: Exception) {
            throw ManifestException("Failed to invoke default constructor on class " + AssetManager::class.java.name, e, 4)
        }
        val assetManager = instance as AssetManager

        try {
        for (i in (apks.size - 1) downTo 0) {
            val apk = apks[i]

            // The open parser is kept in the WrappedHolder in extra so that the finally block can
            // close it even after an early return or a throw.
            val parserHolder = extra as WrappedHolder
            parserHolder.target = assetManager
                .openXmlResourceParser(ConverterFactory.addAssetPath(assetManager, apk), "AndroidManifest.xml")
            if (parserHolder.target == null) {
                throw XmlPullParserException(AR_X_MSG)
            }

            while (true) {
                val eventType = (parserHolder.target as XmlResourceParser).next()
                // Event type 2 is START_TAG and 1 is END_DOCUMENT. Other events are skipped. The
                // first start tag must be "manifest"; any other first tag, or reaching the end of
                // the document without one, throws.
                if (eventType != 2) {
                    if (eventType != 1) {
                        continue
                    }
                } else if ((parserHolder.target as XmlResourceParser).name == "manifest") {
                    val strVersion = (parserHolder.target as XmlResourceParser)
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "versionCode")
                    val strMajor = (parserHolder.target as XmlResourceParser)
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "versionCodeMajor")
                    if (strVersion == null)
                        throw XmlPullParserException(AR_MSG)
                    val codeMajor: Int
                    try {
                        codeMajor = Integer.parseInt(strVersion)
                    } catch (exception: NumberFormatException) {
                        throw XmlPullParserException(TextUtil.concat(AR_PARSING_MSG, exception.message))
                    }
                    val codeMinor: Long
                    try {
                        // Combines the two attributes into one 64-bit code: the low 32 bits come
                        // from versionCode and the high 32 bits from versionCodeMajor. For
                        // example, versionCode 5 and major 1 give 4294967301. A negative
                        // versionCode such as -1 fills all low bits, giving 0xFFFFFFFF.
                        codeMinor = if (strMajor == null) codeMajor.toLong() else (codeMajor.toLong() and
                                0xffffffffL) or (Integer.parseInt(strMajor).toLong() shl 32)
                    } catch (exception: NumberFormatException) {
                        throw XmlPullParserException(TextUtil.concat("Couldn't parse versionCodeMajor to int: ",
                            exception.message))
                    }
                    if (currentVersion != codeMinor) return false
                    break
                }
                throw XmlPullParserException("Couldn't find manifest entry at top-level.")
            }
            (parserHolder.target as XmlResourceParser).close()
        }
        } finally {
            ((extra as WrappedHolder).target as? XmlResourceParser)?.close()
            assetManager.close()
        }
        return true
    }

    /**
     * Decodes the app's signing certificates and requires each of them to head, as element 0, some
     * certificate chain of every split APK. For example, an app certificate A passes against
     * chains [[A, CA]] and fails against [[B, A]]. Certificates that fail to decode are logged and
     * skipped, and when none remain, verification fails. Any unexpected exception also returns
     * false.
     */
    fun verifySignatures(apks: Array<File>): Boolean {
        val certList = getPackageInfo2()?.signatures.run {
            var temp: MutableList<X509Certificate>? = null
            if (this != null) {
                val certificateList = mutableListOf<X509Certificate>()
                for (signature in this) {
                    var realCertificate: X509Certificate?
                    try {
                        realCertificate = CertificateFactory.getInstance("X509")
                            .generateCertificate(ByteArrayInputStream(signature.toByteArray())) as X509Certificate
                    } catch (certificateException: CertificateException) {
                        Log.e("SplitCompat", "Cannot decode certificate.", certificateException)
                        realCertificate = null
                    }
                    if (realCertificate != null) {
                        certificateList.add(realCertificate)
                    }
                }
                temp = certificateList
            }
            temp
        }
        return if (!(certList != null && certList.isNotEmpty())) {
            Log.e("SplitCompat", "No app certificates found.")
            false
        } else try {
            for (i in (apks.size - 1) downTo 0) {
                val splitApk = apks[i]
                val splitApkPath = splitApk.absolutePath
                val certificateChains: Array<Array<X509Certificate>>?
                try {
                    // A split whose signature block cannot be read counts as unsigned and fails at
                    // once, as does one with no chains or an empty first chain.
                    certificateChains = SignatureReader.readCertificates(splitApkPath)
                } catch (e: Exception) {
                    Log.e("SplitCompat", "Downloaded split $splitApkPath is not signed.", e)
                    Log.e("SplitCompat", "Split verification failure.")
                    return false
                }

                val isNonEmptyCertificateChains = certificateChains != null && certificateChains.isNotEmpty() &&
                        certificateChains[0].isNotEmpty()
                if (!isNonEmptyCertificateChains) {
                    Log.e("SplitCompat", "Downloaded split $splitApkPath is not signed.")
                    Log.e("SplitCompat", "Split verification failure.")
                    return false
                }

                if (certList.isNotEmpty()) {
                    // Every app certificate has to head one of the split's chains
                    for (main in certList) {
                        var isAppCertificateFound = false
                        for (chain in certificateChains!!) {
                            if (chain[0] == main) {
                                isAppCertificateFound = true
                                break
                            }
                        }
                        if (!isAppCertificateFound) {
                            Log.i("SplitCompat", "There's an app certificate that doesn't sign the split.")
                            Log.e("SplitCompat", "Split verification failure.")
                            return false
                        }
                    }
                    continue
                }
                Log.e("SplitCompat", "No certificates found for app.")
                Log.e("SplitCompat", "Split verification failure.")
                return false
            }
            true
        } catch (exception: Exception) {
            Log.e("SplitCompat", "Split verification error.", exception)
            false
        }
    }

    /**
     * Passes a successful task through unchanged. When the task failed and zzaen.zzc accepts its
     * exception, it requests a refreshed token for the tenant in source and the action in extra,
     * then chains the continuation in holder. A failed task with a null exception throws from
     * checkNotNull.
     */
    override fun then(task: Task<Any?>): Any? {
        var task: Task<*> = task
        if (!task.isSuccessful && zzaen.zzc(Preconditions.checkNotNull(task.exception))) {
            // Level 4 is Log.INFO, so the refresh message is written only when INFO logging is on
            // for this tag.
            val isLoggable = Log.isLoggable("RecaptchaCallWrapper", 4)
            val tenant = source as String
            if (isLoggable) {
                Log.i("RecaptchaCallWrapper", "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant $tenant")
            }
            task = (owner as AnnotationResolver)
                .requestToken(tenant, true, extra as RecaptchaAction)
                .continueWithTask(holder as TaskContinuation)
        }
        return task
    }

    /**
     * Mode 7 builds a SplitProvider from four Provider2 slots. Every other mode builds a
     * SplitProviderImpl from the parent context of the SplitComponent in source, a File and a
     * ProviderFactory supplied by providers, and a registry built from the SplitModule in holder.
     */
    override fun provide(): Any {
        val provider = when(AAnnotation) {
            7 -> {
                val config = (source as Provider2).provide() as SplitConfig
                val options = (owner as Provider2).provide() as SplitOptions
                val factory = (extra as Provider2).provide() as ProviderFactory
                val registry = (holder as Provider2).provide() as SplitRegistry
                SplitProvider(config, options, factory, registry)
            }
            else
            -> {
                val context: Context = (source as SplitComponent).parent.context
                val handloader = (owner as Provider2).provide() as File
                val options = (extra as Provider2).provide() as ProviderFactory
                val registry = ProviderRegistry.of(holder as SplitModule)
                SplitProviderImpl(context, handloader, options, registry)
            }
        }
        return provider
    }

    /**
     * Mode 6. Supplies the loader, callback and APK set that checkZipEntries needs.
     */
    constructor(loader: SplitLoader, callback: SplitCallback, files: HashSet<*>, flag: AtomicBoolean) {
        AAnnotation = 6
        holder = loader
        source = callback
        owner = files
        extra = flag
    }

    /**
     * Mode 8. owner holds the Context used by getPackageInfo2, and extra holds the WrappedHolder
     * that checkManifestVersion uses to keep its parser. holder starts null, so the first
     * getPackageInfo2 call fills the cache.
     */
    constructor(context: Context, splitContext: SplitContext) {
        AAnnotation = 8
        val compatibilityInstaller = WrappedHolder(26, false)
        source = splitContext
        owner = context
        extra = compatibilityInstaller
    }

    /**
     * Mode 11 stores in holder an AES key spec for the fixed alias with purposes 3 (encrypt and
     * decrypt), GCM and no padding. initializeSession reads that spec. Mode 15 leaves every slot
     * null. Every other value fills the four slots with the default config and three pooled
     * objects.
     */
    constructor(value: Int) {
        AAnnotation = value
        when (value) {
            11 -> {
                this.source = null
                Diagnostics.log("%s : create specs", "KeyGeneratorSpecCreator")
                val builder = KeyGenParameterSpec.Builder("dtx_ignite_service_storage", 3)
                this.holder = builder
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .setRandomizedEncryptionRequired(false)
                    .build()
            }
            15 -> return
            else -> {
                val callback = DefaultConfig.DEFAULT
                val cAsm = ObjectPool.create()
                val cRet = ObjectPool.create()
                val cResolve = ObjectPool.create()
                this.source = callback
                this.owner = cAsm
                this.extra = cRet
                this.holder = cResolve
                return
            }
        }
    }

    /**
     * Mode 1. The listener set in source is the same object passed to ReportSender, so entries
     * added through the sender are what startIfHasListeners tests. extra holds the Context and
     * holder the executor.
     */
    constructor(app: ConfigProvider, installations: AnalyticsProvider, dispatcher: ReportDispatcher, config: ReportConfig,
                context: Context, name: String, sessionProvider: SessionProvider, executor: ScheduledExecutorService) {
        this.AAnnotation = 1
        val listeners = LinkedHashSet<Any?>()
        this.source = listeners
        this.owner = ReportSender(app, installations, dispatcher, config, context, name, listeners,
            sessionProvider, executor)
        this.extra = context
        this.holder = executor
    }

    /**
     * Stores four arbitrary collaborators and the caller's mode number as given. Its slot types
     * must match whichever method is later called, such as the four Provider2 slots used by
     * provide in mode 7.
     */
    constructor(errorAwareTimeCalibrator: Any?, cacheConfiguration: Any?, securityDetectionServices: Any?, plugins: Any?, value: Int) {
        this.AAnnotation = value
        this.source = errorAwareTimeCalibrator
        this.owner = cacheConfiguration
        this.extra = securityDetectionServices
        this.holder = plugins
    }

    /**
     * Mode 0. source holds the Room database that getProfile and listProfiles query.
     */
    constructor(persisted: PrivateDatabase_Impl) {
        this.AAnnotation = 0
        this.source = persisted
        this.owner = Counter(persisted, 2)
        this.extra = Holder(persisted)
        this.holder = DeleteStatement(persisted, 2)
        DeleteStatement(persisted, 3)
    }

    /**
     * Mode 14. extra gets a fresh private lock object for logAppException. owner holds the
     * TimeUnit that scales its 500-unit wait.
     */
    constructor(persisted: AnalyticsBridge, defaultFlushInterval: TimeUnit) {
        this.AAnnotation = 14
        extra = Any()
        this.source = persisted
        this.owner = defaultFlushInterval
    }

    /**
     * Mode 4. holder and extra refer to the same registry, read by loadDir and by applyValues
     * respectively. source is the member key, and owner is the list that applyValues stores.
     */
    constructor(persisted: ComponentRegistry, mid: ClassId) {
        AAnnotation = 4
        this.holder = persisted
        this.extra = persisted
        source = mid
        owner = ArrayList<Any?>()
    }

    /**
     * Mode 5. source starts as an empty list that validateAndSets, addValue and addArgument fill.
     * applyValues then turns it into the argument named by the key in extra.
     */
    constructor(execute: AnnotationResolver, box: NameKey, mid: AnnotationCollector) {
        AAnnotation = 5
        owner = execute
        extra = box
        holder = mid
        source = ArrayList<Any?>()
    }

    /**
     * Mode 16. Stores one arbitrary value and three callbacks in the slots, in the order given.
     */
    constructor(persisted: Any?, commit: Callback, commit1: Callback, persisted1: Callback) {
        AAnnotation = 16
        source = persisted
        owner = commit
        extra = commit1
        holder = persisted1
    }

    /**
     * Error texts used by checkManifestVersion when the manifest cannot be opened or lacks a valid
     * versionCode.
     */
    companion object {
        private const val AR_X_MSG = "Manifest file needs to be loaded before parsing."
        private const val AR_MSG = "Manifest entry doesn't contain 'versionCode' attribute."
        private const val AR_PARSING_MSG = "Couldn't parse versionCode to int: "
    }
}
