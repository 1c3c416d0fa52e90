/*
 * Runs one of four suspendable jobs as a hand-written coroutine state machine, chosen by kind and
 * fixed by whichever constructor built the object: clearing database tables and compacting the
 * file, uploading and deleting stored log events in a loop, the startup consent flow gated on the
 * activity lifecycle, and tearing down a VPN session. invoke builds a fresh instance through
 * create, handing it the call's first argument, and starts it with invokeSuspend(Unit).
 * invokeSuspend is entered again after every suspension: label records which call it was waiting
 * on, and slot, subject, payload and flag carry that job's live values across the gap. Each
 * suspending call is preceded by a label store, and returning COROUTINE_SUSPENDED hands control
 * back until the continuation resumes this object.
 */
package unnamed

import android.app.Notification
import androidx.lifecycle.LifecycleDestroyedException
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import java.util.concurrent.CancellationException

/**
 * Coroutine body shared by four tasks, selected by [kind]: clearing the database tables,
 * flushing stored log events, the startup consent flow and shutting down the VPN connection.
 */
class BackgroundJobCoroutine : SuspendLambdaBase, TwoArgFunction {
    /**
     * Index of the suspension point to resume at; 0 means the job has not started yet. Each job
     * writes it just before a suspending call, and a value no branch expects ends in the
     * illegal-state error instead of running any step twice.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Chooses the job: 0 clears the database, 1 syncs log events, 2 runs the consent flow, and any
     * other value disconnects the VPN. It is fixed by the constructor and copied into every
     * instance made by create.
     */
    @JvmField
    val kind: Byte

    /**
     * Working value that differs by kind: the DatabaseConnection for kind 0 and the
     * CoroutineScopeRef for kind 1, both stored by create from the invoke argument; the
     * ConsentCoordinator for kind 2; for kind 3, the session scope being replaced while the emit
     * of the idle scope is pending.
     */
    @JvmField
    var slot: Any? = null

    /**
     * Target that differs by kind: the Database for kind 0, the batch being uploaded for kind 1
     * (set only while the upload is pending, null otherwise), the MainActivity for kind 2 and the
     * VPNCommonService for kind 3.
     */
    @JvmField
    var subject: Any? = null

    /**
     * Constructor input that is never reassigned: the table names for kind 0, the LogSyncTask for
     * kind 1, the StartupGate for kind 2 and the job cancelled first for kind 3.
     */
    @JvmField
    val payload: Any?

    @JvmField
    var flag: Boolean = false

    /**
     * Builds the kind 0 job. flag is passed unchanged to RefreshTablesAction together with tables;
     * the connection is not taken here but put into slot by create.
     */
    constructor(database: Database, flag: Boolean, tables: Array<String>, completion: CoroutineContinuation) : super(2, completion) {
        kind = 0
        subject = database
        this.flag = flag
        payload = tables
    }

