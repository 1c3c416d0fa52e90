/*
 * Runs one of seventeen coroutine bodies, chosen by `type`, each started through a three-argument
 * invoke. invoke does not run a body on its own instance. It builds a fresh instance with the same
 * captured object and type, stores the first two arguments in receiver and argument, and calls
 * invokeSuspend with uva.a. On that first pass invokeSuspend reads those fields, builds a flow or
 * makes one call, clears the fields, sets invoked, and hands off with the instance as
 * continuation. It returns COROUTINE_SUSPENDED when the callee does. For most types a later
 * resumption finds invoked true and only passes the result through m7g.D.
 */
package unnamed

import android.util.Log
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingAuthorizationFragment

// Several three-argument suspend lambdas share this class; `type` selects which body runs.
class CoroutineAction : u4a, v14 {
    /**
     * False until the first pass of invokeSuspend. It is set just before the hand-off, so a
     * resumption of the same instance skips the setup and takes the resumed branch.
     */
    var invoked: Boolean = false
    /**
     * First invoke argument, set by invoke on the fresh instance. Most bodies read it as the pq3
     * collector; type 5 reads it as the Callback2 block, type 7 as lq8 and type 10 as the value to
     * store. Most bodies null it before the hand-off.
     */
    var receiver: Any? = null
    /**
     * Second invoke argument: a Boolean switch, an nc7 pair, a Throwable or a String, depending on
     * type. Type 5 replaces it with its child job so the resumed pass can find that job, and type
     * 13 leaves it set.
     */
    var argument: Any? = null
    /**
     * Selects the body in both invoke and invokeSuspend. invoke copies it to each new instance,
     * except that any value outside 0 to 15 becomes 16.
     */
    val type: Byte
    /**
     * Object the body works on, cast per type: for example o00 for type 0,
     * LoadingAuthorizationFragment for type 6, and nq3 for type 11.
     */
    val captured: Any?

    constructor(completion: y22?, captured: Any?, type: Byte) : super(3, completion) {
        this.type = type
        this.captured = captured
    }

    constructor(captured: Any?, completion: y22?, type: Byte) : super(3, completion) {
        this.type = type
        this.captured = captured
    }

