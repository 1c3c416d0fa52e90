package app.dispatch3

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import coil.memory.MemoryCache
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import `j$`.util.Optional
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class MultiDispatcher : kg.a_2, kg.f, v.h_2, SuccessContinuation<Any?, Any?>, vi.a0_2, Function<Any?, Any?>,
    kg.n_2, xj.b, qg.g_2 {

    @JvmField
    val kind: Int

    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    fun addPeer(lines: ArrayList<*>) {
        val builder = com.google.firebase.messaging.t_2()
        builder.b_4 = LinkedHashSet<Any?>()
        builder.c = Optional.empty<Any?>()
        builder.d = Optional.empty<Any?>()
        builder.e = Optional.empty<Any?>()
        for (sequence in lines as ArrayList<CharSequence>) {
            val attribute = xd.a_2.a(sequence).orElseThrow(androidx.emoji2.text.flatbuffer.a_2(2)) as xd.a_2
            val key = attribute.a.lowercase(Locale.ENGLISH)
            val value = attribute.b
            when (key) {
                "presharedkey" -> try {
                    builder.e = Optional.of(yd.b.c(value))
                } catch (exception: yd.c) {
                    throw com.google.firebase.messaging.r_2(exception)
                }

                "allowedips" -> try {
                    for (range in xd.a_2.d.split(value)) {
                        val address = xd.e.a(range)
                        (builder.b_4 as LinkedHashSet<Any?>).add(address)
                    }
                } catch (exception: xd.i) {
                    throw com.google.firebase.messaging.r_2(exception)
                }

                "cookierefreshtime" -> try {
                    Optional.of(value.toLong())
                } catch (exception: NumberFormatException) {
                    throw com.google.firebase.messaging.r_2(exception)
                }

                "publickey" -> try {
                    builder.f_3 = yd.b.c(value)
                } catch (exception: yd.c) {
                    throw com.google.firebase.messaging.r_2(exception)
                }

                "rekeyaftertime" -> try {
                    Optional.of(value.toLong())
                } catch (exception: NumberFormatException) {
                    throw com.google.firebase.messaging.r_2(exception)
                }

                "endpoint" -> try {
                    builder.c = Optional.of(xd.d.a(value))
                } catch (exception: xd.i) {
                    throw com.google.firebase.messaging.r_2(exception)
                }

                "rejectaftertime" -> try {
                    Optional.of(value.toLong())
                } catch (exception: NumberFormatException) {
                    throw com.google.firebase.messaging.r_2(exception)
                }

                "persistentkeepalive" -> try {
                    val interval = value.toInt()
                    if (interval < 0 || interval > 65535) {
                        throw com.google.firebase.messaging.r_2(null as Throwable?)
                    }
                    builder.d = if (interval == 0) Optional.empty<Any?>() else Optional.of(interval)
                } catch (exception: NumberFormatException) {
                    throw com.google.firebase.messaging.r_2(exception)
                }

                else -> {}
            }
        }
        if (builder.f_3 == null) {
            throw com.google.firebase.messaging.r_2(null as Throwable?)
        }
        val peer = xd.j(builder)
        (this.primary as ArrayList<Any?>).add(peer)
    }

    fun putCache(
        annotationClass: Class<*>,
        targetClass: Class<*>,
        annotationClassOfNamed: Class<*>,
        list: List<*>
    ) {
        synchronized(this.secondary as ArrayMap<*, *>) {
            (this.secondary as ArrayMap<Any?, Any?>).put(
                a1.o_2(annotationClass, targetClass, annotationClassOfNamed),
                list
            )
        }
    }

    fun resolveArgumentValue(
        expectedType: bk.x_2,
        value: fj.d,
        nameResolver: hj.f
    ): pj.g_2 {
        val isUnsigned = hj.e.N.c(value.n)
        val type = value.d_3
        val result: pj.g_2
        when (if (type == null) -1 else xj.c.`$SwitchMap$fj$c`[type.ordinal]) {
            1 -> {
                val byteValue = value.e.toInt().toByte()
                result = if (isUnsigned) pj.y_2(byteValue) else pj.d(byteValue)
            }

            2 -> result = pj.e(value.e.toInt().toChar())

            3 -> {
                val shortValue = value.e.toInt().toShort()
                result = if (isUnsigned) pj.y_2(shortValue) else pj.v_2(shortValue)
            }

            4 -> {
                val intValue = value.e.toInt()
                result = if (isUnsigned) pj.y_2(intValue) else pj.k(intValue)
            }

            5 -> {
                val longValue = value.e
                result = if (isUnsigned) pj.y_2(longValue) else pj.t_2(longValue)
            }

            6 -> result = pj.c(value.f_3)
            7 -> result = pj.c(value.g)
            8 -> result = pj.c(value.e != 0L)
            9 -> result = pj.w_2(nameResolver.getString(value.h))
            10 -> result = pj.s_2(
                g6.s_2.h(nameResolver, value.i),
                value.m
            )

            11 -> result = pj.i(
                g6.s_2.h(nameResolver, value.i),
                g6.s_2.m(nameResolver, value.j)
            )

            12 -> {
                val annotation = value.k
                result = pj.a_2(this.resolveAnnotation(annotation, nameResolver) as Any)
            }

            13 -> {
                val elements = value.l as List<*>
                val destination = ArrayList<Any?>(elements.size)
                for (item in elements) {
                    val elementType = (this.primary as mi.a0_2).f().e()
                    destination.add(this.resolveArgumentValue(elementType, item as fj.d, nameResolver))
                }
                result = pj.x_2(destination, expectedType)
            }

            else -> throw IllegalStateException(
                "Unsupported annotation argument type: ${value.d_3} (expected $expectedType)"
            )
        }
        return result
    }

    // Clears the cache in the background and halves it when memory runs low.
    override fun a(level: Int) {
        val cache = this.secondary as v.f
        when {
            level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                cache.evictAll()
            }
            level in ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW until ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                cache.trimToSize(cache.size() / 2)
            }
        }
    }

    override fun apply(value: Any?): Any? {
        when (this.kind) {
            15 -> return (this.primary as BiFunction<Any?, Any?, Any?>).apply(this.secondary, value)
            16 -> {
                val mapped = (this.secondary as Function<Any?, Any?>).apply(value)
                pg.j.b(mapped, "The mapper returned a null ObservableSource")
                val source = mapped as ObservableSource<*>
                return wg.b1_2(source, MultiDispatcher(15, this.primary as BiFunction<*, *, *>, value), 3)
            }
            else -> {
                val observable = value as Observable<*>
                val selected = (this.primary as Function<Any?, Any?>).apply(observable)
                pg.j.b(selected, "The selector returned a null ObservableSource")
                return Observable.wrap(selected as ObservableSource<Any?>).observeOn(this.secondary as Scheduler)
            }
        }
    }

    override fun b(key: MemoryCache.Key): v.c? {
        val entry = (this.secondary as v.f).get(key) as v.e?
        return entry?.let { v.c(it.a, entry.b) }
    }

    override fun c(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>) {
        val size = a.a_2.f(bitmap)
        val cache = this.secondary as v.f
        if (size <= cache.maxSize()) {
            cache.put(key, v.e(bitmap, extras, size))
        } else {
            cache.remove(key)
            (this.primary as v.i).k(key, bitmap, extras, size)
        }
    }

    override fun clear() {
        do {
            val polled = this.poll()
        } while (polled != null && !this.isEmpty())
    }

    override fun d(container: xj.u_2): ArrayList<Any?> {
        val extension = (this.primary as yj.a_2).c
        val list = container.e_3.j(extension) as List<*>?
        val annotations: List<*> = list ?: emptyList<Any?>()
        val result = ArrayList<Any?>(annotations.size)
        for (annotation in annotations) {
            result.add((this.secondary as MultiDispatcher).resolveAnnotation(annotation as fj.g_2, container.b as hj.f))
        }
        return result
    }

    override fun e(proto: fj.v0_2, nameResolver: hj.f): ArrayList<Any?> {
        val list = proto.j((this.primary as yj.a_2).l) as List<*>?
        val annotations: List<*> = list ?: emptyList<Any?>()
        val result = ArrayList<Any?>(annotations.size)
        for (annotation in annotations) {
            result.add((this.secondary as MultiDispatcher).resolveAnnotation(annotation as fj.g_2, nameResolver))
        }
        return result
    }

    override fun f(
        container: u8.c,
        callableProto: lj.l,
        kind: Int,
        index: Int,
        proto: fj.y0_2
    ): List<Any?> {
        val list = proto.j((this.primary as yj.a_2).j) as List<*>?
        val annotations: List<*> = list ?: emptyList<Any?>()
        val result = ArrayList<Any?>(annotations.size)
        for (annotation in annotations) {
            result.add((this.secondary as MultiDispatcher).resolveAnnotation(annotation as fj.g_2, container.b as hj.f))
        }
        return result
    }

    override fun h(proto: fj.q0, nameResolver: hj.f): ArrayList<Any?> {
        val list = proto.j((this.primary as yj.a_2).k) as List<*>?
        val annotations: List<*> = list ?: emptyList<Any?>()
        val result = ArrayList<Any?>(annotations.size)
        for (annotation in annotations) {
            result.add((this.secondary as MultiDispatcher).resolveAnnotation(annotation as fj.g_2, nameResolver))
        }
        return result
    }

    override fun i(container: u8.c, proto: fj.g0_2): List<Any?> {
        val annotations: List<*> = emptyList<Any?>()
        val result = ArrayList<Any?>(annotations.size)
        for (annotation in annotations) {
            result.add((this.secondary as MultiDispatcher).resolveAnnotation(annotation as fj.g_2, container.b as hj.f))
        }
        return result
    }

    override fun isEmpty(): Boolean {
        return (this.secondary as AtomicReference<*>).get() === (this.primary as AtomicReference<*>).get()
    }

    override fun j(container: u8.c, proto: lj.l, kind: Int): List<Any?> {
        val protocol: wj.a_2 = this.primary as yj.a_2
        val list: List<*>?
        if (proto is fj.l) {
            list = proto.j(protocol.b_4) as List<*>?
        } else if (proto is fj.y_2) {
            list = proto.j(protocol.d) as List<*>?
        } else {
            if (proto !is fj.g0_2) {
                throw IllegalStateException("Unknown message: $proto")
            }
            list = when (p.g_2.b(kind)) {
                1 -> proto.j(protocol.e) as List<*>?
                2 -> proto.j(protocol.f) as List<*>?
                3 -> proto.j(protocol.g) as List<*>?
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
        }
        val annotations: List<*> = list ?: emptyList<Any?>()
        val result = ArrayList<Any?>(annotations.size)
        for (annotation in annotations) {
            result.add((this.secondary as MultiDispatcher).resolveAnnotation(annotation as fj.g_2, container.b as hj.f))
        }
        return result
    }

    override fun k(container: u8.c, proto: lj.l, kind: Int): List<Any?> {
        if (proto !is fj.y_2) {
            if (proto !is fj.g0_2) {
                throw IllegalStateException("Unknown message: $proto")
            }
            val callableKind = p.g_2.b(kind)
            if (callableKind != 1 && callableKind != 2 && callableKind != 3) {
                val kindName = when (kind) {
                    1 -> "FUNCTION"
                    2 -> "PROPERTY"
                    3 -> "PROPERTY_GETTER"
                    4 -> "PROPERTY_SETTER"
                    else -> "null"
                }
                throw IllegalStateException(
                    "Unsupported callable kind with property proto for receiver annotations: $kindName"
                )
            }
        }
        val annotations: List<*> = emptyList<Any?>()
        val result = ArrayList<Any?>(annotations.size)
        for (annotation in annotations) {
            result.add((this.secondary as MultiDispatcher).resolveAnnotation(annotation as fj.g_2, container.b as hj.f))
        }
        return result
    }

    override fun l(container: u8.c, proto: fj.g0_2, expectedType: bk.x_2): Any? {
        return null
    }

    override fun m(container: u8.c, proto: fj.g0_2, expectedType: bk.x_2): Any? {
        val value = f7.b.q(proto, (this.primary as yj.a_2).i) as fj.d?
        return if (value == null) null else (this.secondary as MultiDispatcher).resolveArgumentValue(
            expectedType,
            value,
            container.b as hj.f
        )
    }

    override fun n(container: u8.c, proto: fj.t_2): List<Any?> {
        val list = proto.j((this.primary as yj.a_2).h) as List<*>?
        val annotations: List<*> = list ?: emptyList<Any?>()
        val result = ArrayList<Any?>(annotations.size)
        for (annotation in annotations) {
            result.add((this.secondary as MultiDispatcher).resolveAnnotation(annotation as fj.g_2, container.b as hj.f))
        }
        return result
    }

    override fun o(container: u8.c, proto: fj.g0_2): List<Any?> {
        val annotations: List<*> = emptyList<Any?>()
        val result = ArrayList<Any?>(annotations.size)
        for (annotation in annotations) {
            result.add((this.secondary as MultiDispatcher).resolveAnnotation(annotation as fj.g_2, container.b as hj.f))
        }
        return result
    }

    override fun offer(element: Any?): Boolean {
        if (element == null) throw NullPointerException("Null is not a valid element")
        val newNode = yg.a_2()
        newNode.b = element
        ((this.primary as AtomicReference<Any?>).getAndSet(newNode) as yg.a_2).lazySet(newNode)
        return true
    }

    override fun onComplete() {
        when (this.kind) {
            1 -> {
                (this.secondary as kg.a_2).onComplete()
            }

            2 -> {
                (this.primary as kg.a_2).onComplete()
            }

            5 -> {
                (this.primary as kg.f).onComplete()
            }

            else -> {
                (this.primary as kg.f).onComplete()
            }
        }
    }

    override fun onError(e: Throwable) {
        when (this.kind) {
            1 -> {
                (this.secondary as kg.a_2).onError(e)
            }

            2 -> {
                val subscriber = this.primary as kg.a_2
                try {
                    (this.secondary as sg.d).javaClass
                } catch (exceptionCaught: Throwable) {
                    com.bumptech.glide.f.L(exceptionCaught)
                    subscriber.onError(ng.b(e, exceptionCaught))
                    return
                }
                subscriber.onComplete()
            }

            5 -> {
                (this.primary as kg.f).onError(e)
            }

            6 -> {
                (this.primary as kg.f).onError(e)
            }

            20 -> {
                var wrapped: Throwable = e
                try {
                    ((this.secondary as xg.c).d as ya.j).accept(e)
                } catch (exceptionCaught: Throwable) {
                    com.bumptech.glide.f.L(exceptionCaught)
                    wrapped = ng.b(e, exceptionCaught)
                }
                (this.primary as kg.n_2).onError(wrapped)
            }

            21 -> {
                (this.primary as kg.n_2).onError(e)
            }

            22 -> {
                (this.primary as kg.n_2).onError(e)
            }

            else -> {
                val mapper = (this.secondary as xg.e).d as Function<Any?, Any?>
                val downstream = this.primary as kg.n_2
                val obj: Any?
                try {
                    obj = mapper.apply(e)
                } catch (exceptionCaught: Throwable) {
                    com.bumptech.glide.f.L(exceptionCaught)
                    downstream.onError(ng.b(e, exceptionCaught))
                    return
                }
                if (obj == null) {
                    val npe = NullPointerException("Value supplied was null")
                    npe.initCause(e)
                    downstream.onError(npe)
                } else {
                    downstream.onSuccess(obj)
                }
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        when (this.kind) {
            1 -> {
                og.b.c(this.primary as sg.a_2, d)
            }

            2 -> {
                (this.primary as kg.a_2).onSubscribe(d)
            }

            5 -> {
                og.b.e(this.secondary as sg.g_2, d)
            }

            6 -> {
                og.b.e(this.secondary as sg.a_2, d)
            }

            else -> {
                (this.primary as kg.n_2).onSubscribe(d)
            }
        }
    }

    override fun onSuccess(obj: Any?) {
        when (this.kind) {
            5 -> {
                (this.primary as kg.f).onSuccess(obj)
            }

            6 -> {
                (this.primary as kg.f).onSuccess(obj)
            }

            20 -> {
                (this.primary as kg.n_2).onSuccess(obj)
            }

            21 -> {
                val downstream = this.primary as kg.n_2
                try {
                    ((this.secondary as xg.c).d as Consumer<Any?>).accept(obj)
                } catch (exceptionCaught: Throwable) {
                    com.bumptech.glide.f.L(exceptionCaught)
                    downstream.onError(exceptionCaught)
                    return
                }
                downstream.onSuccess(obj)
            }

            22 -> {
                val result: Any?
                try {
                    result = (this.secondary as Function<Any?, Any?>).apply(obj)
                    pg.j.b(result, "The mapper function returned a null value.")
                } catch (exceptionCaught: Throwable) {
                    com.bumptech.glide.f.L(exceptionCaught)
                    onError(exceptionCaught)
                    return
                }
                (this.primary as kg.n_2).onSuccess(result)
            }

            else -> {
                (this.primary as kg.n_2).onSuccess(obj)
            }
        }
    }

    fun createMarker() {
        val markerName = this.primary as String
        try {
            val fileStore = this.secondary as b8.d
            File(fileStore.d_3 as File, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
        }
    }

    override fun poll(): Any? {
        val consumerNode = this.secondary as AtomicReference<Any?>
        val current = consumerNode.get() as yg.a_2
        val next = current.get() as yg.a_2?
        if (next != null) {
            val value = next.b
            next.b = null
            consumerNode.lazySet(next)
            return value
        }
        if (current !== (this.primary as AtomicReference<*>).get()) {
            var following: yg.a_2?
            do {
                following = current.get() as yg.a_2?
            } while (following == null)
            val value = following.b
            following.b = null
            consumerNode.lazySet(following)
            return value
        }
        return null
    }

    fun resolveAnnotation(proto: fj.g_2, nameResolver: hj.f): ni.c {
        val anyNotFound = mi.x_2.f(
            this.primary as mi.a0_2,
            g6.s_2.h(nameResolver, proto.d_3),
            this.secondary as com.google.firebase.messaging.s_2
        )
        var arguments: Map<*, *> = emptyMap<Any?, Any?>()
        if (proto.e_3.size != 0 && !dk.l.f(anyNotFound) &&
            nj.e.n(anyNotFound, mi.f.ANNOTATION_CLASS)
        ) {
            val firstConstructor = (anyNotFound.M() as Collection<*>).firstOrNull() as pi.l?
            if (firstConstructor != null) {
                val parameters = (firstConstructor as pi.x_2).S() as List<*>
                val idMap = parameters.associateBy { (it as pi.p_2).getName() }
                val argumentList = proto.e_3 as List<*>
                val argumentMappingList = ArrayList<Pair<Any?, Any?>>()
                for (arg in argumentList) {
                    val protoArg = arg as fj.e
                    var resolved: Pair<Any?, Any?>? = null
                    val param = idMap[g6.s_2.m(nameResolver, protoArg.d_3)] as pi.u0?
                    if (param != null) {
                        val paramName = g6.s_2.m(nameResolver, protoArg.d_3)
                        val paramType = (param as pi.v0_2).getType()
                        val value = protoArg.e
                        val descriptorValue = this.resolveArgumentValue(paramType, value, nameResolver)
                        var expectedConstant: Any? =
                            if (this.isValidConstant(descriptorValue, paramType, value)) descriptorValue else null
                        if (expectedConstant == null) {
                            expectedConstant = pj.j(
                                "Unexpected argument value: actual type ${value.d_3} != " +
                                    "expected type $paramType"
                            )
                        }
                        resolved = Pair(paramName, expectedConstant)
                    }
                    if (resolved != null) {
                        argumentMappingList.add(resolved)
                    }
                }
                arguments = argumentMappingList.toMap()
            }
        }
        return ni.c(anyNotFound.h(), arguments, mi.p0_2.S7)
    }

    fun onBackKey(event: KeyEvent?): Boolean? {
        if (event != null && event.keyCode == 4 && event.action == 1) {
            val click = this.secondary as View.OnClickListener?
            if (click != null) {
                click.onClick(this.primary as ViewGroup?)
                return true
            }
            return false
        }
        return null
    }

    fun isValidConstant(
        constant: pj.g_2,
        expectedType: bk.x_2,
        value: fj.d
    ): Boolean {
        val componentType = value.d_3
        val index = if (componentType == null) -1 else xj.c.`$SwitchMap$fj$c`[componentType.ordinal]
        if (index != 10) {
            val module = this.primary as mi.a0_2
            if (index != 13) {
                return constant.a(module) == expectedType
            }
            if (constant is pj.b) {
                if ((constant.a as List<*>).size == value.l.size) {
                    val expectedElementType = module.f().f(expectedType)
                    return (constant.a as List<*>).indices.all { elementIndex ->
                        val element = (constant.a as List<*>)[elementIndex] as pj.g_2
                        val elementValue = value.l[elementIndex] as fj.d
                        this.isValidConstant(element, expectedElementType, elementValue)
                    }
                }
            }
            throw IllegalStateException(
                "Deserialized ArrayValue should have the same number of elements as the " +
                    "original array value: $constant"
            )
        }
        val classifier = expectedType.s0().g() as? mi.e
        if (classifier != null && !ji.i.b(classifier, ji.n_2.P)) {
            return false
        }
        return true
    }

    override fun then(value: Any?): Task<Any?> {
        val enabled = value as Boolean
        val taskController = this.secondary as v7.m_2
        val task: Task<Any?>
        if (!enabled) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val filter = v7.m_2.r
            for (file in b8.d.x((taskController.g.d_3 as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val fileStore = (taskController.m.c as b8.b).b
            b8.b.a(b8.d.x((fileStore.f_3 as File).listFiles()))
            b8.b.a(b8.d.x((fileStore.g as File).listFiles()))
            b8.b.a(b8.d.x((fileStore.h as File).listFiles()))
            (taskController.q as TaskCompletionSource<Any?>).trySetResult(null)
            task = Tasks.forResult<Any?>(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
            }
            val token = taskController.b_4
            if (!enabled) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (token.h as TaskCompletionSource<Any?>).trySetResult(null)
            val executor = taskController.e.a
            task = (this.primary as Task<Any?>).onSuccessTask(
                executor,
                q.h_2(this, 21) as SuccessContinuation<Any?, Any?>
            )
        }
        return task
    }

    @Synchronized
    fun parseCidrBlock(key: String): MutableList<Any?> {
        val arrayList = this.primary as ArrayList<String>
        if (!arrayList.contains(key)) {
            arrayList.add(key)
        }
        var value = (this.secondary as HashMap<String, MutableList<Any?>>)[key]
        if (value == null) {
            value = ArrayList()
            (this.secondary as HashMap<String, MutableList<Any?>>)[key] = value
        }
        return value
    }

    fun getRequestManager(
        context: Context,
        glide: Glide,
        lifecycle: Lifecycle,
        childFragmentManager: FragmentManager,
        isParentVisible: Boolean
    ): RequestManager {
        a1.q_2.a()
        a1.q_2.a()

        val managers = this.primary as HashMap<Lifecycle, RequestManager>
        var requestManager = managers[lifecycle]
        if (requestManager == null) {
            val root = t0.h_2(lifecycle)
            val registry = d7.a_2(this, childFragmentManager)
            requestManager = RequestManager(glide, root, registry, context)
            managers[lifecycle] = requestManager
            root.a(t0.j(this, lifecycle))
            if (isParentVisible) {
                requestManager.onStart()
            }
        }
        return requestManager
    }

    /**
     * Read a certificate file.
     *
     * @param resId read target raw resource ID
     */
    fun readCertificate(resId: Int): String? {
        val input: InputStream = try {
            (this.primary as Context).resources.openRawResource(resId)
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "resource not found, certResId=$resId", e)
            return null
        }

        val sb = StringBuilder()
        try {
            BufferedReader(
                InputStreamReader(input, StandardCharsets.UTF_8)
            ).use { br ->
                var ch: Int
                while (br.read().also { ch = it } != -1) {
                    sb.append(ch.toChar())
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "", e)
        }
        return sb.toString()
    }

    @Synchronized
    fun findRegisteredImplementations(
        kotlinClass: Class<*>,
        javaClass: Class<*>
    ): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        val strings = this.primary as ArrayList<String>
        for (str in strings) {
            val elementsToProcess = (this.secondary as HashMap<String, List<*>>)[str] ?: continue
            for (element in elementsToProcess) {
                val entry = element as v0.c
                if (entry.a.isAssignableFrom(kotlinClass) &&
                    javaClass.isAssignableFrom(entry.b) &&
                    !result.contains(entry.b)
                ) {
                    result.add(entry.b)
                }
            }
        }
        return result
    }

    fun createOptions(request: x.h_2, size: y.f): x.l {
        val config = if (!a.a_2.k(request.d) ||
            (!a.a_2.k(request.d) || request.j) && (this.secondary as a0.i).b(size)
        ) request.d else Bitmap.Config.ARGB_8888
        val cachePolicy = if ((this.primary as a0.m_2).e) request.y else 4
        val undefined = y.b.c
        val scale = if (!size.a.equals(undefined) && !size.b_4.equals(undefined)) request.z else 2
        val allowRgb565 = request.k && config != Bitmap.Config.ALPHA_8
        return x.l(
            request.a, config, null, size, scale, a0.e.a(request), allowRgb565, request.l, null,
            request.g, request.h, request.s, request.w, request.x, cachePolicy
        )
    }

    // The flag only selects this overload, which takes the secondary object first.
    constructor(kind: Int, secondary: Any?, flag: Boolean, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(owner: n.m_2?, settings: a0.m_2?) {
        this.kind = 18
        this.primary = settings
        val sdkInt = Build.VERSION.SDK_INT
        this.secondary = if (sdkInt >= 26 && !a0.a_2.a) {
            if (sdkInt != 26 && sdkInt != 27) a0.k(true) else a0.l()
        } else {
            a0.k(false)
        }
    }

    constructor(factory: jg.c?) {
        this.kind = 3
        this.primary = HashMap<Any?, Any?>()
        this.secondary = factory
    }

    constructor(module: mi.a0_2, notFoundClasses: com.google.firebase.messaging.s_2, protocol: yj.a_2) {
        this.kind = 24
        this.primary = protocol
        this.secondary = MultiDispatcher(module, notFoundClasses)
    }

    constructor(context: Context?) {
        this.kind = 0
        this.primary = context
        this.secondary = null
    }

    constructor(module: mi.a0_2, notFoundClasses: com.google.firebase.messaging.s_2) {
        this.kind = 25
        this.primary = module
        this.secondary = notFoundClasses
    }

    constructor(maxSize: Int, weakCache: v.i?) {
        this.kind = 7
        this.primary = weakCache
        this.secondary = v.f(maxSize, this)
    }

    constructor(states: Map<*, *>?) {
        this.kind = 14
        this.primary = states
        this.secondary = ak.m_2("Java nullability annotation states").c(aj.e(this, 18))
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                this.primary = AtomicReference<Any?>()
                this.secondary = ArrayMap<Any?, Any?>()
            }

            9 -> {
                this.primary = ArrayList<Any?>()
                this.secondary = HashMap<Any?, Any?>()
            }

            12 -> {
                this.primary = AtomicInteger()
                this.secondary = AtomicInteger()
            }

            13 -> {
                val queue = LinkedBlockingQueue<Any?>(1)
                this.primary = queue
                this.secondary = FutureTask<Any?>(aa.e(queue, 10))
            }

            19 -> {
                this.primary = ArrayList<Any?>()
                this.secondary = null
            }

            27 -> {
                val producerNode = AtomicReference<Any?>()
                this.primary = producerNode
                val consumerNode = AtomicReference<Any?>()
                this.secondary = consumerNode
                val node = yg.a_2()
                consumerNode.lazySet(node)
                producerNode.getAndSet(node)
            }

            else -> {
                this.primary = Rect()
                this.secondary = Rect()
            }
        }
    }

    companion object {
        private val TAG = "CertLoader"

        @JvmStatic
        fun errorResult(request: x.h_2, throwable: Throwable): x.d {
            val errorDrawable: Drawable?
            if (throwable is x.k) {
                errorDrawable = request.u.l ?: request.u.k
            } else {
                errorDrawable = request.u.k
            }
            return x.d(errorDrawable, request, throwable)
        }

        /**
         * PEM のヘッダ・フッタと改行を取り除き、Base64 デコードしたストリームを返す。
         *
         * @param rawKey 鍵または証明書の文字列
         * @return デコード結果の ByteArrayInputStream
         */
        @JvmStatic
        fun decodePem(rawKey: String): ByteArrayInputStream {
            return ByteArrayInputStream(
                Base64.decode(
                    rawKey.replace("\\s+", "").replace("\n", "")
                        .replace("-----BEGIN PUBLIC KEY-----", "")
                        .replace("-----END PUBLIC KEY-----", "")
                        .replace("-----BEGIN CERTIFICATE-----", "")
                        .replace("-----END CERTIFICATE-----", ""),
                    Base64.NO_WRAP
                )
            )
        }
    }
}
