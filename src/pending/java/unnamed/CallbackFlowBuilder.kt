/*
 * Builds a flow like x91 but, once the producer block returns, checks the producer through its
 * g.z(); unless that holds it passes the awaitClose message to yxb.d and yields null instead of
 * uva.a.
 */
package unnamed

class CallbackFlowBuilder<T>(
    @JvmField val scope: t14,
    context: m42,
    capacity: Int,
    overflow: ax0,
) : x91<T>(scope, context, capacity, overflow, 0.toByte()) {

    override fun createCopy(context: m42, capacity: Int, overflow: ax0): w91<p08<T>> {
        // Copies keep the same scope; only context, capacity and overflow change.
        return CallbackFlowBuilder(scope, context, capacity, overflow)
    }

    override suspend fun collectFlow(
        producer: p08<T?>,
    ): Any? {
        super.collectFlow(producer)

        if ((producer as v91<*>).g.z()) {
            return uva.a
        }
        yxb.d(
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                "See callbackFlow API documentation for the details.",
        )
        return null
    }
}