    /**
     * Called with the two lambda arguments and the completion as p3. Each branch casts p1 and p2
     * for its type, and casts the captured object for its new instance, so a wrong runtime type
     * fails here before any body runs. The new instance is started instead of this one, so this
     * instance can be invoked again with fresh arguments.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = uva.a
        return when (type.toInt()) {
            0 -> {
                // Types 0 to 4, 6, 8, 9, 11, 12, 14, 15 and the default share this shape: p1 is
                // the collector, and p2 is stored uncast for the body to cast.
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as o00?, 0)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }

            1 -> {
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as sq0?, 1)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }

            2 -> {
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as ys0?, 2)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }

            3 -> {
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as ct0?, 3)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }

            4 -> {
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as vu1?, 4)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }

            5 -> {
                // Type 5 stores its arguments crosswise: the rl4 scope goes to argument and the
                // Callback2 block to receiver, matching the reads in its body.
                val scope = p1 as rl4?
                val block = p2 as Callback2?
                val action = CoroutineAction(captured as ug1?, p3 as y22?, 5)
                action.argument = scope
                action.receiver = block
                action.invokeSuspend(unit)
            }

            6 -> {
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as LoadingAuthorizationFragment?, 6)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }

            7 -> {
                // Type 7 casts both arguments here because its body passes them on as typed values
                // rather than reading one as a collector.
                val lq = p1 as lq8?
                val di = p2 as dia?
                val action = CoroutineAction(captured as rv5?, p3 as y22?, 7)
                action.receiver = lq
                action.argument = di
                action.invokeSuspend(unit)
            }

            8 -> {
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as rh7?, 8)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }

            9 -> {
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as uk7?, 9)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }

            10 -> {
                // Type 10 receives two strings: the value to store and the strategy that names its
                // key.
                val value = p1 as String?
                val strategy = p2 as String?
                val action = CoroutineAction(captured as t98?, p3 as y22?, 10)
                action.receiver = value
                action.argument = strategy
                action.invokeSuspend(unit)
            }

            11 -> {
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as nq3?, 11)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }

            12 -> {
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as zh8?, 12)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }

            13 -> {
                // Type 13 receives the failure that its body logs before emitting a fallback.
                val pq = p1 as pq3?
                val error = p2 as Throwable?
                val action = CoroutineAction(captured as lg9?, p3 as y22?, 13)
                action.receiver = pq
                action.argument = error
                action.invokeSuspend(unit)
            }

            14 -> {
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as iha?, 14)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }

            15 -> {
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as ind?, 15)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }

            else -> {
                // Any type not matched above, including 16 itself, creates a type 16 instance. For
                // example, type 20 yields an instance whose invokeSuspend also falls to the
                // default branch.
                val pq = p1 as pq3?
                val action = CoroutineAction(p3 as y22?, captured as xjb?, 16)
                action.receiver = pq
                action.argument = p2
                action.invokeSuspend(unit)
            }
        }
    }

    /**
     * Called once by invoke to start the body and again on each resumption, where the resumed
     * result goes to m7g.D first. The return value is COROUTINE_SUSPENDED when the hand-off
     * suspends and uva.a otherwise, except that type 7 returns its result directly.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Default return value, replaced by the suspension marker when the hand-off suspends.
        var outcome: Any? = uva.a
        val suspended = a52.COROUTINE_SUSPENDED
        when (type.toInt()) {
            0 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    // The nc7 pair carries a String key in c and a Boolean in d; the casts throw
                    // if the pair holds other types.
                    val collector = receiver as pq3
                    val pair = argument as nc7
                    val key = pair.c as String
                    val enabled = pair.d as Boolean
                    // The captured object's sb8 supplies flow m. That flow goes through cx with
                    // the key and 11, then through b00 with the Boolean and 0, and the result is
                    // what ig2.o receives.
                    val source = (captured as o00).b as sb8
                    val flow = source.m
                    val mapped = cx(flow, source, key, 11)
                    val combined = b00(mapped, enabled, 0)
                    // The fields are cleared before the hand-off so the instance no longer holds
                    // the arguments while suspended. invoked is set before the call so a
                    // resumption does not rerun this setup.
                    receiver = null
                    argument = null
                    invoked = true
                    // ig2.o takes the collector, the flow and this instance as continuation; only
                    // a returned COROUTINE_SUSPENDED changes the outcome.
                    if (ig2.o(collector, combined, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            1 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    // The flow is k00 over the captured sq0's field i, with the source and 5.
                    val collector = receiver as pq3
                    argument as uva?
                    val source = captured as sq0
                    val state = source.i
                    val flow = k00(state, source, 5)
                    receiver = null
                    argument = null
                    invoked = true
                    if (ig2.o(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            2 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = receiver as pq3
                    val flow: nq3
                    // The Boolean decides the flow: true uses t00 over the captured ys0's a.f with
                    // 2, and false falls back to kx(false, 5).
                    if (argument as Boolean) {
                        val state = (captured as ys0).a.f
                        flow = t00(state, 2)
                    } else {
                        val initial = false
                        flow = kx(initial, 5)
                    }
                    receiver = null
                    argument = null
                    invoked = true
                    if (ig2.o(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            3 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = receiver as pq3
                    val flow: nq3
                    // True passes the captured ct0's e flow straight through; false uses kx(false,
                    // 5), as in type 2.
                    if (argument as Boolean) {
                        flow = (captured as ct0).e
                    } else {
                        val initial = false
                        flow = kx(initial, 5)
                    }
                    receiver = null
                    argument = null
                    invoked = true
                    if (ig2.o(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            4 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = receiver as pq3
                    // Only px1.connected selects the captured vu1's j; any other state, including
                    // null, uses kx(null, 5). The chosen flow is wrapped by a8g.s.
                    val flow = a8g.s(if ((argument as px1?) == px1.connected) (captured as vu1).j else kx(null, 5))
                    receiver = null
                    argument = null
                    invoked = true
                    if (ig2.o(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            5 -> {
                // Type 5 runs the Callback2 block under a child built from the scope's current e,
                // and closes that child with the block's outcome.
                val started = this.invoked
                val job: sl1
                var failure: Throwable? = null
                if (!started) {
                    m7g.D(result)
                    val scope = argument as rl4
                    val block = receiver as Callback2
                    // The scope's e is read before it is replaced, so the child is built from the
                    // previous value.
                    val parent = scope.e
                    val child = u2a(parent)
                    // The parent is looked up in the captured ug1's a.f under rc4.j; the cast to
                    // r65 throws if that lookup returns another type.
                    val element = (captured as ug1).a.f.get(rc4.j)
                    val parentJob = element as r65
                    ul4.a
                    // Cancel the child with its parent, and drop the parent link once the child completes.
                    val handle = parentJob.invokeOnCompletion(d92(child, 15))
                    child.invokeOnCompletion(d92(handle, 16))
                    job = child
                    try {
                        // The scope's e is pointed at the child before the block runs. The child
                        // is also stored in argument so the resumed pass can recover it.
                        scope.e = child
                        argument = child
                        invoked = true
                        // The block gets this instance as continuation; if it suspends, the body
                        // returns at once and the child is left open until resumption.
                        if (block.invoke(this) == suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    if (!started) {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the child stored in argument is recovered, and a failure
                    // raised by m7g.D is caught instead of escaping.
                    job = argument as sl1
                    try {
                        m7g.D(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // A failure from either pass is handed to the child through N with zl1(failure,
                // false) and then rethrown. The finally block makes c0 still run on the child.
                if (failure != null) {
                    try {
                        val completing: e75 = job as s65
                        completing.N(zl1(failure, false))
                        throw failure
                    } finally {
                        (job as s65).c0()
                    }
                }
                (job as s65).c0()
                // On success the child gets c0 and the body returns uva.a.
                return outcome
            }

            6 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = receiver as pq3
                    val flow: nq3
                    // Inverted compared with types 2, 3, 11 and 12: true selects kx over an empty
                    // zq8, and false selects the fragment authenticator's w flow.
                    if (argument as Boolean) {
                        val empty = zq8(null, null)
                        flow = kx(empty, 5)
                    } else {
                        flow = (captured as LoadingAuthorizationFragment).authenticator.w
                    }
                    receiver = null
                    argument = null
                    invoked = true
                    if (ig2.o(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            7 -> {
                // Type 7 reads both fields on every pass, before they are cleared, so the first
                // pass can hand them to rv.e.
                val lq = receiver as lq8?
                val di = argument as dia?
                val started = this.invoked
                var value: Any?
                if (started) {
                    if (started) {
                        m7g.D(result)
                        // On resumption the resumed result itself is returned, unlike most types,
                        // which return uva.a.
                        value = result
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    m7g.D(result)
                    val rv = captured as rv5
                    receiver = null
                    argument = null
                    invoked = true
                    // The result of rv.e is returned as it is, whether it is the suspension marker
                    // or a value.
                    value = rv.e(lq, di, this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }

            8 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = receiver as pq3
                    argument as uva?
                    val owner: al7 = captured as rh7
                    // The flow is k00 over the captured rh7's u, with the owner and 27.
                    val state = owner.u
                    val flow = k00(state, owner, 27)
                    receiver = null
                    argument = null
                    invoked = true
                    if (ig2.o(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            9 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = receiver as pq3
                    val pair = argument as nc7
                    // The pair holds a Boolean in c and an optional oz9 in d. A null entry
                    // short-circuits to kx over an empty zq8, so ls3 only sees a non-null entry.
                    val enabled = pair.c as Boolean
                    val entry = pair.d as oz9?
                    val flow: nq3
                    if (entry == null) {
                        val empty = zq8(null, null)
                        flow = kx(empty, 5)
                    } else {
                        val uk = captured as uk7
                        val state = uk.t
                        flow = ls3(state, enabled, uk, entry)
                    }
                    receiver = null
                    argument = null
                    invoked = true
                    if (ig2.o(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            10 -> {
                // Type 10 writes the value under a key built by wt0.k from a fixed prefix and the
                // strategy; a null value or strategy is passed on unchecked.
                val value = receiver as String?
                val strategy = argument as String?
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val store = (captured as t98).i
                    val key = wt0.k("success_by_dpi_strategy_", strategy)
                    receiver = null
                    argument = null
                    invoked = true
                    // store.h receives the key, the value and this instance; only the suspension
                    // marker changes the outcome.
                    if (store.h(key, value, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            11 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = receiver as pq3
                    val flow: nq3
                    // When the Boolean is true, the captured object is itself the flow; otherwise
                    // an empty zq8(null, null) goes through kx with 5.
                    if (argument as Boolean) {
                        flow = captured as nq3
                    } else {
                        val empty = zq8(null, null)
                        flow = kx(empty, 5)
                    }
                    receiver = null
                    argument = null
                    invoked = true
                    if (ig2.o(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            12 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = receiver as pq3
                    // True follows the captured zh8 through c.c.i; false uses kx(null, 5).
                    val flow: nq3 = if (argument as Boolean) (captured as zh8).c.c.i else kx(null, 5)
                    receiver = null
                    argument = null
                    invoked = true
                    if (ig2.o(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            13 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = receiver as pq3
                    val error = argument as Throwable
                    // The fallback session comes from the captured lg9's b.a(null), wrapped in an
                    // hc9 with two null fields.
                    val session: mc9 = (captured as lg9).b.a(null)
                    val fallback = hc9(session, null, null)
                    // Logs at debug level under the FirebaseSessions tag, with the exception
                    // message (which may be null) and the fallback session's a.
                    Log.d(
                        "FirebaseSessions",
                        "Init session datastore failed with exception message: " + error.message +
                            ". Emit fallback session " + session.a
                    )
                    // Only receiver is cleared here. The fallback is emitted straight to the
                    // collector with this instance as continuation instead of going through ig2.o.
                    receiver = null
                    invoked = true
                    if (collector.emit(fallback, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            14 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = receiver as pq3
                    val tq = argument as tq0?
                    val producer = uy(captured as iha, tq, null, 27)
                    // kx gets the uy result with 19, a different second argument from the 5 used
                    // for the fallback flows in other branches.
                    val flow = kx(producer, 19)
                    receiver = null
                    argument = null
                    invoked = true
                    if (ig2.o(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            15 -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = receiver as pq3
                    // The pair's c is a list of go8 entries and d is a tq0. Each entry's b is
                    // wrapped in a bha, keeping entry order.
                    val pair = argument as nc7
                    val entries = pair.c as List<*>
                    val tq = pair.d as tq0
                    val iterable: Iterable<*> = entries
                    // Capacity comes from pi1.r0(entries, 10); an empty entry list yields an empty
                    // bha list, which is passed on as it is.
                    val list = ArrayList<bha>(pi1.r0(iterable, 10))
                    for (go in iterable as Iterable<go8>) {
                        list.add(bha(go.b))
                    }
                    // tq.f receives the bha list, and b88 combines its flow with the captured ind,
                    // the bha list and the original entries.
                    val flow = tq.f(list)
                    val combined = b88(flow, captured as ind, list, entries, 2)
                    receiver = null
                    argument = null
                    invoked = true
                    if (ig2.o(collector, combined, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            else -> {
                val started = this.invoked
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        yxb.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = receiver as pq3
                    // Default body: the c of the z13 argument goes to m3b with null, and the
                    // result goes through kx with 19. The captured object is only checked by its
                    // cast to xjb.
                    val c = (argument as z13).c
                    captured as xjb
                    val value = m3b(c, null)
                    val flow = kx(value, 19)
                    receiver = null
                    argument = null
                    invoked = true
                    if (ig2.o(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
