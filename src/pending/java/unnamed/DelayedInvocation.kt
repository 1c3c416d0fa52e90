/*
 * Runs a two-argument suspend lambda once with `receiver`, a value built by `e47` from `source.c`,
 * and this object as its continuation. `create` makes a fresh copy with the id forced to 0 or 1,
 * and `invoke` runs that copy. A later resume only passes the result through `m7g.D` and returns
 * `uva.a`.
 */
package unnamed

class DelayedInvocation(
    val lambda: v14,
    val receiver: dy7,
    val source: wt7,
    completion: y22?,
    identifier: Byte
) : u4a(2, completion),
    t14 {

    val invokeId: Byte = identifier

    var started: Boolean = false

    override fun create(p1: Any?, completion: y22?): y22 {
        return DelayedInvocation(lambda, receiver, source, completion, (if (invokeId.toInt() == 0) 0 else 1).toByte())
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as z42?, p2 as y22?) as DelayedInvocation).invokeSuspend(uva.a)
    }

    override fun invokeSuspend(p1: Any?): Any? {
        if (started) {
            m7g.D(p1)
        } else {
            m7g.D(p1)
            val timedOut = e47(source.c)
            // The flag is set before the call, so a resume after suspension takes the first branch
            // instead of calling the lambda again.
            started = true
            val invokeResult = lambda.invoke(receiver, timedOut, this)
            if (invokeResult === a52.COROUTINE_SUSPENDED) {
                return invokeResult
            }
        }
        return uva.a
    }
}
