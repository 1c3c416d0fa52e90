/*
 * Adapts one target object to many callback, visitor and builder interfaces at once. The kind
 * number records which role a holder plays, and target holds the object that role works on. Most
 * methods cast target to a single expected type, so calling a method that belongs to another kind
 * throws ClassCastException. Task listeners release a latch, resume a suspended call or filter
 * sign-in methods. The descriptor visitor turns property and function descriptors into reflection
 * objects. The builder setters return this, so a chain of them ends at build.
 */
package app.internal.wrap

import engine.DelayedAdTask
import engine.RequestHeaders
import holders.ValueSource
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.Log
import androidx.core.content.ContextCompat
import transport.HeaderList
import transport.StreamController
import transport.StreamSink
import supply.ValueSupplier
import files.FileCallback
import files.FileSource
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.firebase.ui.auth.AuthUI.IdpConfig
import com.firebase.ui.auth.data.model.FlowParameters
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.dravivan.sdk.ad.utils.a_2
import reflection.CallableContainer
import reflection.FunctionImpl
import reflection.MutableProperty0Impl
import reflection.MutableProperty1Impl
import reflection.MutableProperty2Impl
import reflection.Property0Impl
import reflection.Property1Impl
import reflection.Property2Impl
import reflection.ReflectionError
import schema.CacheKey
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock
import declarations.DeclarationOwner
import declarations.FunctionCopyBuilder
import declarations.FunctionDescriptor
import declarations.Modality
import declarations.SimpleLock
import declarations.StandardNames
import declarations.Visibility
import annotations.Annotations
import org.json.JSONException
import org.json.JSONObject
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.ModuleDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.PackageViewDescriptor
import descriptors.PropertyDescriptor
import descriptors.PropertyGetterDescriptor
import descriptors.PropertySetterDescriptor
import descriptors.ReceiverParameterDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeAnnotation
import descriptors.TypeParameterDescriptor
import fragments.LazyPackageFragment
import functions.ResolvedFunction
import types.ISecondaryKt
import suspension.SuspendedCall
import results.Failures
import ads.scar.ScarAdAdapter
import ads.scar.ScarFullscreenAdLoader
import ad.model.AdMetadata
import loaders.ScarInterstitialAdLoader
import loaders.ScarRewardedAdLoader
import settings.CacheSettings
import settings.SettingsTransform
import net.elrara.CompositeAdapter
import support.MultiAdapter
import support.TaskTracer
import app.util3.AppHelper
import client.ClientStreamSink
import client.ClientStreamState
import encoding.Base64Codec
import auth.SignInMethodsResult
import errors.SignInException
import storage.StorageUtils
import collect.FileCollector
import gms.ValueHolder
import serial.descriptor.SerialDescriptor
import app.parcel.NameKey

/**
 * 多接口回调封装：[kind] 决定 [target] 的类型及各回调的用途。
 */
