/*
 * Groups unrelated static helpers in the companion object of an abstract class whose own members
 * take an AbstractFuture with Listener, Waiter or plain values and have no bodies here. The
 * largest group drives a BaseService through its lifecycle. t checks for Stopped, loads the active
 * profile into service.data, registers the close receiver and launches ServiceConnectTask. z
 * starts the proxy processes and the local DNS worker, B and C stop the service, o releases
 * processes and DNS, and u saves traffic stats. These helpers all read or write the shared
 * service.data, and its state field decides which step may run. The other helpers convert
 * drawables to bitmaps, merge member scopes, capture type projections, build annotation proxies,
 * read XML attributes and serialize an observer's terminal events through an AtomicInteger.
 */
package com.bumptech.glide

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.UserManager
import android.text.InputType
import android.widget.EditText

import androidx.core.content.ContextCompat

import types.LazyWrappedType
import types.ParameterizedType
import types.Type
import types.TypeAttributes
import types.TypeProjection
import types.TypeProjectionImpl
import types.Variance

import analytics.AnalyticsProvider
import base.BaseService
import base.LocalDnsWorker
import base.ProcessCleanup
import base.ServiceConnectTask
import base.ServiceData
import base.ServiceRequest
import base.ServiceState
import base.ServiceStopTask
import boot.BootSettings
import builders.SetBuilder
import calls.AnnotationInvocationHandler
import capture.CapturedType
import capture.CapturedTypeConstructor
import capture.CapturingSubstitution
import com.github.shadowsocks.core.R
import com.google.firebase.auth.EmailAuthCredential
import common.Extensions
import app.core.AppGlobals
import coroutines.CoroutineBuilders
import coroutines.CoroutineScope
import coroutines.GlobalCoroutineScope
import decode.DecodeUtils
import descriptors.ClassTypeRef
import descriptors.PropertyDescriptor
import descriptors.TypeParameter
import dispatchers.MainDispatcherHolder
import errors.ErrorAccumulator
import errors.ErrorAccumulators
import futures.AbstractFuture
import futures.Listener
import futures.Waiter
import io.reactivex.Observer
import jvm.JvmClassName
import lists.CompactList
import logging.Logger
import mapping.ClassMapper
import memberscopes.ChainedMemberScope
import memberscopes.EmptyMemberScope
import memberscopes.MemberScope
import plugins.ErrorPlugins
import resolve.DescriptorNames
import settings.SettingsStore
import sizing.Size
import tagging.Tag
import typemapping.TypeMappingConfig
import util.Dimensions

import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.roundToInt

import org.xmlpull.v1.XmlPullParserException

/**
 * Subclasses must supply all seven abstract members, but the companion helpers below never call
 * them, so the helpers work without an instance.
 */
abstract class d {
    abstract fun b(future: AbstractFuture<*>, expect: Listener?, update: Listener?): Boolean
    abstract fun c(future: AbstractFuture<*>, expect: Any?, update: Any?): Boolean
    abstract fun d(future: AbstractFuture<*>, expect: Waiter?, update: Waiter?): Boolean
    abstract fun j(future: AbstractFuture<*>): Listener?
    abstract fun k(future: AbstractFuture<*>): Waiter?
    abstract fun v(node: Waiter, next: Waiter?)
    abstract fun w(node: Waiter, value: Thread?)

