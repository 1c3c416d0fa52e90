/*
 * Runs one of three suspendable bodies, chosen by `variant`. Each body hands `owner` to
 * `block.collectTo`, with this instance as the continuation: variant 0 wraps `owner` in a
 * FlowBuilderOwnerAdapter first, and variants 1 and 2 pass it as is. `invoke` never runs the
 * receiving instance itself. It calls `create` for a fresh copy with the same variant, owner and
 * block, then starts that copy's `invokeSuspend`. The `invoked` flag separates the first run from
 * a later resume, so a copy must be started before it is resumed.
 */
package unnamed

// Several coroutine bodies share this class; `variant` picks which one runs.
class FlowCollectionLambda : u4a, t14 {
    /**
     * False until the first run starts collection. While it is true, `invokeSuspend` only handles
     * the resumed result and never calls `collectTo` again.
     */
    @JvmField
    var invoked = false

    @JvmField
    val variant: Byte

    @JvmField
    val owner: FlowBuilderOwner

    @JvmField
    val block: ActionInvoker

    /**
     * Always builds variant 0; `create` uses this form for that variant.
     */
    constructor(owner: FlowBuilderOwner, block: ActionInvoker, completion: y22) : super(2, completion) {
        variant = 0
        this.owner = owner
        this.block = block
    }

    /**
     * `create` uses this form for variants 1 and 2, and the variant is stored as given.
     */
    constructor(block: ActionInvoker, owner: FlowBuilderOwner, completion: y22, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.block = block
        this.owner = owner
    }

    override fun create(value: Any?, completion: y22): y22 {
        val variant = this.variant
        val owner = this.owner
        val block = this.block
        when (variant.toInt()) {
            0 -> return FlowCollectionLambda(owner, block, completion)
            1 -> return FlowCollectionLambda(block, owner, completion, 1)
            else -> return FlowCollectionLambda(block, owner, completion, 2)
        }
    }

    /**
     * `p2` must be the completion or the cast throws; the work is done by the new instance from
     * `create`, not by this one.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val unit = uva.a
        val completion = p2 as y22
        when (variant.toInt()) {
            0 -> return (create(p1, completion) as FlowCollectionLambda).invokeSuspend(unit)
            1 -> return (create(p1, completion) as FlowCollectionLambda).invokeSuspend(unit)
            else -> return (create(p1, completion) as FlowCollectionLambda).invokeSuspend(unit)
        }
    }

    /**
     * Returns the suspended marker when `collectTo` suspends, and `uva.a` otherwise, on the first
     * run and on a resume alike.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        var outcome: Any? = uva.a
        val owner = this.owner
        val block = this.block
        val suspended = a52.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        m7g.D(result)
                    } else {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val adapter = FlowBuilderOwnerAdapter(owner)
                    // Set before the call so that, if `collectTo` suspends and this continuation
                    // is later resumed, the resumed branch runs instead of starting collection
                    // over.
                    this.invoked = true
                    if (block.collectTo(adapter, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        m7g.D(result)
                    } else {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    this.invoked = true
                    // Unlike variant 0, the owner goes to `collectTo` without an adapter; variant
                    // 2 below does the same.
                    if (block.collectTo(owner, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        m7g.D(result)
                    } else {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    this.invoked = true
                    if (block.collectTo(owner, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