class WrappedHolder private constructor(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) : Continuation<Any?, Any?>,
    ValueSource,
    OnCompleteListener<Any?>,
    ValueSupplier,
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCanceledListener,
    StreamSink,
    AdViewParentApi,
    StandardNames,
    FunctionCopyBuilder,
    FileCallback, OnUserEarnedRewardListener, SimpleLock {

    /**
     * The flag is not used and target starts as null; target is a public var, so callers can set
     * it later.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null) {}

    /**
     * The parameter order is swapped relative to the primary constructor: value becomes target and
     * marker becomes kind, so WrappedHolder(x, 5) has kind 5.
     */
    constructor(value: Any?, marker: Int) : this(marker, value)

    constructor(container: CallableContainer) : this(24, container)

    constructor(packageFragment: LazyPackageFragment) : this(20, packageFragment)
    /**
     * Flattens the header entries into one String array, which toString for kind 18 reads as
     * name/value pairs.
     */
    constructor(headers: HeaderList) : this(18, headers.entries.toTypedArray<String>())
    constructor(lock: Lock) : this(1, lock)

    /** 应用从备份恢复时（免备份目录中的标记文件刚被创建）清空已保存的状态。 */
    constructor(context: Context) : this(14, null) {
        // Mode 0 is Context.MODE_PRIVATE. The preferences are stored in target before the marker
        // check, because clearPreferences reads target and may run inside this constructor.
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        this.target = sharedPreferences
        // The no-backup directory is left out of backups. A missing marker while the preferences
        // are non-empty therefore means the preferences came from a restore and not from a fresh
        // install.
        val file = File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file already exists, so only the call that
                // creates the marker can clear. The emptiness check holds this holder's monitor,
                // which is the same one clearPreferences takes.
                if (file.createNewFile() && !(synchronized(this) { sharedPreferences.all.isEmpty() })) {
                    Log.i("FirebaseMessaging", "App restored, clearing state")
                    clearPreferences()
                }
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG. A failure to create the marker is only logged, and the
                // preferences are left as they are.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /** kind=29 时持有缓存表，其余情况持有计数为 1 的闭锁。 */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            // 16 is the initial capacity, and findCached reads this map. With a count of 1, the
            // first call to onSuccess, onFailure or onCanceled releases all waiters, and later
            // countDown calls change nothing.
            29 -> ConcurrentHashMap<Any?, Any?>(16)
            else -> CountDownLatch(1)
        }
    )

    /**
     * commit writes synchronously. The method is synchronized on this holder, the same lock used
     * around the emptiness check in the Context constructor.
     */
    @Synchronized
    fun clearPreferences() {
        (target as SharedPreferences).edit().clear().commit()
    }

    companion object {
        /** 若列表中有该项，则将其移到开头或末尾。 */
        @JvmStatic
        fun moveItem(list: ArrayList<String>, item: String, toFront: Boolean) {
            // Example: ["a","b","c"] with item "c" and toFront true gives ["c","a","b"]. An absent
            // item leaves the list unchanged, and remove drops only the first occurrence.
            if (list.remove(item)) {
                if (toFront) list.add(0, item) else list.add(item)
            }
        }
    }

    /** 按 descriptor 与 key 取缓存值。 */
    fun findCached(descriptor: SerialDescriptor, key: CacheKey?): Any? {
        // Does a two-level lookup: the outer map is keyed by descriptor and the inner map by key.
        // It returns null when the descriptor has no inner map or the key is missing. Target must
        // be the map made by the kind 29 constructor.
        return (target as ConcurrentHashMap<Any?, Any?>)[descriptor]?.let { map ->
            (map as Map<Any?, Any?>)[key]
        }
    }

    /** 将广告加载器按 placementId 登记到待处理表中。 */
    fun registerEntry() {
        // Every branch reads adapter, metadata and loader from the DelayedAdTask target. The kind
        // only decides which loader class the cast expects, and a loader of another class throws
        // ClassCastException.
        when (kind) {
            16, 17 -> {
                (target as DelayedAdTask).apply {
                    (adapter as ScarAdAdapter).pendingAds.put((metadata as AdMetadata).placementId, loader as ScarInterstitialAdLoader)
                }
            }

            27 -> {
                (target as DelayedAdTask).apply {
                    (adapter as ScarAdAdapter).pendingAds.put((metadata as AdMetadata).placementId, loader as ScarFullscreenAdLoader)
                }
            }

            else -> {
                (target as DelayedAdTask).apply {
                    (adapter as ScarAdAdapter).pendingAds.put((metadata as AdMetadata).placementId, loader as ScarFullscreenAdLoader)
                }
            }
        }
    }

    /** 按 settings_version 选择 SettingsTransform。 */
    @Throws(JSONException::class)
    fun parseSettings(obj: JSONObject): CacheSettings {
        // getInt throws JSONException when settings_version is missing or not numeric. Any version
        // other than 3, such as 2 or 4, logs an error and falls back to CompositeAdapter.
        val version = obj.getInt("settings_version")
        val transform: SettingsTransform =
            if (version != 3) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.",
                    null
                )
                CompositeAdapter(7)
            } else {
                MultiAdapter(7)
            }
        // Target must be the AppHelper that the chosen transform parses against.
        return transform.parse(target as AppHelper, obj)
    }

    override fun provide(): Any? {
        // Reads the holder's value at each call, so callers see its current value rather than the
        // value at construction.
        return (target as ValueHolder).value
    }

    /**
     * Apart from the call below, the builder setters ignore their arguments and return this, so
     * any chain yields the same target from build.
     */
    override fun setKind(kind: Int): FunctionCopyBuilder {
        a_2.m(kind, "kind")
        return this
    }

    override fun setName(name: NameKey): FunctionCopyBuilder {
        return this
    }

    override fun setReturnType(type: ISecondaryKt): FunctionCopyBuilder {
        return this
    }

    override fun build(): FunctionDescriptor {
        // Returns target itself as the built function, so this holder must wrap a
        // ResolvedFunction.
        return target as ResolvedFunction
    }

    override fun setSignatureChange(): FunctionCopyBuilder {
        return this
    }

    override fun setDropOriginal(): FunctionCopyBuilder {
        return this
    }

    /**
     * Setters, getters and constructors all delegate to visitFunction, so each gets a FunctionImpl
     * over the same container.
     */
    override fun visitSetter(descriptor: PropertySetterDescriptor?, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun setVisibility(visibility: Visibility): FunctionCopyBuilder {
        return this
    }

    override fun visitGetter(descriptor: PropertyGetterDescriptor?, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun setOwner(owner: DeclarationOwner): FunctionCopyBuilder {
        return this
    }

    override fun setModality(modality: Modality?): FunctionCopyBuilder {
        return this
    }

    override fun lock() {
        (target as Lock).lock()
    }

    override fun visitConstructor(descriptor: ConstructorDescriptor?, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * The visitor methods that return null mark descriptor kinds that this visitor does not turn
     * into callables.
     */
    override fun visitReceiverParameter(descriptor: ReceiverParameterDescriptor?, data: Any?): Any? {
        return null
    }

    override fun setDispatchReceiver(receiver: ReceiverParameterDescriptor?): FunctionCopyBuilder {
        return this
    }

    override fun setPreserveSource(): FunctionCopyBuilder {
        return this
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Passes the new configuration to the AdView target through AdView's static helper.
        AdView.`access$001`(target as AdView, newConfig)
    }

    override fun setHiddenToOvercomeClash(): FunctionCopyBuilder {
        return this
    }

    override fun setHiddenForResolution(): FunctionCopyBuilder {
        return this
    }

    override fun visitPackageView(descriptor: PackageViewDescriptor?, data: Any?): Any? {
        return null
    }

    override fun visitClass(descriptor: ClassDescriptor?, data: Any?): Any? {
        return null
    }

    override fun visitFunction(descriptor: FunctionDescriptor?, data: Any?): Any? {
        // This cast is a precondition: the visitor must be called with Unit as data, otherwise it
        // throws ClassCastException.
        data as Unit
        return FunctionImpl(target as CallableContainer, descriptor)
    }

    override fun visitTypeAlias(descriptor: TypeAliasDescriptor?, data: Any?): Any? {
        return null
    }

    /** 按接收者个数（0–2）与是否可变选择属性实现。 */
    override fun visitProperty(descriptor: PropertyDescriptor, data: Any?): Any? {
        data as Unit
        // Example: a member extension property has both a dispatch receiver and an extension
        // receiver, so the count is 2, and a val then yields Property2Impl.
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) +
            (if (descriptor.extensionReceiver != null) 1 else 0)
        val isVar = descriptor.isVar
        val container = target as CallableContainer
        if (isVar) {
            if (receiverCount == 0) return MutableProperty0Impl(container, descriptor)
            if (receiverCount == 1) return MutableProperty1Impl(container, descriptor)
            if (receiverCount == 2) return MutableProperty2Impl(container, descriptor)
        } else {
            if (receiverCount == 0) return Property0Impl(container, descriptor)
            if (receiverCount == 1) return Property1Impl(container, descriptor)
            if (receiverCount == 2) return Property2Impl(container, descriptor)
        }
        throw ReflectionError("Unsupported property: $descriptor")
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDescriptor?, data: Any?): Any? {
        return null
    }

    override fun visitTypeAnnotation(annotation: TypeAnnotation?, data: Any?): Any? {
        return null
    }

    override fun visitModule(descriptor: ModuleDescriptor?, data: Any?): Any? {
        return null
    }

    override fun visitTypeParameter(descriptor: TypeParameterDescriptor?, data: Any?): Any? {
        return null
    }

    override fun setAdditionalAnnotations(additionalAnnotations: Annotations): FunctionCopyBuilder {
        return this
    }

    override fun setValueParameters(parameters: List<*>?): FunctionCopyBuilder {
        return this
    }

    override fun setCopyOverrides(): FunctionCopyBuilder {
        return this
    }

    override fun setSubstituted(): FunctionCopyBuilder {
        return this
    }

    override fun unlock() {
        (target as Lock).unlock()
    }

    /** 只保留已启用的登录方式，并把 password、google.com 提前、emailLink 置后。 */
    override fun then(task: Task<Any?>): Any? {
        // A null method list is treated as empty.
        var methods = (task.result as SignInMethodsResult).signInMethods as List<String>?
        if (methods == null) methods = ArrayList()
        val params = target as FlowParameters
        // enabled is filled from the flow parameters' provider configs, and only methods found in
        // it are kept.
        val enabled = ArrayList<String>(params.c.size)
        for (config in params.c as List<IdpConfig>) {
            enabled.add(config.b)
        }
        val ordered = ArrayList<String>(methods!!.size)
        for (method in methods) {
            val key = when (method) {
                "twitter.com" -> "twitter.com"
                "google.com" -> "google.com"
                "facebook.com" -> "facebook.com"
                "phone" -> "phone"
                "password" -> "password"
                "github.com" -> "github.com"
                "emailLink" -> "emailLink"
                else -> method
            }
            if (enabled.contains(key)) {
                // Inserting at index 0 reverses the input order: methods [password, google.com],
                // both enabled, give [google.com, password] before the moves below.
                ordered.add(0, key)
            }
        }
        // When emailLink is enabled and the account has password but not emailLink, emailLink is
        // still offered.
        if (enabled.contains("emailLink") && methods.contains("password") && !methods.contains("emailLink")) {
            ordered.add(0, "emailLink")
        }
        // A successful lookup that found methods, none of them enabled, fails with
        // SignInException(3). An empty method list succeeds with an empty result.
        return if (task.isSuccessful && ordered.isEmpty() && !methods.isEmpty()) {
            Tasks.forException<Any>(SignInException(3))
        } else {
            // The order of the moves matters. Example: [emailLink, github.com, password,
            // google.com] becomes [password, emailLink, github.com, google.com], then [google.com,
            // password, emailLink, github.com], and finally [google.com, password, github.com,
            // emailLink].
            moveItem(ordered, "password", true)
            moveItem(ordered, "google.com", true)
            moveItem(ordered, "emailLink", false)
            Tasks.forResult(ordered)
        }
    }

    /**
     * Cancellation, failure and success all release the same latch, so a waiter wakes on any
     * outcome and must inspect the task itself to learn which one.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onComplete(task: Task<Any?>) {
        // The exception is checked first, so a failed task resumes with a failure wrapper.
        // Cancellation without an exception cancels the call, and otherwise the call resumes with
        // the result.
        val exception: Exception? = task.exception
        val continuation = target as SuspendedCall
        if (exception == null) {
            if (task.isCanceled) continuation.cancel(null)
            else continuation.resumeWith(task.result)
        } else {
            continuation.resumeWith(Failures.createFailure(exception))
        }
    }

    override fun onFile(source: FileSource?, file: File?, success: Boolean) {
        // Every reported file is recorded, failed ones too. One failure clears the shared complete
        // flag, and nothing here sets it back to true.
        val collector = target as FileCollector
        (collector.files as HashSet<File?>).add(file)
        if (!success) (collector.complete as AtomicBoolean).set(false)
    }

    override fun onFailure(e1: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(o: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (target as ScarRewardedAdLoader).listener.onUserEarnedReward()
    }

    fun updateFlag(enabled: Boolean) {
        // Forwards the readiness flag together with the controller's own stream to its listener.
        val controller = target as StreamController
        controller.listener.onReadyChanged(controller.stream, enabled)
    }

    /** 有负载时改用 GET，负载编码后附在请求路径之后。 */
    fun sendRequest(headers: RequestHeaders?, payload: ByteArray?) {
        TaskTracer.startTask()
        try {
            // The path is "/" plus the method's full name. With a payload it becomes that path
            // followed by "?" and the Base64 text of the bytes.
            var path = "/" + ((target as ClientStreamSink).method.fullName as String?)
            if (payload != null) {
                (target as ClientStreamSink).useGet = true
                path = path + "?" + Base64Codec.standard.encode(payload)
            }
            // The stream starts while holding the state's lock, so it cannot interleave with other
            // code that locks the same object.
            synchronized((target as ClientStreamSink).state.lock) {
                ClientStreamState.startStream((target as ClientStreamSink).state, headers, path)
            }
        } catch (e1: Throwable) {
            try {
                TaskTracer.impl.javaClass
            } catch (e2: Throwable) {
                e1.addSuppressed(e2)
            }
            throw e1
        }
        TaskTracer.impl.javaClass
    }

    override fun toString(): String {
        when (kind) {
            18 -> {
                // 数组按 名称、值 成对排列，每对输出一行
                val builder = StringBuilder()
                val pairs = target as Array<String>
                // Integer division drops an unpaired trailing name: an array of 5 entries prints 2
                // lines.
                val pairCount = pairs.size / 2
                for (i in 0..<pairCount) {
                    val nameIndex = i * 2
                    builder.append(if (nameIndex in pairs.indices) pairs[nameIndex] else null)
                    builder.append(": ")
                    val valueIndex = nameIndex + 1
                    builder.append(if (valueIndex in pairs.indices) pairs[valueIndex] else null)
                    builder.append("\n")
                }
                return builder.toString()
            }
            20 -> {
                val fragment = target as LazyPackageFragment
                // Prints the fragment, then the key set of the map read through
                // StorageUtils.getValue with the first delegated property.
                return "$fragment: ${(StorageUtils.getValue(fragment.partsValue, LazyPackageFragment.delegatedProperties[0]) as Map<*, *>).keys}"
            }
            else -> return super.toString()
        }
    }
}