    companion object {
        @JvmStatic
        fun A(service: BaseService) {
            // The cast requires the BaseService to also be a Context, and the intent targets the
            // service's own runtime class.
            val context = service as Context
            // On API 26 and later the intent goes to a helper call instead of straight to
            // startService.
            if (Build.VERSION.SDK_INT >= 26) {
                androidx.core.view.accessibility.b.r(context, Intent(context, service.javaClass))
            } else {
                context.startService(Intent(context, service.javaClass))
            }
        }

        @JvmStatic
        fun B(service: BaseService, restart: Boolean, reason: String?) {
            // Returning early while already Stopping makes repeated stop requests a no-op, so only
            // the first one launches a ServiceStopTask.
            if (service.data.state == ServiceState.Stopping) return
            // The state changes before the coroutine launches, so a second call that arrives
            // before the task runs already sees Stopping.
            service.data.changeState(ServiceState.Stopping, null)
            // With the immediate main dispatcher, a call made on the main thread may run the stop
            // task before launch returns. restart and reason are passed on to the task.
            CoroutineBuilders.launch(GlobalCoroutineScope.INSTANCE, MainDispatcherHolder.dispatcher.immediate, null,
                ServiceStopTask(service, reason, restart, null), 2)
        }

        @JvmStatic
        fun C(service: BaseService, restart: Boolean, flags: Int) {
            // Bit 0 of flags vetoes a restart whatever restart says. For example, flags 2 keeps
            // restart as given, while flags 3 forces false.
            val allowRestart = if ((flags and 1) != 0) false else restart
            service.stopRunner(null, allowRestart)
        }

        @JvmStatic
        fun D(any: Any): Tag {
            // The tag uses the runtime class, so it names the concrete subclass, and it is empty
            // for anonymous classes.
            val simpleName = any.javaClass.simpleName
            return Tag(simpleName)
        }

        @JvmStatic
        fun E(type: Type): Type {
            // A type that is not parameterized is wrapped whole in a CapturingSubstitution instead
            // of being captured argument by argument.
            if (type !is ParameterizedType) {
                return CapturingSubstitution(type, true)
            }

            val arguments = type.arguments
            val parameters = type.parameters
            // Arguments and parameters are paired by index and cut to the shorter list. With 3
            // arguments and 2 parameters, only the first two pairs are converted and the third
            // argument is dropped.
            val size = arguments.size.coerceAtMost(parameters.size)

            val pairs = (0 until size).map { index ->
                val argument = arguments[index]
                val parameter = parameters[index]
                Pair(argument, parameter)
            }

            // Each pair goes through h, which keeps invariant or parameterless projections and
            // captures those whose variance differs from the parameter's.
            val newArguments = pairs.map { (argument, parameter) ->
                h(argument, parameter)
            }.toTypedArray()

            // The result is rebuilt from the parameter list and the converted arguments only.
            return ParameterizedType(parameters, newArguments, true)
        }

        @JvmStatic
        fun F(name: String, parser: XmlResourceParser): String? {
            // A linear scan by exact, case-sensitive name over the current element's attributes.
            // The first match wins, and null means no attribute has that name.
            for (i in 0 until parser.attributeCount) {
                if (parser.getAttributeName(i) == name) {
                    return parser.getAttributeValue(i)
                }
            }
            return null
        }

        // Skips the current element together with all of its children.
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun G(parser: XmlResourceParser) {
            // Depth starts at 1, so the parser must already sit on the element's start tag when
            // this is called.
            var depth = 1
            while (depth != 0) {
                // Event 2 adds a level and event 3 closes one, and all other events leave depth
                // alone. When depth reaches 0, the parser rests on the element's matching end tag.
                when (parser.next()) {
                    2 -> { depth++ }
                    3 -> { depth-- }
                }
            }
        }

        @JvmStatic
        fun a(builder: SetBuilder<*>): SetBuilder<*> {
            // The backing store is built even when nothing was added. A size of zero or less
            // returns the shared SetBuilder.EMPTY instead of this builder.
            builder.backing.build()
            return if (builder.size <= 0) SetBuilder.EMPTY else builder
        }

        @JvmStatic
        fun e(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: Size,
            scale: Int,
            allowInexactSize: Boolean
        ): Bitmap {
            // Check if drawable is a BitmapDrawable with appropriate config
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // A null or hardware config is compared as ARGB_8888, so the drawable's bitmap is
                // reused only when it already has the config that would be allocated anyway.
                val targetConfig = if (config != null && !Extensions.isHardware(config)) config else Bitmap.Config.ARGB_8888
                if (bitmap.config == targetConfig) {
                    // When inexact sizes are allowed, a matching config is enough, and the
                    // drawable's own bitmap is returned without copying.
                    if (allowInexactSize) return bitmap
                    val srcWidth = bitmap.width
                    val srcHeight = bitmap.height
                    // Size.ORIGINAL keeps the source dimensions. Any other size is converted to
                    // pixels using scale.
                    val dstWidth = if (size == Size.ORIGINAL) bitmap.width else Dimensions.toPx(size.width, scale)
                    val dstHeight = if (size == Size.ORIGINAL) bitmap.height else Dimensions.toPx(size.height, scale)
                    // The bitmap is reused only when the multiplier is exactly 1.0, meaning no
                    // resizing would be needed.
                    if (DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale) == 1.0) {
                        return bitmap
                    }
                }
            }

