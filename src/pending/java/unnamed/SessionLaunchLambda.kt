/*
 * Runs one of two suspend bodies over a captured object and an integer. With flag 0, it builds a
 * SessionAction for arg2 and runs it through the connection manager's listState on ur6.Default.
 * With any other flag, it builds a flow from SessionAction2 and ActionArgs, which carry the
 * backend and arg2, and passes that flow to sp6.A. The started flag limits each instance to one
 * suspending call, and invoke always works on a new copy made by create.
 */
package unnamed

// Two suspend lambdas taking an object and an int, merged into one class; flag selects the body
class SessionLaunchLambda(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Int,
    completion: y22?,
    @JvmField val flag: Byte
) : u4a(2, completion), t14 {
    @JvmField
    var started: Boolean = false

    override fun create(value: Any?, completion: y22): y22 =
        SessionLaunchLambda(arg1, arg2, completion, flag)
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as z42, p2 as y22) as SessionLaunchLambda).invokeSuspend(uva.a)
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = a52.COROUTINE_SUSPENDED
        when (flag.toInt()) {
            0 -> {
                m7g.D(result)
                // Flag 0 drops the awaited value on resume and returns uva.a, while the other
                // branch returns result.
                if (started) return uva.a
                val connectionManager = (arg1 as SessionState2).content
                started = true
                val listState = connectionManager.listState
                val action = SessionAction(listState, arg2, null, 1)
                if (listState.c(ur6.Default, action, this) === suspended) return suspended
                return uva.a
            }
            else -> {
                m7g.D(result)
                if (started) return result
                val backend = arg1 as WireGuardBackend
                val source = SessionAction2(uva.a, 5)
                val param = ActionArgs(null, backend, arg2, 2)
                // The flow is built before started is set, so if the cast of arg1 fails, started
                // stays false.
                val flow = tr3.b(source, param)
                started = true
                return sp6.A(flow, this)
            }
        }
    }
}
