/*
 * Ten suspend bodies live in this one class, and `variant` picks which one runs. `invoke(p1, p2,
 * p3)` builds a fresh instance with the same variant, copies the captured payload and the call's
 * arguments into `input`, `payload` and `resumed`, and then calls `invokeSuspend`. In the variants
 * that can suspend, `resumed` acts as the state label. It is false on first entry and is set to
 * true just before the call that may suspend. When the coroutine resumes, the true branch only
 * passes the result to `m7g.D` and finishes with Unit. Variants 2 to 4 rewrite a request body, a
 * response body or a response, and pass the new value on through `context.d`. Variant 6 builds a
 * list of `TaskItem`, and variant 9 builds an `AppFilterConfig`.
 */
package unnamed

import android.content.Context
import java.io.InputStream
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Several suspend lambdas sharing one class; [variant] selects the body that runs.
 */
class CoroutineTask : u4a, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Variants 0, 2, 3, 4, 5, 7 and 8 use this as the resume marker. Variants 1, 6 and 9 use it as
     * a plain boolean argument that `invoke` copies in, and in those variants it never changes.
     */
    var resumed = false
    val variant: Byte
    var payload: Any? = null
    /**
     * For most variants this holds the first call argument, often the `tp7` pipeline context.
     * Variants 2 to 4 null it out before suspending, so the suspended frame no longer holds the
     * context.
     */
    var input: Any? = null

    /**
     * Variant 0 only: the key goes into `input` and the request block into `payload`, and the
     * arity is fixed at 3.
     */
    constructor(key: DistinctKey, request: AuthRequest, completion: Continuation<Any?>?) :
            super(3, completion) {
        variant = 0
        input = key
        payload = request
    }

    /**
     * Variants 2, 3 and 4 capture nothing, so they start with both fields null and `invoke` fills
     * them in.
     */
    constructor(arity: Int, completion: Continuation<Any?>?, variant: Byte) :
            super(arity, completion) {
        this.variant = variant
    }

    /**
     * This is for variants that carry one captured object (1 and 5 to 9). `invoke` copies it into
     * each new instance.
     */
    constructor(payload: Any?, completion: Continuation<Any?>?, variant: Byte) :
            super(3, completion) {
        this.variant = variant
        this.payload = payload
    }

    /**
     * Every call runs on a new instance, so the instance that created it never has its fields
     * changed by a run. `p3` is always the continuation, and `p1` and `p2` are cast to the types
     * that the selected variant expects.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val completion = p3 as Continuation<Any?>?
        return when (variant.toInt()) {
            // Variant 0 takes no call arguments. It reuses its own captured key and request.
            0 -> CoroutineTask(input as DistinctKey, payload as AuthRequest, completion).invokeSuspend(Unit)
            1 -> CoroutineTask(payload as FlowMapper, completion, 1).also {
                it.resumed = p1 as Boolean
                it.input = p2 as ProductHolder
            }.invokeSuspend(Unit)

            2 -> CoroutineTask(3, completion, 2).also {
                it.input = p1 as tp7
                it.payload = p2
            }.invokeSuspend(Unit)

            3 -> CoroutineTask(3, completion, 3).also {
                it.input = p1 as tp7
                it.payload = p2 as wl4
            }.invokeSuspend(Unit)

            4 -> CoroutineTask(3, completion, 4).also {
                it.input = p1 as tp7
                it.payload = p2 as vl4
            }.invokeSuspend(Unit)

            5 -> CoroutineTask(payload as yj4, completion, 5).also {
                it.input = p1 as tp7
            }.invokeSuspend(Unit)

            6 -> CoroutineTask(payload as AppCatalog, completion, 6).also {
                it.input = p1 as VpnStatusKind
                it.resumed = p2 as Boolean
            }.invokeSuspend(Unit)

            7 -> CoroutineTask(payload as Function4<Any?, Any?, Any?, Any?, Any?>, completion, 7).also {
                it.input = p1 as tp7
            }.invokeSuspend(Unit)

            8 -> CoroutineTask(payload as Function2<Any?, Any?, Any?>, completion, 8).also {
                it.input = p1 as tp7
            }.invokeSuspend(Unit)

            else -> CoroutineTask(payload as SessionNameProvider, completion, 9).also {
                it.input = p1 as DiffResult
                it.resumed = p2 as Boolean
            }.invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(o: Any?): Any? {
        return when (variant.toInt()) {
            // First entry reads the `TaskContext` from the key and runs the captured block with
            // it. If the block suspends, its marker passes through `unroll`. Otherwise the step
            // ends with Unit.
            0 -> when (resumed) {
                true -> {
                    m7g.D(o)
                    Unit
                }

                false -> {
                    m7g.D(o)
                    val ctx = (input as DistinctKey).context as TaskContext
                    val block = payload as AuthRequest

                    unroll {
                        resumed = true
                        block.invoke(ctx, this)
                    }
                }
            }

            // Variant 1 has no suspension point. It reads the flag before `m7g.D`, then creates
            // and returns `whenTrue` if the flag is true and `whenFalse` if it is false.
            1 -> {
                val flag = resumed
                val holder = input as ProductHolder
                m7g.D(o)
                (if (flag) holder.whenTrue else holder.whenFalse).create()
            }

            2 -> when (resumed) {
                true -> {
                    m7g.D(o)
                    Unit
                }

                false -> {
                    m7g.D(o)
                    val context = input as tp7
                    val body = payload
                    val request = context.c as rl4
                    if (request.c.N0("Accept") == null) {
                        request.c.K0("Accept", "*/*")
                    }
                    val contentType = t62.p(request)
                    // The body is wrapped according to its runtime type. A String falls back to
                    // `b22.a` when `t62.p` finds no content type. An `x97` is passed through as it
                    // is. Any other type gives null, and the step then ends with Unit and changes
                    // nothing.
                    val content: x97? = when (body) {
                        is String -> iaa(body, contentType ?: b22.a)
                        is ByteArray -> un2(contentType, body)
                        is f11 -> vn2(context, contentType, body)
                        is x97 -> body
                        is InputStream -> vn2(request, contentType, body)
                        else -> null
                    }

                    // The rewrite is forwarded only when the wrapped content reports a non-null
                    // `b()`. In that case the Content-Type entry is removed from the request's
                    // header map, a log line is written, and `context.d` receives the new content.
                    if (content?.b() != null) {
                        (request.c.c as MutableMap<String, Any?>).remove("Content-Type")
                        xn2.a.j(
                            "Transformed with default transformers request body for " +
                                    "${request.a} from ${body!!::class}"
                        )
                        input = null
                        resumed = true
                        unroll { context.d(this, content) }
                    } else {
                        Unit
                    }
                }
            }

            3 -> when (resumed) {
                true -> {
                    m7g.D(o)
                    Unit
                }

                false -> {
                    m7g.D(o)
                    val context = input as tp7
                    val container = payload as wl4
                    val info = container.a
                    val body = container.b
                    // This step acts only when the body is an `f11` and the target type is
                    // `InputStream`. The body is wrapped twice through `gt0` (mode 0, then mode 2)
                    // and re-paired with the same type info.
                    if (body is f11 && info.a == InputStream::class) {
                        val job = (context.c as ak4).coroutineContext.get(rc4.j) as r65?
                        val inner = gt0(body, 0)
                        val wrapped = gt0(inner, 2)
                        val transformed = wl4(info, wrapped)
                        input = null
                        resumed = true
                        unroll { context.d(this, transformed) }
                    } else {
                        Unit
                    }
                }
            }

            4 -> when (resumed) {
                true -> {
                    m7g.D(o)
                    Unit
                }

                false -> {
                    m7g.D(o)
                    val context = input as tp7
                    val response = payload as vl4
                    // Skipped when the call's attributes already contain `jy2.a`. Otherwise the
                    // content is rebuilt into a new call, that call is tagged with `jy2.b`, and
                    // its response is forwarded in place of the original one.
                    if (!response.b().attributes.b(jy2.a)) {
                        val content = z01(response.c())
                        val call = response.b()
                        val delegate = nu1(content, 9)
                        val savedCall: ak4 = bp2(call.c, delegate, call, call.d().a())
                        savedCall.attributes.f(jy2.b, Unit)
                        val savedResponse = savedCall.d()
                        input = null
                        resumed = true
                        unroll { context.d(this, savedResponse) }
                    } else {
                        Unit
                    }
                }
            }

            // `m7g.D` runs exactly once on each path: on first entry before proceeding, or after
            // resumption on the delivered result.
            5 -> {
                val wasResumed = resumed
                if (!wasResumed) {
                    m7g.D(o)
                }
                val context = input as tp7
                try {
                    var response = o
                    if (wasResumed) {
                        m7g.D(o)
                    } else {
                        input = context
                        resumed = true
                        // If `context.c` suspends, the marker is returned as it is. On resumption
                        // the result must be a `wl4`, otherwise the cast throws and the catch
                        // block below handles it.
                        response = context.c(this)
                        if (response === COROUTINE_SUSPENDED) {
                            return response
                        }
                    }
                    response as wl4
                    Unit
                } catch (e: Throwable) {
                    val monitor = (payload as yj4).l
                    val definition = pkd.f
                    (context.c as ak4).d()
                    dy3.x((monitor.c as l32).a(definition))
                    throw e
                }
            }

            6 -> {
                val kind = input as VpnStatusKind
                val flag = resumed
                m7g.D(o)
                val context: Context = (payload as AppCatalog).context
                // Four ordinals are handled. Any other ordinal calls `qib.k()` and returns null,
                // and the icon and link tables below do the same.
                val titles = when (kind.ordinal) {
                    0 -> listOf(2132018654, 2132017874, 2132018672, 2132018574, 2132017608)
                    1 -> listOf(2132018301, 2132018739, 2132018074, 2132017230, 2132017551)
                    2 -> listOf(2132018522, 2132017853, 2132018367, 2132017362, 2132017629)
                    3 -> listOf(2132017385, 2132018463, 2132017577, 2132018495, 2132017363)
                    else -> {
                        qib.k()
                        return null
                    }
                }
                val icons = when (kind.ordinal) {
                    0 -> listOf(2131231457, 2131231447, 2131231458, 2131231455, 2131231444)
                    1 -> listOf(2131231449, 2131231459, 2131231448, 2131231437, 2131231442)
                    2 -> listOf(2131231454, 2131231446, 2131231450, 2131231439, 2131231445)
                    3 -> listOf(2131231441, 2131231452, 2131231443, 2131231453, 2131231440)
                    else -> {
                        qib.k()
                        return null
                    }
                }
                val links = when (kind.ordinal) {
                    0 -> listOf(
                        "https://play.google.com/store/apps/details?id=com.zhiliaoapp.musically&hl=en",
                        "https://play.google.com/store/apps/details?id=com.instagram.android&hl=en",
                        "https://play.google.com/store/apps/details?id=com.twitter.android&hl=en",
                        "https://play.google.com/store/apps/details?id=com.snapchat.android&hl=en",
                        "https://play.google.com/store/apps/details?id=com.facebook.katana&hl=en"
                    )

                    1 -> listOf(
                        "https://play.google.com/store/apps/details?id=com.netflix.mediaclient&hl=en",
                        "https://play.google.com/store/search?q=%D1%8E%D1%82%D1%83%D0%B1&c=apps&hl=en",
                        "https://play.google.com/store/apps/details?id=com.wbd.hbomax&hl=en",
                        "https://play.google.com/store/apps/details?id=com.amazon.avod.thirdpartyclient&hl=en",
                        "https://play.google.com/store/apps/details?id=com.disney.disneyplus&hl=en"
                    )

                    2 -> listOf(
                        "https://play.google.com/store/apps/details?id=savannah.internet.web.browser&hl=en",
                        "https://play.google.com/store/apps/details?id=com.android.chrome&hl=en",
                        "https://play.google.com/store/apps/details?id=com.opera.browser&hl=en",
                        "https://play.google.com/store/apps/details?id=com.brave.browser&hl=en",
                        "https://play.google.com/store/apps/details?id=org.mozilla.firefox&hl=en"
                    )

                    3 -> listOf(
                        "https://play.google.com/store/apps/details?id=com.activision.callofduty.shooter&hl=en",
                        "https://play.google.com/store/apps/details?id=com.tencent.ig&hl=en",
                        "https://play.google.com/store/apps/details?id=com.ea.gp.fifamobile&hl=en",
                        "https://play.google.com/store/apps/details?id=com.roblox.client&hl=en",
                        "https://play.google.com/store/apps/details?id=com.supercell.brawlstars&hl=en"
                    )

                    else -> {
                        qib.k()
                        return null
                    }
                }
                // Each table has five entries, so `count` is 5. Capping at the smallest size keeps
                // the index in range if one table gets shorter.
                val count = Math.min(titles.size, Math.min(icons.size, links.size))
                val items = ArrayList<TaskItem>(count)
                for (i in 0 until count) {
                    val name = context.getString(titles[i])
                    // Each description is formatted from the same string resource with the item's
                    // name filled in. Every item gets the same `flag`.
                    val description = context.getString(2132018365, name)
                    val icon = icons[i]
                    val link = links[i]
                    items.add(TaskItem(name, description, link, flag, icon))
                }
                items
            }

            7 -> when (resumed) {
                true -> {
                    m7g.D(o)
                    Unit
                }

                false -> {
                    m7g.D(o)
                    val c = input as tp7
                    val block = payload as Function4<Any?, Any?, Any?, Any?, Any?>
                    // Variant 7 calls the captured four-argument block with a new `b77`, the
                    // context subject, the context's `b()` value and this continuation.
                    val scope = b77()
                    val subject = c.c
                    val value = c.b()

                    unroll {
                        resumed = true
                        block.invoke(scope, subject, value, this)
                    }
                }
            }

            8 -> when (resumed) {
                true -> {
                    m7g.D(o)
                    Unit
                }

                false -> {
                    m7g.D(o)
                    val c = input as tp7
                    // Variant 8 calls the captured block with only the context subject.
                    val block = payload as Function2<Any?, Any?, Any?>
                    val subject = c.c

                    unroll {
                        resumed = true
                        block.invoke(subject, this)
                    }
                }
            }

            else -> {
                val state = input as DiffResult
                val exclude = resumed
                m7g.D(o)
                val base = state.base as Set<String>
                val extra = state.extra as Set<String>
                val enabled = state.enabled as Boolean
                // In exclude mode, `base` and `extra` are combined through `ud9.Z`, the fixed
                // package name is removed, and the result is returned with `true`. Otherwise the
                // `ud9.X` result is filtered by the same name, and the first element of the pair
                // is `state.enabled`.
                if (exclude) {
                    val union = ud9.Z(base, extra)
                    val packages = oi1.s1(ud9.a0(union, "com.simple.pro.fast.unlimited.private.vpn"))
                    Pair(true, AppFilterConfig(packages, ExclusionMode.EXCLUDE))
                } else {
                    val remaining = ud9.X(base, extra) as Iterable<String>
                    val packages = ArrayList<String>()
                    for (packageName in remaining) {
                        if (packageName != "com.simple.pro.fast.unlimited.private.vpn") {
                            packages.add(packageName)
                        }
                    }
                    Pair(enabled, AppFilterConfig(packages, ExclusionMode.INCLUDE))
                }
            }
        }
    }

    // Passes COROUTINE_SUSPENDED through; any other result completes with Unit.
    private fun unroll(c: () -> Any?) = when (val r = c.invoke()) {
        COROUTINE_SUSPENDED -> r
        else -> Unit
    }
}