    /**
     * Makes a fresh instance of the same kind for each invoke by passing this object's fields to
     * the kind's constructor, so a single object can be invoked repeatedly without sharing state
     * between runs. Kinds 0 and 1 also keep value, the invoke argument, in slot; kinds 2 and 3
     * ignore value.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val kind = this.kind
        val payload = this.payload
        when (kind.toInt()) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val coroutine = BackgroundJobCoroutine(subject as Database, flag, payload as Array<String>, completion)
                coroutine.slot = value
                return coroutine
            }
            1 -> {
                val coroutine = BackgroundJobCoroutine(payload as LogSyncTask, completion)
                coroutine.slot = value
                return coroutine
            }
            // Kind 2 reads its ConsentCoordinator from slot, which only the kind 2 constructor
            // fills, so this branch relies on being called on an object built by that constructor.
            2 -> return BackgroundJobCoroutine(slot as ConsentCoordinator, subject as MainActivity, payload as StartupGate, completion)
            else -> return BackgroundJobCoroutine(flag, subject as VPNCommonService, payload as TaskJob, completion)
        }
    }

    /**
     * p1 is the argument the job runs against (a connection for kind 0, a scope for the others)
     * and p2 the caller's continuation. The return value is either the job's result or
     * COROUTINE_SUSPENDED when the first step suspended.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        when (kind.toInt()) {
            // A p1 of another type fails the cast with ClassCastException before any database work
            // starts.
            0 -> return (create(p1 as DatabaseConnection, p2 as CoroutineContinuation) as BackgroundJobCoroutine).invokeSuspend(unit)
            1 -> return (create(p1 as CoroutineScopeRef, p2 as CoroutineContinuation) as BackgroundJobCoroutine).invokeSuspend(unit)
            2 -> return (create(p1 as CoroutineScopeRef, p2 as CoroutineContinuation) as BackgroundJobCoroutine).invokeSuspend(unit)
            else -> return (create(p1 as CoroutineScopeRef, p2 as CoroutineContinuation) as BackgroundJobCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * Resumes the job at the point stored in label. result is the outcome of the suspending call
     * just finished; each resumed branch passes it to ResultChecks.throwOnFailure before using it.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val payload = this.payload
        // The marker a suspending call returns when it will resume this object later; every call
        // site compares against it by identity rather than equality.
        val suspended: Any = CoroutineMarker.COROUTINE_SUSPENDED
        val unit: Any = UnitValue.INSTANCE
        when (kind.toInt()) {
            0 -> {
                // Clears all tables, then checkpoints the WAL and vacuums the database
                val database = this.subject as Database
                lateinit var connection: DatabaseConnection
                // The nested labelled run blocks act as jumps: returning from a block skips to the
                // code after it, so each resumed label continues right after the call it was
                // suspended in, with the same local variables restored from slot.
                run afterWalCheckpoint@{
                    var inTransactionAfterClear: Any? = null
                    run afterSecondCheck@{
                        run afterClear@{
                            run afterSync@{
                                var inTransaction: Any? = null
                                when (label.toInt()) {
                                    0 -> {
                                        ResultChecks.throwOnFailure(result)
                                        // slot was filled by create with the invoke argument;
                                        // writing it back before every suspension keeps the
                                        // connection available to each resumed branch.
                                        connection = slot as DatabaseConnection
                                        slot = connection
                                        label = 1
                                        // Asks whether the connection already has an open
                                        // transaction (label 1); the answer decides below whether
                                        // the invalidation tracker is synced before clearing.
                                        inTransaction = connection.inTransaction(this)
                                        if (inTransaction === suspended) {
                                            return suspended
                                        }
                                    }
                                    1 -> {
                                        connection = slot as DatabaseConnection
                                        ResultChecks.throwOnFailure(result)
                                        inTransaction = result
                                    }
                                    2 -> {
                                        connection = slot as DatabaseConnection
                                        ResultChecks.throwOnFailure(result)
                                        return@afterSync
                                    }
                                    3 -> {
                                        connection = slot as DatabaseConnection
                                        ResultChecks.throwOnFailure(result)
                                        return@afterClear
                                    }
                                    4 -> {
                                        connection = slot as DatabaseConnection
                                        ResultChecks.throwOnFailure(result)
                                        inTransactionAfterClear = result
                                        return@afterSecondCheck
                                    }
                                    5 -> {
                                        connection = slot as DatabaseConnection
                                        ResultChecks.throwOnFailure(result)
                                        return@afterWalCheckpoint
                                    }
                                    6 -> {
                                        ResultChecks.throwOnFailure(result)
                                        val invalidationTracker = database.invalidationTracker
                                        invalidationTracker.refresher.refreshAsync(invalidationTracker.onRefreshStarted, invalidationTracker.onRefreshDone)
                                        return unit
                                    }
                                    else -> {
                                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                }
                                // Outside a transaction the invalidation tracker is synced first
                                // (label 2); when the caller already holds a transaction this step
                                // is skipped.
                                if (!(inTransaction as Boolean)) {
                                    val invalidationTracker = database.invalidationTracker
                                    slot = connection
                                    label = 2
                                    if (invalidationTracker.sync(this) === suspended) {
                                        return suspended
                                    }
                                }
                            }
                            @Suppress("UNCHECKED_CAST")
                            val clearAction = RefreshTablesAction(flag, payload as Array<String>, null)
                            slot = connection
                            label = 3
                            if (connection.withTransaction(TransactionType.IMMEDIATE, clearAction, this) === suspended) {
                                return suspended
                            }
                        }
                        slot = connection
                        label = 4
                        // Checked again after the clear: if a transaction is still open, the job
                        // returns without the checkpoint and VACUUM, because SQLite refuses VACUUM
                        // inside a transaction.
                        inTransactionAfterClear = connection.inTransaction(this)
                        if (inTransactionAfterClear === suspended) {
                            return suspended
                        }
                    }
                    if (inTransactionAfterClear as Boolean) {
                        return unit
                    }
                    slot = connection
                    label = 5
                    // A FULL checkpoint copies the write-ahead log back into the main database
                    // file (label 5) before VACUUM rebuilds that file.
                    if (SqlHelpers.execSQL(connection, "PRAGMA wal_checkpoint(FULL)", this) === suspended) {
                        return suspended
                    }
                }
                // slot is cleared because the label 6 resume path does not read the connection
                // again.
                slot = null
                label = 6
                if (SqlHelpers.execSQL(connection, "VACUUM", this) === suspended) {
                    return suspended
                }
                // The same refresh runs in the label 6 branch when VACUUM suspended, so both paths
                // end with the tracker refreshed once the tables are empty.
                val invalidationTracker = database.invalidationTracker
                invalidationTracker.refresher.refreshAsync(invalidationTracker.onRefreshStarted, invalidationTracker.onRefreshDone)
                return unit
            }
            1 -> {
                // Uploads stored log events in batches of 500 and deletes each uploaded batch
                val holder = (payload as LogSyncTask).dependencies
                val scope = slot as CoroutineScopeRef
                // State snapshot: 0 starts, 1 resumes after a fetch, 2 after an upload, 3 after a
                // delete, 4 after the pause between batches; any other value is an error.
                val state = label.toInt()
                lateinit var events: List<*>
                var uploaded: Any? = null
                run afterUpload@{
                    var fetched: Any? = null
                    run afterFetch@{
                        if (state != 0) {
                            if (state == 1) {
                                ResultChecks.throwOnFailure(result)
                                fetched = result
                                return@afterFetch
                            }
                            if (state == 2) {
                                events = subject as List<*>
                                ResultChecks.throwOnFailure(result)
                                uploaded = result
                                return@afterUpload
                            }
                            if (state != 3) {
                                if (state != 4) {
                                    CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                                val pendingEvents = subject as List<*>?
                                ResultChecks.throwOnFailure(result)
                            } else {
                                // Resuming after the delete (state 3): the 100 ms pause is taken
                                // here, and then control falls through to the activity check and
                                // the next fetch, the same steps the loop below runs when nothing
                                // suspends.
                                val wasUploaded = flag
                                val pendingEvents = subject as List<*>?
                                ResultChecks.throwOnFailure(result)
                                slot = scope
                                subject = null
                                flag = wasUploaded
                                label = 4
                                if (Delays.delay(100L, this) === suspended) {
                                    return suspended
                                }
                            }
                        } else {
                            ResultChecks.throwOnFailure(result)
                        }
                        // Checked before every fetch, so a cancelled scope stops the sync between
                        // batches rather than in the middle of one.
                        if (!CoroutineScopes.isActive(scope)) {
                            return unit
                        }
                        slot = scope
                        subject = null
                        label = 1
                        // Fetch (label 1); the result is cast to a list whose elements are later
                        // read as LogEvent.
                        fetched = (holder.repository as LogEventRepository).getLatestEvents(500, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    }
                    events = fetched as List<*>
                    // An empty fetch ends the sync without calling the uploader.
                    if (events.isEmpty()) {
                        return unit
                    }
                    slot = scope
                    // The batch is kept in subject during the upload so that the state 2 resume
                    // still knows which ids to delete.
                    subject = events
                    label = 2
                    uploaded = (holder.uploader as LogUploader).uploadLogEvents(events, this)
                    if (uploaded === suspended) {
                        return suspended
                    }
                }
                // Runs once per batch after the first upload. A false upload result ends the loop
                // and leaves that batch in the table; true leads to deleting exactly the uploaded
                // ids, pausing 100 ms and fetching the next batch.
                while (true) {
                    val booleanValue = uploaded as Boolean
                    if (!booleanValue) {
                        break
                    }
                    val iterable: Iterable<*> = events
                    // The list starts with the batch's size as its capacity, since the events come
                    // as a List.
                    val ids = ArrayList<Long>(CollectionUtils.collectionSizeOrDefault(iterable, 10))
                    for (event in iterable) {
                        val id = (event as LogEvent).id
                        ids.add(id)
                    }
                    slot = scope
                    subject = null
                    flag = booleanValue
                    label = 3
                    val dao = (holder.repository as LogEventRepository).dao
                    val builder = StringBuilder()
                    // Example: for a batch whose ids are 7, 8 and 9, ids.size is 3, the
                    // placeholder list is built for those 3 values, and SqlStatementLambda
                    // receives the same ids, so the delete matches only the rows that were
                    // uploaded, even if newer events were stored meanwhile.
                    builder.append("DELETE FROM LogEvents WHERE id IN (")
                    SqlHelpers.appendPlaceholders(ids.size, builder)
                    val sql = builder.append(")").toString()
                    // The delete runs on the DAO's database (label 3); any return other than the
                    // suspension marker counts as finished.
                    var deleted: Any? = DatabaseUtils.performSuspending(this, dao.database, false, true, SqlStatementLambda(sql, ids, 1.toByte()))
                    if (deleted !== suspended) {
                        deleted = unit
                    }
                    if (deleted !== suspended) {
                        deleted = unit
                    }
                    if (deleted !== suspended) {
                        deleted = unit
                    }
                    if (deleted === suspended) {
                        return suspended
                    }
                    slot = scope
                    subject = null
                    flag = booleanValue
                    label = 4
                    // Pause between batches (label 4) before the scope is checked again.
                    if (Delays.delay(100L, this) === suspended) {
                        return suspended
                    }
                    if (!CoroutineScopes.isActive(scope)) {
                        break
                    }
                    slot = scope
                    subject = null
                    label = 1
                    // When this fetch suspends, the resume goes through the state 1 branch above,
                    // which rejoins the loop through the code that handled the first batch.
                    val next = (holder.repository as LogEventRepository).getLatestEvents(500, this)
                    if (next === suspended) {
                        return suspended
                    }
                    events = next as List<*>
                    if (events.isEmpty()) {
                        break
                    }
                    slot = scope
                    subject = events
                    label = 2
                    uploaded = (holder.uploader as LogUploader).uploadLogEvents(events, this)
                    if (uploaded === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            2 -> {
                // Startup consent: gathers consent, then runs the gate callback once the activity is resumed
                val gate = payload as StartupGate
                // slot holds the ConsentCoordinator whose delegate, logger and methods drive the
                // flow.
                val holder = slot as ConsentCoordinator
                val activity = subject as MainActivity
                // State snapshot: 0 starts, 1 resumes after requestConsent, 2 after the first wait
                // for RESUMED, 3 after the consent form, 4 after the gate action and 5 after the
                // fallback gate action.
                val state = label.toInt()
                val destroyed = LifecycleState.DESTROYED
                val resumed = LifecycleState.RESUMED
                lateinit var cancellation: CancellationException
                // Exit points: rethrow is reached with a CancellationException, handleFailure with
                // any other Exception, and afterConsentForm and afterFirstResume mark the code
                // after those two steps.
                run rethrow@{
                    lateinit var failure: Exception
                    run handleFailure@{
                        var consented = false
                        run afterConsentForm@{
                            run afterFirstResume@{
                                var gathered: Any? = null
                                if (state != 0) {
                                    if (state != 1) {
                                        if (state != 2) {
                                            if (state != 3) {
                                                if (state != 4) {
                                                    if (state == 5) {
                                                        ResultChecks.throwOnFailure(result)
                                                        return unit
                                                    }
                                                    CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                                    return null
                                                }
                                                try {
                                                    ResultChecks.throwOnFailure(result)
                                                    return unit
                                                } catch (e: CancellationException) {
                                                    cancellation = e
                                                    return@rethrow
                                                } catch (e: Exception) {
                                                    failure = e
                                                    return@handleFailure
                                                }
                                            }
                                            // flag held the consent answer across the suspension
                                            // and is read back here; the same holds in the state 2
                                            // branch.
                                            consented = flag
                                            try {
                                                ResultChecks.throwOnFailure(result)
                                                return@afterConsentForm
                                            } catch (e: CancellationException) {
                                                cancellation = e
                                                return@rethrow
                                            } catch (e: Exception) {
                                                failure = e
                                                return@handleFailure
                                            }
                                        }
                                        consented = flag
                                        try {
                                            ResultChecks.throwOnFailure(result)
                                            return@afterFirstResume
                                        } catch (e: CancellationException) {
                                            cancellation = e
                                            return@rethrow
                                        } catch (e: Exception) {
                                            failure = e
                                            return@handleFailure
                                        }
                                    }
                                    try {
                                        ResultChecks.throwOnFailure(result)
                                        gathered = result
                                    } catch (e: CancellationException) {
                                        cancellation = e
                                        return@rethrow
                                    } catch (e: Exception) {
                                        failure = e
                                        return@handleFailure
                                    }
                                } else {
                                    ResultChecks.throwOnFailure(result)
                                    try {
                                        val manager = holder.delegate as ConsentCoordinator
                                        label = 1
                                        // Consent request (label 1) against the activity; the
                                        // result is cast to Boolean below.
                                        gathered = manager.requestConsent(activity, this)
                                        if (gathered === suspended) {
                                            return suspended
                                        }
                                    } catch (e: CancellationException) {
                                        cancellation = e
                                        return@rethrow
                                    } catch (e: Exception) {
                                        failure = e
                                        return@handleFailure
                                    }
                                }
                                try {
                                    consented = gathered as Boolean
                                    val lifecycle = activity.lifecycle
                                    val defaultDispatcher = DispatcherRegistry.default
                                    val dispatcher = MainDispatcherProvider.main.immediate
                                    // When the immediate main dispatcher needs no dispatch, the
                                    // lifecycle is read directly on this thread: a destroyed
                                    // activity raises LifecycleDestroyedException, and an activity
                                    // already at least RESUMED skips the wait.
                                    val dispatchNeeded = dispatcher.isDispatchNeeded(context)
                                    if (!dispatchNeeded) {
                                        if (lifecycle.currentState == destroyed) {
                                            throw LifecycleDestroyedException()
                                        }
                                        if (lifecycle.currentState >= resumed) {
                                            return@afterFirstResume
                                        }
                                    }
                                    // Otherwise the job suspends in LifecycleAwait (label 2) with
                                    // ResumedCallback(3), and consented is saved in flag so the
                                    // resumed branch can restore it.
                                    val callback = ResumedCallback(3.toByte())
                                    flag = consented
                                    label = 2
                                    if (LifecycleAwait.suspendWithStateAtLeast(lifecycle, dispatchNeeded, dispatcher, callback, this) === suspended) {
                                        return suspended
                                    }
                                } catch (e: CancellationException) {
                                    cancellation = e
                                    return@rethrow
                                } catch (e: Exception) {
                                    failure = e
                                    return@handleFailure
                                }
                            }
                            try {
                                // The form is shown (label 3) only when consent was gathered and
                                // the gate is enabled; otherwise the flow goes straight to the
                                // gate.
                                if (consented && gate.isEnabled()) {
                                    val manager = holder.delegate as ConsentCoordinator
                                    flag = consented
                                    label = 3
                                    if (manager.showConsentForm(activity, this) === suspended) {
                                        return suspended
                                    }
                                }
                            } catch (e: CancellationException) {
                                cancellation = e
                                return@rethrow
                            } catch (e: Exception) {
                                failure = e
                                return@handleFailure
                            }
                        }
                        // The lifecycle is checked again before the gate runs: gate.proceed is
                        // called at once when the activity is already resumed, otherwise
                        // StartupGateAction(gate, 0) is handed to LifecycleAwait (label 4).
                        try {
                            val lifecycle = activity.lifecycle
                            val defaultDispatcher = DispatcherRegistry.default
                            val dispatcher = MainDispatcherProvider.main.immediate
                            val dispatchNeeded = dispatcher.isDispatchNeeded(context)
                            if (!dispatchNeeded) {
                                if (lifecycle.currentState == destroyed) {
                                    throw LifecycleDestroyedException()
                                }
                                if (lifecycle.currentState >= resumed) {
                                    gate.proceed()
                                    return unit
                                }
                            }
                            val action = StartupGateAction(gate, 0.toByte())
                            flag = consented
                            label = 4
                            if (LifecycleAwait.suspendWithStateAtLeast(lifecycle, dispatchNeeded, dispatcher, action, this) === suspended) {
                                return suspended
                            }
                            return unit
                        } catch (e: CancellationException) {
                            cancellation = e
                            return@rethrow
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    (holder.logger as Logger5).recordException("startup_consent", failure)
                    // Failure path: the exception has been recorded under startup_consent, and the
                    // gate still runs once the activity is resumed, through
                    // StartupGateAction(gate, 1) this time (label 5). An exception thrown here is
                    // not caught by this flow.
                    val lifecycle = activity.lifecycle
                    val defaultDispatcher = DispatcherRegistry.default
                    val dispatcher = MainDispatcherProvider.main.immediate
                    val dispatchNeeded = dispatcher.isDispatchNeeded(context)
                    if (!dispatchNeeded) {
                        if (lifecycle.currentState == destroyed) {
                            throw LifecycleDestroyedException()
                        }
                        if (lifecycle.currentState >= resumed) {
                            gate.proceed()
                            return unit
                        }
                    }
                    val action = StartupGateAction(gate, 1.toByte())
                    flag = dispatchNeeded
                    label = 5
                    if (LifecycleAwait.suspendWithStateAtLeast(lifecycle, dispatchNeeded, dispatcher, action, this) !== suspended) {
                        return unit
                    }
                    return suspended
                }
                // Coroutine cancellation is not treated as a failure
                throw cancellation
            }
            else -> {
                // Cancels the connection jobs, then either shows the reconnecting notification or stops the tunnel
                val reconnecting = flag
                // The service owns every job, flow and notification used below.
                val service = subject as VPNCommonService
                run afterStop@{
                    run afterScopeClosed@{
                        lateinit var previousScope: SessionScope
                        run afterScopeReset@{
                            run afterRetryJob@{
                                run afterStatusJob@{
                                    run afterTimerJob@{
                                        run afterTrafficJob@{
                                            run afterTunnelJob@{
                                                run afterConnectJob@{
                                                    run afterStateJob@{
                                                        run afterPayloadJob@{
                                                            // Label 0 moves the connection state to connecting
                                                            // when reconnecting and to disconnecting otherwise.
                                                            // Labels 1 and 2 are the resumes of those two
                                                            // updates, and both continue with the job
                                                            // cancellations.
                                                            when (label.toInt()) {
                                                                0 -> {
                                                                    ResultChecks.throwOnFailure(result)
                                                                    if (reconnecting) {
                                                                        val stateHolder = service.connectionStateHolder()
                                                                        label = 1
                                                                        if (stateHolder.update(ConnectionState3.connecting, this) === suspended) {
                                                                            return suspended
                                                                        }
                                                                    } else {
                                                                        val stateHolder = service.connectionStateHolder()
                                                                        label = 2
                                                                        if (stateHolder.update(ConnectionState3.disconnecting, this) === suspended) {
                                                                            return suspended
                                                                        }
                                                                    }
                                                                }
                                                                1, 2 -> ResultChecks.throwOnFailure(result)
                                                                3 -> {
                                                                    ResultChecks.throwOnFailure(result)
                                                                    return@afterPayloadJob
                                                                }
                                                                4 -> {
                                                                    ResultChecks.throwOnFailure(result)
                                                                    return@afterStateJob
                                                                }
                                                                5 -> {
                                                                    ResultChecks.throwOnFailure(result)
                                                                    return@afterConnectJob
                                                                }
                                                                6 -> {
                                                                    ResultChecks.throwOnFailure(result)
                                                                    return@afterTunnelJob
                                                                }
                                                                7 -> {
                                                                    ResultChecks.throwOnFailure(result)
                                                                    return@afterTrafficJob
                                                                }
                                                                8 -> {
                                                                    ResultChecks.throwOnFailure(result)
                                                                    return@afterTimerJob
                                                                }
                                                                9 -> {
                                                                    ResultChecks.throwOnFailure(result)
                                                                    return@afterStatusJob
                                                                }
                                                                10 -> {
                                                                    ResultChecks.throwOnFailure(result)
                                                                    return@afterRetryJob
                                                                }
                                                                11 -> {
                                                                    previousScope = slot as SessionScope
                                                                    ResultChecks.throwOnFailure(result)
                                                                    return@afterScopeReset
                                                                }
                                                                12 -> {
                                                                    ResultChecks.throwOnFailure(result)
                                                                    return@afterScopeClosed
                                                                }
                                                                13 -> {
                                                                    ResultChecks.throwOnFailure(result)
                                                                    return@afterStop
                                                                }
                                                                14 -> {
                                                                    ResultChecks.throwOnFailure(result)
                                                                    service.eventLogger().logEvent(service.logTag, "disconnect_success", true)
                                                                    return unit
                                                                }
                                                                else -> {
                                                                    CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                                                    return null
                                                                }
                                                            }
                                                            // The jobs are cancelled and joined one at a time:
                                                            // first the job passed in, then the state, connect,
                                                            // tunnel, traffic, timer and status jobs. Each join
                                                            // completes before the next cancel starts, so all of
                                                            // them have ended before the session scope is
                                                            // swapped.
                                                            val job = payload as TaskJob
                                                            label = 3
                                                            if (JobUtils.cancelAndJoin(job, this) === suspended) {
                                                                return suspended
                                                            }
                                                        }
                                                        val value = service.lazyStateJob.value as TaskJob
                                                        label = 4
                                                        if (JobUtils.cancelAndJoin(value, this) === suspended) {
                                                            return suspended
                                                        }
                                                    }
                                                    val job = service.connectJob
                                                    label = 5
                                                    if (JobUtils.cancelAndJoin(job, this) === suspended) {
                                                        return suspended
                                                    }
                                                }
                                                val job = service.tunnelJob
                                                label = 6
                                                if (JobUtils.cancelAndJoin(job, this) === suspended) {
                                                    return suspended
                                                }
                                            }
                                            val job = service.trafficJob
                                            label = 7
                                            if (JobUtils.cancelAndJoin(job, this) === suspended) {
                                                return suspended
                                            }
                                        }
                                        val job = service.timerJob
                                        label = 8
                                        if (JobUtils.cancelAndJoin(job, this) === suspended) {
                                            return suspended
                                        }
                                    }
                                    val job = service.statusJob
                                    label = 9
                                    if (JobUtils.cancelAndJoin(job, this) === suspended) {
                                        return suspended
                                    }
                                }
                                // The retry job is cancelled only for a full disconnect; when
                                // reconnecting, this job leaves it running.
                                if (!reconnecting) {
                                    val job = service.retryJob
                                    label = 10
                                    if (JobUtils.cancelAndJoin(job, this) === suspended) {
                                        return suspended
                                    }
                                }
                            }
                            // The current session scope is saved in slot, where the label 11
                            // resume reads it back, before the flow is switched to
                            // idleSessionScope, so the old scope can still be closed after the
                            // emit.
                            previousScope = service.sessionScopeFlow.value as SessionScope
                            val scopeFlow = service.sessionScopeFlow
                            val idleScope = service.idleSessionScope
                            slot = previousScope
                            label = 11
                            scopeFlow.emit(idleScope, this)
                            if (unit === suspended) {
                                return suspended
                            }
                        }
                        // The service job is cancelled only after the flow has been switched away
                        // from the old scope, and the old scope is closed last (label 12).
                        service.serviceJob.cancel(null)
                        slot = null
                        label = 12
                        if (previousScope.close(this) === suspended) {
                            return suspended
                        }
                    }
                    // Reconnect ends here: the notification gets new content text, the current
                    // time as its timestamp with showWhen on, and the connection state stays at
                    // connecting instead of moving to disconnected.
                    if (reconnecting) {
                        val notificationId = VPNCommonService.notificationId
                        val builder = service.notifications().builder
                        builder.setContentText(service.getString(2132018480))
                        val currentTimeMillis = System.currentTimeMillis()
                        // when is written in backticks because it is a Kotlin keyword; it is the
                        // notification's timestamp field.
                        builder.notification.`when` = currentTimeMillis
                        builder.showWhen = true
                        val notification: Notification = builder.build()
                        service.showNotification(notification)
                        service.eventLogger().logEvent(service.logTag, "disconnect_success", true)
                        return unit
                    }
                    // stopTunnel (label 13) is skipped when the service already reports isStopped;
                    // in both cases the state then moves to disconnected (label 14).
                    if (!service.isStopped) {
                        slot = null
                        label = 13
                        if (service.stopTunnel(this) === suspended) {
                            return suspended
                        }
                    }
                }
                val stateHolder = service.connectionStateHolder()
                slot = null
                label = 14
                if (stateHolder.update(ConnectionState3.disconnected, this) === suspended) {
                    return suspended
                }
                // disconnect_success is logged on each path that finishes: the reconnect path,
                // this one and the label 14 resume.
                service.eventLogger().logEvent(service.logTag, "disconnect_success", true)
                return unit
            }
        }
    }

    /**
     * Builds the kind 2 job; create passes these three values unchanged to every new instance.
     */
    constructor(holder: ConsentCoordinator, activity: MainActivity, gate: StartupGate, completion: CoroutineContinuation) : super(2, completion) {
        kind = 2
        slot = holder
        subject = activity
        payload = gate
    }

    /**
     * Builds the kind 1 job; the scope checked between batches is put into slot by create.
     */
    constructor(task: LogSyncTask, completion: CoroutineContinuation) : super(2, completion) {
        kind = 1
        payload = task
    }

    /**
     * Builds the kind 3 job; reconnecting is kept in flag and decides between showing the
     * reconnect notification and a full stop.
     */
    constructor(reconnecting: Boolean, service: VPNCommonService, job: TaskJob, completion: CoroutineContinuation) : super(2, completion) {
        kind = 3
        flag = reconnecting
        subject = service
        payload = job
    }
}
