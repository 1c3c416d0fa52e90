/*
 * Runs one of two suspendable jobs for a DataStoreMigration owner, chosen by mode. Mode 0 waits on
 * the connector's ready object and then collects the owner's settings changes into a
 * SettingsCollector. Mode 1 returns the holder's current value if it is already a Success3;
 * otherwise it takes the owner's lock and fetches. The state field records where a suspended run
 * continues, and create passes the mode on so that a new instance runs the same job.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FetchCoroutine(
    val owner: DataStoreMigration,
    completion: Continuation<Any?>?,
    val mode: Byte
) : u4a(2, completion), Function2<Any?, Any?, Any?> {
    var state: Byte = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        // Any mode other than 0 becomes 1, which matches the dispatch in invokeSuspend.
        return when (mode.toInt()) {
            0 -> FetchCoroutine(owner, completion, 0)
            else -> FetchCoroutine(owner, completion, 1)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<Any?>) as FetchCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (mode.toInt()) {
            0 -> invokeStep0(result)
            else -> invokeStep1(result)
        }
    }

    private fun invokeStep0(result: Any?): Any? {
        when (state.toInt()) {
            0, 1 -> {
                m7g.D(result)
                // On a resume in state 1 the ready wait is skipped and the run goes straight to
                // collecting.
                if (state.toInt() == 0) {
                    val connector = owner.connector
                    state = 1
                    val suspended = (connector.ready as ml1).p(this)
                    if (suspended === COROUTINE_SUSPENDED) {
                        return suspended
                    }
                }
                val flow = sq3.g(
                    (owner.settings()).changes(),
                    -1,
                    ax0.SUSPEND
                )
                val collector = SettingsCollector(owner, 5.toByte())
                state = 2
                // The call returns here only when collection finishes without suspending. If
                // collect suspends, state 2 makes the next resume end with Unit.
                if (flow.collect(collector, this) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
            2 -> {
                m7g.D(result)
                return Unit
            }
        }
        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
        return null
    }

    private fun invokeStep1(result: Any?): Any? {
        val holder = owner.holder
        when (state.toInt()) {
            0, 1 -> {
                if (state.toInt() == 0) {
                    m7g.D(result)
                    // A Success3 already in the holder short-circuits the job: no lock is taken
                    // and no fetch is made.
                    if (holder.current() is Success3) {
                        return holder.current()
                    }
                    // A throwable while waiting for the lock is returned as ErrorResult2 with -1
                    // instead of being thrown to the caller.
                    try {
                        state = 1
                        val lockResult = owner.awaitLock(this)
                        if (lockResult === COROUTINE_SUSPENDED) {
                            return lockResult
                        }
                    } catch (error: Throwable) {
                        return ErrorResult2(error, -1)
                    }
                } else {
                    // On a resume after the lock wait, a throwable from handling the result is
                    // wrapped in the same way as on the first attempt.
                    try {
                        m7g.D(result)
                    } catch (error: Throwable) {
                        return ErrorResult2(error, -1)
                    }
                }
                state = 2
                // If fetch suspends, state 2 makes the resume return the delivered value cast to
                // Result2.
                val fetchResult = owner.fetch(false, this)
                if (fetchResult === COROUTINE_SUSPENDED) {
                    return fetchResult
                }
                return fetchResult as Result2
            }
            2 -> {
                m7g.D(result)
                return result as Result2
            }
        }
        ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
