/*
 * Keeps premium state current as a two-kind coroutine state machine: kind 0 turns a purchase flag
 * from billing into a stored premium_expires value, and kind 1 waits a set time after a purchase
 * and then resets the service's connect limit. invoke makes a copy through create and starts the
 * copy with Unit. awaiting serves as the single resume point, false before the one suspension and
 * true after it, while timeMillis and isPurchased carry values across it.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService

/**
 * Coroutine body for two premium tasks, selected by [kind]: storing the premium expiry
 * reported by billing, and resetting the connect limit after a delay once premium is active.
 */
class PremiumStatusUpdater : SuspendLambdaBase, TwoArgFunction {
    /**
     * False until the job's one suspending call; when it is true, a resumed call skips straight to
     * the code after that call.
     */
    @JvmField
    var awaiting: Boolean = false

    @JvmField
    val kind: Byte

    /**
     * For kind 1, the delay before the reset; for kind 0, the expiry value to store, saved before
     * the stored value is read.
     */
    @JvmField
    var timeMillis: Long = 0L

    @JvmField
    val subject: Any?

    @JvmField
    var isPurchased: Boolean = false

    /**
     * Builds the kind 1 job; isPurchased is filled in by create from the invoke argument.
     */
    constructor(timeMillis: Long, service: VPNCommonService, completion: CoroutineContinuation) : super(2, completion) {
        kind = 1
        this.timeMillis = timeMillis
        subject = service
    }

    /**
     * Kind 0 copies its own isPurchased and ignores value; kind 1 takes the purchase flag from
     * value, which invoke passes as a Boolean.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (kind.toInt()) {
            0 -> return PremiumStatusUpdater(subject as ComponentDefinition, isPurchased, completion)
            else -> {
                val updater = PremiumStatusUpdater(timeMillis, subject as VPNCommonService, completion)
                updater.isPurchased = value as Boolean
                return updater
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        when (kind.toInt()) {
            0 -> return (create(p1 as CoroutineScopeRef, p2 as CoroutineContinuation) as PremiumStatusUpdater).invokeSuspend(unit)
            else -> {
                val purchased = p1 as Boolean
                return (create(purchased, p2 as CoroutineContinuation) as PremiumStatusUpdater).invokeSuspend(unit)
            }
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val unit: Any = UnitValue.INSTANCE
        val subject = this.subject
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val purchased = this.isPurchased
                val component = subject as ComponentDefinition
                val resumed = this.awaiting
                var expiresAt = 0L
                var stored: Any? = result
                if (resumed) {
                    if (!resumed) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    expiresAt = this.timeMillis
                    // Any failure, whether in the read or in the write below, is logged as
                    // updatePremiumStatusError and the job finishes normally with Unit.
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        (component.logger as Logger5).error("PremiumSaverImp", "updatePremiumStatusError", e)
                        return unit
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    (component.logger as Logger5).debug("PremiumSaverImp", "premium_status_from_billing", purchased.toString())
                    try {
                        // A purchase never expires; otherwise premium is treated as expired
                        if (purchased) {
                            expiresAt = Long.MAX_VALUE
                        } else {
                            expiresAt = 0L
                        }
                        // Reads the first emitted value of the stored expiry, with 0 as the
                        // default; the target value is saved in timeMillis first so the resume can
                        // compare against it.
                        val expiresFlow = (component.preferences as PreferenceStore).getLong(0L, "premium_expires")
                        this.timeMillis = expiresAt
                        this.awaiting = true
                        stored = FlowUtils.first(expiresFlow, this)
                        if (stored === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        (component.logger as Logger5).error("PremiumSaverImp", "updatePremiumStatusError", e)
                        return unit
                    }
                }
                try {
                    // Writes only on change: purchased with a stored 0 writes Long.MAX_VALUE,
                    // while not purchased with a stored 0 writes nothing.
                    if ((stored as Number).toLong() != expiresAt) {
                        (component.preferences as PreferenceStore).putLong(expiresAt, "premium_expires")
                    }
                    return unit
                } catch (e: Throwable) {
                    (component.logger as Logger5).error("PremiumSaverImp", "updatePremiumStatusError", e)
                    return unit
                }
            }
            else -> {
                val purchased = this.isPurchased
                val resumed = this.awaiting
                if (resumed) {
                    if (!resumed) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Without a purchase nothing is waited for and connectLimit stays as it is.
                    if (!purchased) {
                        return unit
                    }
                    val delayMillis = this.timeMillis
                    this.isPurchased = purchased
                    this.awaiting = true
                    // Waits timeMillis after a purchase; once the wait ends, the service's
                    // connectLimit is set to -1.
                    if (Delays.awaitMillis(delayMillis, this) === suspended) {
                        return suspended
                    }
                }
                (subject as VPNCommonService).connectLimit = -1
                return unit
            }
        }
    }

    /**
     * Builds the kind 0 job; the purchase flag is fixed here and copied by create.
     */
    constructor(component: ComponentDefinition, isPurchased: Boolean, completion: CoroutineContinuation) : super(2, completion) {
        kind = 0
        subject = component
        this.isPurchased = isPurchased
    }
}