            // Mutate the drawable and create bitmap
            val mutableDrawable = drawable.mutate()
            // mutate() keeps the bounds changes below from affecting drawables that share constant
            // state. A side with no positive size, such as a color drawable's -1, is drawn at 512
            // pixels.
            val defaultSize = 512
            // For a BitmapDrawable, the bitmap's pixel size takes precedence over the drawable's
            // intrinsic size.
            val width = (mutableDrawable as? BitmapDrawable)?.bitmap?.width ?: mutableDrawable.intrinsicWidth
            val rawWidth = if (width > 0) width else defaultSize
            val height = (mutableDrawable as? BitmapDrawable)?.bitmap?.height ?: mutableDrawable.intrinsicHeight
            val rawHeight = if (height > 0) height else defaultSize

            val dstWidth = if (size == Size.ORIGINAL) rawWidth else Dimensions.toPx(size.width, scale)
            val dstHeight = if (size == Size.ORIGINAL) rawHeight else Dimensions.toPx(size.height, scale)
            // This is the same multiplier as in the early check. A 100x50 drawable with multiplier
            // 2.0 yields a 200x100 bitmap.
            val scaleFactor = DecodeUtils.computeSizeMultiplier(rawWidth, rawHeight, dstWidth, dstHeight, scale)

            // roundToInt rounds halves up, so a 25-pixel side at scale 0.5 becomes 13 pixels.
            val scaledWidth = (rawWidth * scaleFactor).roundToInt()
            val scaledHeight = (scaleFactor * rawHeight).roundToInt()
            // Hardware bitmaps cannot be drawn into through a Canvas, so a null or hardware config
            // becomes ARGB_8888 here.
            val safeConfig = if (config == null || Extensions.isHardware(config)) Bitmap.Config.ARGB_8888 else config

