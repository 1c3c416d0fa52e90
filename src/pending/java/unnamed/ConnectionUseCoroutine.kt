/*
 * Builds an RcHolder from the stored flags and block and hands it to database.useConnection,
 * returning the suspension marker when that call suspends. Which constructor runs fixes the
 * variant. create and invoke copy every field into a fresh instance of the same variant before
 * invokeSuspend runs on it. The started flag lets the setup run once per instance; any later
 * resume only passes the result to m7g.D and returns it.
 */
package unnamed

/**
 * Suspend lambda that runs [block] through [iw8.useConnection] on [database].
 * Variant 0 keeps [checkCompatibility] only when the database is not in compatibility mode or not in a
 * transaction; variant 1 passes both flags through unchanged.
 */
class ConnectionUseCoroutine : u4a, t14 {
    val database: iw8
    val checkCompatibility: Boolean
    val block: f14
    val exclusive: Boolean
    /**
     * Set to 0 or 1 by the constructor chosen; the two constructors differ only in parameter
     * order.
     */
    val variant: Byte

    constructor(database: iw8, checkCompatibility: Boolean, exclusive: Boolean, block: f14, completion: y22?) : super(2, completion) {
        variant = 0
        this.database = database
        this.checkCompatibility = checkCompatibility
        this.exclusive = exclusive
        this.block = block
    }

    constructor(completion: y22?, database: iw8, checkCompatibility: Boolean, exclusive: Boolean, block: f14) : super(2, completion) {
        variant = 1
        this.database = database
        this.checkCompatibility = checkCompatibility
        this.exclusive = exclusive
        this.block = block
    }

    override fun create(value: Any?, completion: y22): y22 {
        return when (variant.toInt()) {
            0 -> ConnectionUseCoroutine(database, checkCompatibility, exclusive, block, completion)
            else -> ConnectionUseCoroutine(completion, database, checkCompatibility, exclusive, block)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val cont = p2 as y22
        return when (variant.toInt()) {
            // The cast of p1 only checks its type; create ignores the value, so just the
            // continuation and the stored fields reach the new instance.
            0 -> (create(p1 as z42, cont) as ConnectionUseCoroutine).invokeSuspend(
                uva.a
            )
            else -> (create(
                p1 as z42,
                cont
            ) as ConnectionUseCoroutine).invokeSuspend(uva.a)
        }
    }

    var started = false

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = a52.COROUTINE_SUSPENDED
        var result2 = result
        when (variant.toInt()) {
            0 -> {
                if (started) {
                    if (started) {
                        m7g.D(result2)
                    } else {
                        Logger6.d("call to 'resume' before 'invoke' with coroutine")
                        result2 = null
                    }
                } else {
                    m7g.D(result2)
                    val db = database
                    // This is false only when the database is both in compatibility mode and in a
                    // transaction. In that case RcHolder gets false even if checkCompatibility is
                    // true; otherwise it gets checkCompatibility as is.
                    val useRawOnInTransaction = !db.inCompatibilityMode() || !db.inTransaction()
                    val keepTransactionAlive = checkCompatibility
                    val exclusive = this.exclusive
                    val rc = RcHolder(
                        useRawOnInTransaction && keepTransactionAlive,
                        exclusive,
                        db,
                        null,
                        block,
                        0,
                    )

                    // Set before useConnection so that a resume after suspension takes the first
                    // branch instead of calling useConnection again.
                    started = true
                    result2 = db.useConnection(exclusive, rc, this)
                    if (result2 == suspended) result2 = suspended
                }
                return result2
            }
            else -> {
                if (started) {
                    if (started) {
                        m7g.D(result2)
                    } else {
                        Logger6.d("call to 'resume' before 'invoke' with coroutine")
                        result2 = null
                    }
                } else {
                    m7g.D(result2)
                    val block = this.block
                    val idkKey = exclusive
                    val idkKey2 = checkCompatibility
                    val db2 = database
                    // Unlike variant 0, exclusive goes first and checkCompatibility second, and
                    // checkCompatibility is also the flag given to useConnection.
                    val rc = RcHolder(
                        idkKey,
                        idkKey2,
                        db2,
                        null,
                        block,
                        1,
                    )
                    started = true
                    result2 = db2.useConnection(idkKey2, rc, this)
                    if (result2 == suspended) result2 = suspended
                }
                return result2
            }
        }
    }
}