            val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, safeConfig)
            // The bounds are saved because setBounds below changes the drawable, and they are
            // restored right after drawing.
            val originalLeft = mutableDrawable.bounds.left
            val originalTop = mutableDrawable.bounds.top
            val originalRight = mutableDrawable.bounds.right
            val originalBottom = mutableDrawable.bounds.bottom

            // Setting the bounds to the whole bitmap makes draw fill it at the scaled size.
            mutableDrawable.setBounds(0, 0, scaledWidth, scaledHeight)
            mutableDrawable.draw(Canvas(bitmap))
            mutableDrawable.setBounds(originalLeft, originalTop, originalRight, originalBottom)

            return bitmap
        }

        @JvmStatic
        fun f(memberScopes: Iterable<MemberScope>, debugName: String): MemberScope {
            // Empty scopes are dropped and chained scopes are flattened one level. For example,
            // inputs Empty, A and Chain(B, C) give the children A, B and C.
            val children = CompactList<MemberScope>()
            for (scope in memberScopes) {
                if (scope !== EmptyMemberScope.INSTANCE) {
                    if (scope is ChainedMemberScope) {
                        children.addAll(scope.scopes)
                    } else {
                        children.add(scope)
                    }
                }
            }
            // With no children left, the shared empty scope is returned, and a single child is
            // returned unwrapped. debugName is used only when two or more children remain.
            return when (children.size) {
                0 -> EmptyMemberScope.INSTANCE
                1 -> children[0]
                else -> ChainedMemberScope(debugName, children.toTypedArray())
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> g(annotationClass: Class<T>, values: Map<String, Any>, methods: List<Method>): T {
            // The hash is the sum over members of 127 times the name's hash, xor the value's hash.
            // It is computed only the first time it is needed.
            val hashCode = lazy {
                values.entries.sumOf { (name, value) -> (127 * name.hashCode()) xor memberHashCode(value) }
            }
            // The text has the form @pkg.Name(a=1, b=[x, y]), with members in the map's iteration
            // order.
            val toString = lazy {
                values.entries.joinToString(prefix = "@${annotationClass.canonicalName}(", postfix = ")") { (name, value) ->
                    "$name=${memberToString(value)}"
                }
            }
            // The proxy implements only annotationClass and uses its class loader. The handler
            // receives the lazy values, so neither text nor hash is computed unless something asks
            // for it.
            return Proxy.newProxyInstance(annotationClass.classLoader, arrayOf(annotationClass),
                AnnotationInvocationHandler(annotationClass, values, toString, hashCode, methods)) as T
        }

        // Arrays, primitive or not, are hashed by content; other values use their own hashCode.
        private fun memberHashCode(value: Any): Int = Arrays.deepHashCode(arrayOf(value)) - 31

        // Arrays, primitive or not, are printed by content; other values use their own toString.
        private fun memberToString(value: Any): String =
            Arrays.deepToString(arrayOf(value)).let { it.substring(1, it.length - 1) }

        @JvmStatic
        fun h(typeProjection: TypeProjection, typeParameter: TypeParameter?): TypeProjection {
            // A projection is returned unchanged when there is no parameter or when the projection
            // is invariant.
            return if (typeParameter == null || typeProjection.projectionKind == Variance.INVARIANT) {
                typeProjection
            } else if (typeParameter.variance == typeProjection.projectionKind) {
                when {
                    // Star projections wrap their type lazily without locks, so
                    // typeProjection.type is read only when the wrapped type is first used.
                    typeProjection.isStarProjection -> TypeProjectionImpl(LazyWrappedType(LockingStorage.NO_LOCKS) { typeProjection.type })
                    else -> TypeProjectionImpl(typeProjection.type)
                }
            } else {
                // Any other mismatch, such as an out projection on an invariant or in parameter,
                // becomes a captured type built from the projection itself.
                val captureStatus = CapturedTypeConstructor(typeProjection)
                TypeProjectionImpl(CapturedType(typeProjection, captureStatus, false, TypeAttributes.EMPTY))
            }
        }

        @JvmStatic
        fun i(service: BaseService) {
            val state = service.data.state
            // This toggles the service. Stopped starts the runner. A stoppable state stops it with
            // restart allowed, because flags 2 leaves bit 0 clear in C. Any other state is only
            // logged.
            when {
                state == ServiceState.Stopped -> service.startRunner()
                state.canStop -> C(service, true, 2)
                else -> Logger.DEFAULT.log("Illegal state ${state} when invoking use")
            }
        }

        @JvmStatic
        fun l(email: String, link: String): EmailAuthCredential {
            // An invalid link throws IllegalArgumentException instead of producing a credential.
            if (!EmailAuthCredential.t(link)) {
                throw IllegalArgumentException(
                    "Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function"
                )
            }
            return EmailAuthCredential(email, null, link, null, false)
        }

        @JvmStatic
        fun m(text: EditText): Boolean {
            // Any input type other than TYPE_NULL counts as text input.
            return text.inputType != InputType.TYPE_NULL
        }

        @JvmStatic
        fun n(property: PropertyDescriptor): Boolean {
            // Returns true only for properties whose descriptor has no getter.
            return property.getGetter() == null
        }

        @JvmStatic
        fun o(service: BaseService, scope: CoroutineScope) {
            // Processes are closed and the field is cleared only when processes exist, so a
            // repeated call skips the close.
            service.data.processes?.let {
                it.close(scope)
                service.data.processes = null
            }
            // The DNS worker shuts down in the given scope, and the field is cleared whether or
            // not a worker existed.
            service.data.localDns?.shutdown(scope)
            service.data.localDns = null
            ProcessCleanup.onProcessesStopped()
        }

        @JvmStatic
        fun p(service: BaseService, intent: Intent): ServiceRequest? {
            // Only an intent with exactly this action receives the service's binder. Any other
            // action, or none, gets null.
            return if (intent.action == "com.github.shadowsocks.SERVICE") {
                service.data.binder
            } else {
                null
            }
        }

        @JvmStatic
        fun q(
            observer: Observer<*>,
            indexer: AtomicInteger,
            subscription: ErrorAccumulator
        ) {
            // Only the caller that moves the counter from 0 delivers the terminal event. An
            // accumulated error turns it into onError, and otherwise onComplete is called.
            if (indexer.getAndIncrement() == 0) {
                ErrorAccumulators.terminate(subscription)?.let {
                    observer.onError(it)
                } ?: observer.onComplete()
            }
        }

        @JvmStatic
        fun r(
            observer: Observer<*>,
            throwable: Throwable,
            indexer: AtomicInteger,
            subscription: ErrorAccumulator
        ) {
            // The observer hears about the error only if the accumulator accepts it. A rejected
            // error goes to the global plugin handler instead.
            if (ErrorAccumulators.add(subscription, throwable)) {
                // Moving the counter from 0 means no onNext is running, so the error is delivered
                // at once. An onNext that is in progress sees the raised counter after its
                // decrement and delivers the error itself.
                if (indexer.getAndIncrement() == 0) {
                    observer.onError(ErrorAccumulators.terminate(subscription))
                }
            } else {
                ErrorPlugins.onError(throwable)
            }
        }

        @JvmStatic
        fun s(
            observer: Observer<Any?>,
            value: Any?,
            indexer: AtomicInteger,
            subscription: ErrorAccumulator
        ) {
            // The plain get avoids a compare-and-set while the counter is busy. Only a move from 0
            // to 1 emits, so values that arrive during another emission or after termination are
            // dropped.
            if (indexer.get() == 0 && indexer.compareAndSet(0, 1)) {
                observer.onNext(value)
                // A nonzero result means q or r raised the counter during onNext. For example, q
                // moves it from 1 to 2 and this decrement leaves 1, so this thread delivers the
                // deferred terminal event.
                if (indexer.decrementAndGet() != 0) {
                    ErrorAccumulators.terminate(subscription)?.let {
                        observer.onError(it)
                    } ?: observer.onComplete()
                }
            }
        }

        @JvmStatic
        fun t(service: BaseService) {
            val data = service.data
            // Only a Stopped service may start. Any other state returns silently.
            if (data.state != ServiceState.Stopped) return

            val profileManager = AppGlobals.currentProfile()
            val context = service as Context
            // Without a profile, a notification with an empty name is posted first, and stopRunner
            // gets the localized empty-profile message with restart disallowed.
            if (profileManager == null) {
                data.notification = service.createNotification("")
                service.stopRunner(context.getString(R.string.profile_empty), false)
                return
            }

            val proxy = profileManager.main
            // Building ServiceData may throw IllegalArgumentException. Its message becomes the
            // stop reason, and the start ends before any receiver is registered.
            data.proxy = try {
                ServiceData(proxy, proxy.route)
            } catch (e: IllegalArgumentException) {
                data.notification = service.createNotification("")
                service.stopRunner(e.message, false)
                return
            }

            // The optional fallback profile reuses the main profile's route and fails the same way
            // the main profile does.
            data.udpFallback = try {
                profileManager.udpFallback?.let { ServiceData(it, proxy.route) }
            } catch (e: IllegalArgumentException) {
                data.notification = service.createNotification("")
                service.stopRunner(e.message, false)
                return
            }

            // Boot start is set on every start to match the current persistence setting.
            BootSettings.setEnabled(SettingsStore.persistAcrossReboot())

            // The flag keeps the same receiver from being registered twice across restarts. The
            // receiver is not exported to other apps.
            if (!data.closeReceiverRegistered) {
                val filter = IntentFilter().apply {
                    addAction("com.github.shadowsocks.RELOAD")
                    addAction(Intent.ACTION_SHUTDOWN)
                    addAction("com.github.shadowsocks.CLOSE")
                }
                ContextCompat.registerReceiver(context, data.closeReceiver, filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED)
                data.closeReceiverRegistered = true
            }

            // This notification replaces the earlier ones and shows the main profile's display
            // name.
            data.notification = service.createNotification(proxy.displayName())
            AnalyticsProvider.get().b(Bundle().apply {
                putString("method", service.tag)
            }, "start")

            // The state becomes Connecting before the job launches, so a second call to t returns
            // at the Stopped check.
            data.changeState(ServiceState.Connecting, null)

            // Unlike B, this uses the regular main dispatcher, so the connect task is queued
            // instead of running inline.
            data.connectingJob = CoroutineBuilders.launch(GlobalCoroutineScope.INSTANCE, MainDispatcherHolder.dispatcher, null,
                ServiceConnectTask(service, proxy, data, null), 2)
        }

        @JvmStatic
        fun u(service: BaseService) {
            // Null entries are skipped, so a missing fallback is simply ignored. A proxy without a
            // traffic monitor saves nothing, and stats are keyed by the profile id.
            listOfNotNull(service.data.proxy, service.data.udpFallback)
                .forEach { proxy -> proxy.trafficMonitor?.persistStats(proxy.profile.id) }
        }

        @JvmStatic
        fun x(value: Any?): Set<Any?> {
            // Returns an immutable one-element set, and a null value is kept as its only element.
            return Collections.singleton(value)
        }

        @JvmStatic
        fun y(classDescriptor: ClassTypeRef, name: String): String {
            // Kotlin names that have a Java counterpart use that class's internal name. Other
            // names fall back to computing the internal name from the descriptor, and name is
            // appended after a dot.
            val fqName = DescriptorNames.fqNameSafe(classDescriptor).toUnsafe()
            val classId = ClassMapper.mapKotlinToJava(fqName)
            val className = if (classId != null) {
                JvmClassName.byClassId(classId).internalName
            } else {
                Extensions.computeInternalName(classDescriptor, TypeMappingConfig.DEFAULT)
            }
            return "$className.$name"
        }

        @JvmStatic
        fun z(service: BaseService) {
            // Below API 24 the short circuit skips isUserUnlocked and uses the app's storage. On a
            // locked user the directory comes from device storage instead.
            val noBackupFilesDir = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N ||
                (AppGlobals.userManager.value as UserManager).isUserUnlocked) {
                AppGlobals.app()
            } else {
                AppGlobals.deviceStorage()
            }).noBackupFilesDir

            val udpFallback = service.data.udpFallback
            // data.proxy must already be set, as t does. If it is null, this throws
            // NullPointerException.
            val proxy = service.data.proxy!!
            // The main proxy carries both TCP and UDP unless a fallback exists. In that case it
            // carries TCP only, and the fallback below takes UDP.
            proxy.start(
                service,
                File(AppGlobals.deviceStorage().noBackupFilesDir, "stat_main"),
                File(noBackupFilesDir, "shadowsocks.conf"),
                if (udpFallback == null) "tcp_and_udp" else "tcp_only",
                true
            )

            // Stats files always go to device storage, while config files follow the
            // unlock-dependent directory chosen above.
            udpFallback?.start(
                service,
                File(AppGlobals.deviceStorage().noBackupFilesDir, "stat_udp"),
                File(noBackupFilesDir, "shadowsocks-udp.conf"),
                "udp_only",
                false
            )

            val data = service.data
            // The worker is started before it is stored, so o can only shut down a worker that has
            // already started.
            val localDns = LocalDnsWorker(service::rawResolver)
            localDns.start()
            data.localDns = localDns
        }
    }
}
